// Stand-in for the fused location LocationCallback: receives each update.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
