package app.wallet.callback;

/**
 * Installment choice of the installment dialog (not a location listener, despite the name).
 */
public interface LocationListener {
    void onLocationSelected(int installments, double installmentValue, double fee);

    void onItemUpdated(int installment);
}
