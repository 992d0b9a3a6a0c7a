/*
 * Passes entered comment text to the host that implements this callback.
 */
package app.wallet.callback;

public interface CommentListener {
    void onCommentEntered(String text);
}
