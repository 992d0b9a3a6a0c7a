package app.wallet.callback;

/**
 * Installment choice of the installment dialog.
 */
public interface InstallmentListener {
    void onInstallmentChosen(int installments, double installmentValue, double fee);

    void onInstallmentClicked(int installment);
}
