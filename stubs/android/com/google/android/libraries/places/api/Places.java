// Stand-in for the Places SDK entry point: no Places service here; the autocomplete widget resolves text with Android's Geocoder.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static Context context;

    private Places() {
    }

    public static synchronized void initialize(Context appContext, String apiKey) {
        context = appContext.getApplicationContext();
    }

    public static synchronized void createClient(Context caller) {
        if (context == null) {
            throw new IllegalStateException("Places must be initialized first");
        }
    }
}
