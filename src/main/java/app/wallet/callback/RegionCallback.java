/*
 * City list taps and confirmations; CityStateDialogFragment requires its host to implement it.
 */
package app.wallet.callback;

public interface RegionCallback {
    void onRegionChanged(String city);

    /** cityState is "city/state". */
    void onRegionConfirmed(String cityState);
}
