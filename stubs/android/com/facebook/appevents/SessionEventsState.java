// Stand-in for the Facebook SDK's SessionEventsState, the per-token event state as AppEventCollection uses it.
package com.facebook.appevents;

import com.facebook.internal.AttributionIdentifiers;

import java.util.ArrayList;
import java.util.List;

public class SessionEventsState {
    private final AttributionIdentifiers identifiers;
    private final String anonymousId;
    private final List<AppEvent> events = new ArrayList<>();

    public SessionEventsState(AttributionIdentifiers identifiers, String anonymousId) {
        this.identifiers = identifiers;
        this.anonymousId = anonymousId;
    }

    /**
     * Keeps every event, where the SDK skips events once its buffer is full.
     */
    public synchronized void addEvent(AppEvent event) {
        events.add(event);
    }

    public synchronized int getAccumulatedEventCount() {
        return events.size();
    }
}
