/*
 * Reports a tapped card or package row by entity id and view.
 */
package app.wallet.callback;

import android.view.View;

public interface CardClickListener {
    void onCardSelected(int id, View view);
}
