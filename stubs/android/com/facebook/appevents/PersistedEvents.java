// Stand-in for the Facebook SDK's PersistedEvents, the stored events as AppEventCollection reads them.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersistedEvents {
    private final Map<AccessTokenAppIdPair, List<AppEvent>> events;

    PersistedEvents(Map<AccessTokenAppIdPair, List<AppEvent>> events) {
        this.events = new HashMap<>(events);
    }

    public Set<AccessTokenAppIdPair> keySet() {
        return events.keySet();
    }

    public Iterable<AppEvent> get(AccessTokenAppIdPair token) {
        List<AppEvent> list = events.get(token);
        // Unknown tokens give an empty list, where the SDK returns null.
        return list != null ? list : new ArrayList<AppEvent>();
    }
}
