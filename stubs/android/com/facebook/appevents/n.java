// Stand-in for the Facebook SDK's stored events as the app event collection reads them (d = tokens, c = a token's events).
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class n {
    private final Map<a_2, List<c_2>> events;

    n(Map<a_2, List<c_2>> events) {
        this.events = new HashMap<>(events);
    }

    public Set<a_2> d() {
        return events.keySet();
    }

    public Iterable<c_2> c(a_2 token) {
        List<c_2> list = events.get(token);
        return list != null ? list : new ArrayList<c_2>();
    }
}
