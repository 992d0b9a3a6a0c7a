/*
 * Receives a chosen card's id, brand text, last digits and view.
 */
package app.wallet.callback;

import android.view.View;

public interface CardChooseListener {
    void onCardChosen(int id, String cardName, String lastDigits, View view);
}
