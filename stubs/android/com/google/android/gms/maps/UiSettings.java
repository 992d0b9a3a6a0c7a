// Stand-in for Google Maps' UiSettings (a = setMapToolbarEnabled); the plain map draws no toolbar.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void a(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
