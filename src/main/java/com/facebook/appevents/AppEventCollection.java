/*
 * Groups app events by token and app-id pair. Each group is a SessionEventsState, created on first
 * use with the device's attribution identifiers and anonymous id. Every public method is
 * synchronized on the collection, so adding live events, merging persisted ones and counting do
 * not interleave. keySet returns the map's own key view rather than a copy, so a caller iterates
 * it outside this lock.
 */
package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.AttributionIdentifiers;

import java.util.HashMap;
import java.util.Set;

// Thread Safe
class AppEventCollection {

    private final HashMap<AccessTokenAppIdPair, SessionEventsState> stateMap;

    public AppEventCollection() {
        stateMap = new HashMap<>();
    }

    private synchronized SessionEventsState getSessionEventsState(AccessTokenAppIdPair accessTokenAppId) {
        SessionEventsState eventsForToken = stateMap.get(accessTokenAppId);
        if (eventsForToken == null) {
            Context context = FacebookSdk.getApplicationContext();
            AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context);
            String anonymousId = AppEventsLogger.getAnonymousAppDeviceGUID(context);
            eventsForToken = new SessionEventsState(attributionIdentifiers, anonymousId);
        }
        // Runs even when the state already existed, which just rewrites the same entry; the lock
        // is reentrant, so calls from the synchronized methods are fine.
        stateMap.put(accessTokenAppId, eventsForToken);
        return eventsForToken;
    }

    public synchronized void addEvent(AccessTokenAppIdPair accessTokenAppId, AppEvent appEvent) {
        SessionEventsState events = getSessionEventsState(accessTokenAppId);
        events.addEvent(appEvent);
    }

    public synchronized void addPersistedEvents(PersistedEvents events) {
        // A null batch is ignored. Otherwise each pair's events are appended after any already
        // collected for it.
        if (events == null) {
            return;
        }

        for (AccessTokenAppIdPair token : events.keySet()) {
            SessionEventsState sessionEventsState = getSessionEventsState(token);

            for (AppEvent event : events.get(token)) {
                sessionEventsState.addEvent(event);
            }
        }
    }

    /**
     * Unlike addEvent, this never creates a state: an unknown pair gives null.
     */
    public synchronized SessionEventsState get(AccessTokenAppIdPair accessTokenAppId) {
        return stateMap.get(accessTokenAppId);
    }

    public synchronized int getEventCount() {
        int count = 0;
        // Sums the accumulated count of every pair; an empty map gives 0.
        for(SessionEventsState v : stateMap.values()) {
            count += v.getAccumulatedEventCount();
        }
        return count;
    }

    public synchronized Set<AccessTokenAppIdPair> keySet() {
        return stateMap.keySet();
    }
}
