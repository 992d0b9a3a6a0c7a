/*
 * Reports edit, delete or choose actions on an item by its product id.
 */
package app.wallet.callback;

import android.view.View;

public interface ItemActionListener {
    void onEditClicked(int productId, View view);

    void onDeleteClicked(int productId, View view);

    void onItemChosen(int productId);
}
