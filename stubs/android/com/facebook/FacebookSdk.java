// Stand-in for the Facebook SDK entry point: sdkInitialize keeps the application context and the app id from the manifest's meta-data.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FacebookSdk {
    private static Context context;
    private static String applicationId;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context appContext) {
        context = appContext.getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object id = info.metaData.get("com.facebook.sdk.ApplicationId");
                applicationId = id != null ? id.toString() : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    /**
     * Null before sdkInitialize, where the SDK throws because it has not been initialized.
     */
    public static synchronized Context getApplicationContext() {
        return context;
    }

    public static synchronized String getApplicationId() {
        return applicationId;
    }
}
