/*
 * Two no-argument callbacks for a primary and a secondary action.
 */
package app.wallet.callback;

public interface PrimaryActionListener {
    void onPrimaryAction();

    void onSecondaryAction();
}
