// Stand-in for the Facebook SDK's AppEventsLogger, for its anonymous app-device id: a random id made once per install and kept in SharedPreferences.
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AppEventsLogger {
    private static final String PREFS = "facebook_app_events";
    private static String anonymousAppDeviceGUID;

    private AppEventsLogger() {
    }

    public static synchronized String getAnonymousAppDeviceGUID(Context context) {
        if (anonymousAppDeviceGUID == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString("anonymous_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("anonymous_id", id).apply();
            }
            anonymousAppDeviceGUID = id;
        }
        return anonymousAppDeviceGUID;
    }
}
