/*
 * Slot selection by professional, status and session, plus plain slot taps.
 */
package app.wallet.callback;

import android.view.View;

public interface SlotListener {
    void onSlotSelected(int professionalId, int status, int sessionId, View view);

    void onSlotClicked(int sessionId, View view);
}
