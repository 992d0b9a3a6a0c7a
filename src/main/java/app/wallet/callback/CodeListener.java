package app.wallet.callback;

public interface CodeListener {
    void onCodeEntered(String text);
}
