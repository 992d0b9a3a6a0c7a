/*
 * Receives the trimmed code typed into DiscountDialogFragment's confirm action.
 */
package app.wallet.callback;

public interface DiscountListener {
    void onDiscountApplied(String code);
}
