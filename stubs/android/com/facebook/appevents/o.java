// Stand-in for the Facebook SDK's per-token event state as the app event collection uses it (a = add an event, c = count).
package com.facebook.appevents;

import com.facebook.internal.AttributionIdentifiers;

import java.util.ArrayList;
import java.util.List;

public class o {
    private final AttributionIdentifiers identifiers;
    private final g_2 anonymousId;
    private final List<c_2> events = new ArrayList<>();

    public o(AttributionIdentifiers identifiers, g_2 anonymousId) {
        this.identifiers = identifiers;
        this.anonymousId = anonymousId;
    }

    public synchronized void a(c_2 event) {
        events.add(event);
    }

    public synchronized int c() {
        return events.size();
    }
}
