/*
 * MessageDialogFragment's confirm outcomes, which are denounce, cancel or reschedule, chosen by
 * message id.
 */
package app.wallet.callback;

public interface ScheduleActionListener {
    void onDenounceConfirmed();

    void onCancelConfirmed();

    void onRescheduleConfirmed();
}
