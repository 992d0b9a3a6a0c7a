// Stand-in for the Facebook SDK's settings as the app events classes call them (f = application id, e = application context); the values are FacebookSdk's.
package com.facebook;

import android.content.Context;

public final class n {
    private n() {
    }

    public static String f() {
        return FacebookSdk.getApplicationId();
    }

    public static Context e() {
        return FacebookSdk.getApplicationContext();
    }
}
