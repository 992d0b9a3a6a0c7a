/*
 * Shows one card from the wallet, with a masked number and the expiry taken from intent extras,
 * and lets the user remove it through the wallet service. A tap on the remove layout sends an
 * async request, and the "RemoveCard" reply in FensaLioFinished closes the screen only when the
 * call succeeds.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.FensaLio.WebServices.WalletService.WalletService;
import com.priraren.smartspa.R;

/**
 * Activity que exibe ao usuário dados de cartões de crédito devidamente cadastrados em sua
 * carteira virtual
 */
public class CardDetailActivity extends BaseActivity {

    private WalletService walletService;

    /**
     * Comes from the "id" extra, with -1 when the extra is missing, and is sent as is to
     * RemoveCardAsync.
     */
    private int cardId;
    private String lastFourDigits;
    private String validUntil;
    private String brand;

    private TextView numberText;
    private TextView validUntilText;
    private RelativeLayout removeCardLayout;

    /**
     * Popula a view com detalhes
     */
    protected void populateCard() {
        // Only the last four digits are received, so the other twelve are always shown as
        // asterisks.
        numberText.setText("**** **** **** " + lastFourDigits);
        validUntilText.setText(validUntil);

        removeCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The result arrives in FensaLioFinished under "RemoveCard".
                    walletService.RemoveCardAsync(cardId, session.getUser().userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Associa variáveis ao respectivo XML
     */
    protected void bindViews() {
        numberText = (TextView) findViewById(R.id.txNumber);

        validUntilText = (TextView) findViewById(R.id.txValidUntil);

        removeCardLayout = (RelativeLayout) findViewById(R.id.layRemoveCard);
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("RemoveCard")) {
            ResultSetOfBoolean resultSetOfBoolean = (ResultSetOfBoolean) data;
            boolean success = resultSetOfBoolean.data;

            // A nonzero code means the call failed; the server message is shown and the screen
            // stays open.
            if (resultSetOfBoolean.code != 0) {
                Toast.makeText(this, resultSetOfBoolean.message, Toast.LENGTH_LONG).show();
            } else {
                // The call ran but its data says whether the card was removed; only true closes
                // the screen.
                if (success) {
                    Toast.makeText(this, resultSetOfBoolean.message, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(this, resultSetOfBoolean.message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_detail);
        setShowProgress(true);

        walletService = new WalletService(this);

        cardId = getIntent().getIntExtra("id", -1);
        lastFourDigits = getIntent().getStringExtra("last_four_digits");
        validUntil = getIntent().getStringExtra("valid_until");
        brand = getIntent().getStringExtra("brand");

        // Capitalizes the first letter, so "visa" becomes "Visa"; the "brand" extra must be
        // present and non-empty.
        setTitle(brand.substring(0, 1).toUpperCase() + brand.substring(1));

        setupToolbar(true);

        // The views must be bound before populateCard writes to them.
        bindViews();
        populateCard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
