/*
 * Single callback for a host to learn a denounce was confirmed.
 */
package app.wallet.callback;

public interface ActionCallback {
    void onDenounceConfirmed();
}
