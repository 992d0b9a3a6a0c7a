package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.AttributionIdentifiers;

import java.util.HashMap;
import java.util.Set;

// Thread Safe
class d_2 {

    private final HashMap<a_2, o> a;

    public d_2() {
        a = new HashMap<>();
    }

    /**
     * Fetch-or-create: the first call for a key builds its state from the global context. put also
     * runs for an existing entry, which leaves the map unchanged.
     */
    private synchronized o e(a_2 accessTokenAppId) {
        o eventsForToken = a.get(accessTokenAppId);
        if (eventsForToken == null) {
            Context context = FacebookSdk.getApplicationContext();
            AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context);
            g_2 anonymousId = g_2.c(context);
            eventsForToken = new o(attributionIdentifiers, anonymousId);
        }
        a.put(accessTokenAppId, eventsForToken);
        return eventsForToken;
    }

    public synchronized void a(a_2 accessTokenAppId, c_2 appEvent) {
        o events = e(accessTokenAppId);
        events.a(appEvent);
    }

    public synchronized void b(n events) {
        // A null batch is ignored.
        if (events == null) {
            return;
        }

        for (a_2 token : events.d()) {
            o sessionEventsState = e(token);

            for (c_2 event : events.c(token)) {
                sessionEventsState.a(event);
            }
        }
    }

    public synchronized o c(a_2 accessTokenAppId) {
        return a.get(accessTokenAppId);
    }

    public synchronized int d() {
        int count = 0;
        for(o v : a.values()) {
            count += v.c();
        }
        return count;
    }

    /**
     * Returns the live key view, not a copy, so iterating it happens outside this object's lock.
     */
    public synchronized Set<a_2> f() {
        return a.keySet();
    }
}
