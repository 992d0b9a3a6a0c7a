// Stand-in for the Facebook SDK's anonymous app-device id (c = for a context): a random id made once per install and kept in SharedPreferences.
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class g_2 {
    private static final String PREFS = "facebook_app_events";
    private static g_2 instance;

    private final String id;

    private g_2(String id) {
        this.id = id;
    }

    public static synchronized g_2 c(Context context) {
        if (instance == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString("anonymous_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("anonymous_id", id).apply();
            }
            instance = new g_2(id);
        }
        return instance;
    }

    @Override
    public String toString() {
        return id;
    }
}
