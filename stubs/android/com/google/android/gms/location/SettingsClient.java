// Stand-in for the fused location SettingsClient: the app only obtains it.
package com.google.android.gms.location;

import android.content.Context;

public final class SettingsClient {
    SettingsClient(Context context) {
    }
}
