/*
 * Shows the user's referral discount and lets it be shared. populateDiscount formats the amount
 * and rules stored in preferences and wires the share button, while onCreate requests the user's
 * code through GetCodeAsync. The GetCode reply in FensaLioFinished stores the code in discountCode
 * and shows it on screen. The share message is built when the button is tapped, so it includes the
 * code once the reply has arrived, and showShareDialog sends the text through WhatsApp, an email
 * app or SMS.
 */
package com.priraren.smartspa.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.storage.prefs.core.PreferencesHelper;

import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.ResultSetOfString;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class DiscountActivity extends BaseActivity {
    private CustomCustomerService customerService;
    private TextView discountText;
    private TextView rulesText;
    private TextView codeText;
    private TextView shareButton;
    /**
     * Set from every GetCode reply, error or not, and read by the share button at tap time; it is
     * null before the reply.
     */
    private String discountCode;

    private void showShareDialog(final String message) {
        final CharSequence[] items = {getString(R.string.use_whatsapp),
                getString(R.string.use_email),
                getString(R.string.use_sms),
                getString(R.string.cancel)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.discount_share));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Choices are matched by their label text rather than by index, comparing each one
                // against the same string resources used to build the list.
                if(items[which].equals(getString(R.string.use_whatsapp))) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // Restricted to the WhatsApp package, so a device without it raises
                    // ActivityNotFoundException and shows app_not_found.
                    i.setPackage("com.whatsapp");
                    i.putExtra(Intent.EXTRA_TEXT, message);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DiscountActivity.this, getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
                    }
                } else if(items[which].equals(getString(R.string.use_email))) {
                    // A mailto URI with no address lets only email apps handle ACTION_SENDTO, and
                    // the user fills in the recipient.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invitation_smartspa));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, message);
                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DiscountActivity.this, getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
                    }
                } else if(items[which].equals(getString(R.string.use_sms))) {
                    try {
                        // The sms: URI with no number opens a messaging app with the text preset
                        // through sms_body.
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                        smsIntent.putExtra("sms_body", message);
                        startActivity(smsIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DiscountActivity.this, getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
                    }
                } else if(items[which].equals(getString(R.string.cancel))){
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    protected void populateDiscount() {
        Double discountValue = PreferencesHelper.getDouble("discountValue", 0);
        String discount;

        // isPercent chooses the format: for example, 15.0 becomes "15%", while the same value as
        // money is formatted as Brazilian reais, such as R$ 15,00.
        if(PreferencesHelper.getBoolean("isPercent", false)){
            //Percentage
            discount = (String.format("%.0f", discountValue) + "%");
        }  else {
            //Value
            Locale myLocale = new Locale("pt", "BR");
            NumberFormat currency = NumberFormat.getCurrencyInstance(myLocale);
            currency.setCurrency(Currency.getInstance("BRL"));
            discount = currency.format(discountValue);
        }

        discountText.setText(discount + " " + getString(R.string.of_discount));
        String rules = PreferencesHelper.getString("discountRule", "");
        rulesText.setText(rules);

        // The formatted text is copied to a final local so the click listener can use it, while
        // the code is read from the field at tap time.
        final String finalDiscount = discount;
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arguments fill discount_share_message in order: user name, formatted
                // discount, then code.
                String text = String.format(getString(R.string.discount_share_message),
                        session.getUser().userName,
                        finalDiscount,
                        discountCode
                );

                showShareDialog(text);
            }
        });
    }

    //Connect controllers
    protected void bindViews(){
        discountText = findViewById(R.id.txDiscount);
        rulesText = findViewById(R.id.txRules);
        codeText = findViewById(R.id.txCode);
        shareButton = findViewById(R.id.txConfirm);
    }

    //WebService response
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        //Get discount code
        if(methodName.equals("GetCode")){
            ResultSetOfString result = (ResultSetOfString)data;
            discountCode = result.data;

            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                codeText.setText(getString(R.string.discount_lbl_code) + " "+ discountCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        screenName = "Ganhe Desconto";
        setShowProgress(true);
        customerService = new CustomCustomerService(this);
        setupToolbar(true);
        bindViews();
        // The discount and rules are filled from preferences before the code request, so they show
        // even if starting that call throws.
        populateDiscount();
        try {
            customerService.GetCodeAsync(session.getUser().userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
