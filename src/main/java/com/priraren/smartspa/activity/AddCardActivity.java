/*
 * Turns the card form into a stored wallet card in two requests. The click handler cleans and
 * checks the fields, then createCard posts them to the gateway on a worker thread. The outcome
 * returns to the UI thread, where the progress dialog closes and either the wallet call starts or
 * an error shows. The wallet call is asynchronous, and its reply arrives in FensaLioFinished. That
 * method alone ends the screen, so the activity finishes only after both the gateway and the
 * wallet have accepted the card.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.WalletService.ResultSetOfCardEntity;
import com.FensaLio.WebServices.WalletService.WalletService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priraren.smartspa.R;
import com.priraren.smartspa.entity.Card;
import com.priraren.smartspa.entity.CreateCard;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Card form. The card data goes to the card gateway, which answers with the stored card; its id is
 * then added to the user's wallet through WalletService.AddCard. RESULT_OK once the wallet has it.
 */
public class AddCardActivity extends BaseActivity {

    /**
     * Endpoint that createCard posts the card JSON to; a 200 reply must carry the stored card as
     * JSON.
     */
    private static final String GATEWAY_URL = "https://wallet.example/cards";

    private EditText numberEdit;
    private EditText holderEdit;
    private EditText expirationEdit;
    private EditText cvvEdit;
    private TextView confirmText;

    /**
     * Built in onCreate with this activity passed in, before any click can reach createCard; its
     * AddCard replies are handled in FensaLioFinished.
     */
    private WalletService walletService;

    /**
     * Must run after setContentView, since findViewById looks the ids up in the inflated layout;
     * until then every field is null.
     */
    protected void bindViews() {
        numberEdit = findViewById(R.id.edtNumber);
        holderEdit = findViewById(R.id.edtHolder);
        expirationEdit = findViewById(R.id.edtExpiration);
        cvvEdit = findViewById(R.id.edtCvv);
        confirmText = findViewById(R.id.txConfirm);
    }

    /**
     * Relies on bindViews having run, because confirmText is read here.
     */
    protected void setListeners() {
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Number and expiry are sent as digits only, so "12/27" becomes "1227".
                String number = numberEdit.getText().toString().replaceAll("\\D", "");
                String holder = holderEdit.getText().toString().trim();
                String expiration = expirationEdit.getText().toString().replaceAll("\\D", "");
                String cvv = cvvEdit.getText().toString().trim();

                // The check runs on the cleaned values, so an expiry typed as "ab/cd" strips to ""
                // and gets the all-fields toast like an empty field.
                if (number.isEmpty() || holder.isEmpty() || expiration.isEmpty() || cvv.isEmpty()) {
                    Toast.makeText(AddCardActivity.this, getString(R.string.all_fields_required), Toast.LENGTH_LONG).show();
                    return;
                }

                CreateCard createCard = new CreateCard();
                // The gateway gets the user's userPaymentId as customer id, while the later wallet
                // call uses userId.
                createCard.setCustomerId(session.getUser().userPaymentId);
                createCard.setNumber(number);
                createCard.setHolderName(holder);
                createCard.setExpirationDate(expiration);
                createCard.setCvv(cvv);
                createCard(createCard);
            }
        });
    }

    /**
     * Posts the card to the gateway off the main thread. A stored card goes on to the wallet; a
     * refusal shows the gateway's message; a network failure the usual error message.
     */
    private void createCard(final CreateCard createCard) {
        // With showProgress set, this shows the blocking progress dialog until the reply.
        FensaLioStartedRequest();
        // The network work runs off the main thread because Android forbids network access there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each outcome lands in its own variable; the UI step tests card first, then
                // failure, then refusal.
                Card card = null;
                String refusal = null;
                Exception failure = null;
                try {
                    Gson gson = new Gson();
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(GATEWAY_URL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(gson.toJson(createCard).getBytes("UTF-8"));
                    out.close();

                    // Only status 200 counts as stored; any other status, 201 included, goes to
                    // the refusal branch.
                    if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        card = gson.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), Card.class);
                    } else {
                        // The error stream can be null. With no body, or a body without "message",
                        // the generic error text is used instead; a body {"message":"Cartão
                        // recusado"} shows that text.
                        InputStream error = connection.getErrorStream();
                        JsonObject body = error == null ? null : gson.fromJson(new InputStreamReader(error, "UTF-8"), JsonObject.class);
                        refusal = body != null && body.has("message") ? body.get("message").getAsString() : getString(R.string.general_error);
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    failure = e;
                }

                // Final copies let the UI runnable read the worker's results.
                final Card createdCard = card;
                final String refusalMessage = refusal;
                final Exception exception = failure;
                // Toasts, the dialog and the wallet call are handed back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs before any branch, so the progress dialog closes on success,
                        // refusal and failure alike.
                        FensaLioEndedRequest();
                        if (createdCard != null) {
                            try {
                                // The reply arrives in FensaLioFinished under "AddCard".
                                walletService.AddCardAsync(createdCard.getId(), session.getUser().userId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Skips the error branches, and the screen stays open until the wallet
                            // reply arrives.
                            return;
                        }
                        if (exception != null) {
                            FensaLioFinishedWithException(exception);
                        } else {
                            Toast.makeText(AddCardActivity.this, refusalMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Only the "AddCard" reply is handled. Code 0 returns RESULT_OK and closes the screen; any
     * other code shows the server's message and keeps the form open for another try.
     */
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("AddCard")) {
            ResultSetOfCardEntity result = (ResultSetOfCardEntity) data;
            if (result.code == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * setShowProgress comes before any request so the dialog shows, and bindViews must precede
     * setListeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        setShowProgress(true);

        walletService = new WalletService(this);

        setTitle("Adicionar cartão");
        setupToolbar(true);
        bindViews();
        setListeners();
    }
}
