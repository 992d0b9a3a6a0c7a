/*
 * One no-argument confirmation callback for a schedule message dialog.
 */
package app.wallet.callback;

public interface ScheduleMessageListener {
    void onConfirm();
}
