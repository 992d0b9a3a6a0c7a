/*
 * Sends a password recovery request for an e-mail address to the customer web service. The click
 * handler validates the trimmed input and calls RecoverPasswordAsync. FensaLioFinished then either
 * shows the server's error or confirms and closes the screen.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.priraren.smartspa.R;
import app.client.core.util.AppUtils;

public class RecoverPasswordActivity extends BaseActivity {

    private TextView recoverPasswordText;
    private EditText emailEdit;

    /**
     * Built with this activity, whose FensaLioFinished receives the reply.
     */
    private CustomCustomerService customerService;

    protected void setListeners() {

        //recuperar senha
        recoverPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimming first means an input of only spaces counts as empty and fails the first
                // check rather than the format check.
                String email = emailEdit.getText().toString().trim();

                //Validando campos
                if (email.equals("")){
                    Toast.makeText(RecoverPasswordActivity.this, getString(R.string.all_fields_required), Toast.LENGTH_LONG).show();
                    return;
                }
                else if (!AppUtils.isValidEmail(email)){
                    Toast.makeText(RecoverPasswordActivity.this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
                    return;
                }
                //Fim da validação dos campos

                try {
                    // The reply arrives in FensaLioFinished under "RecoverPassword".
                    customerService.RecoverPasswordAsync(email);
                } catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

    }

    protected void bindViews() {
        recoverPasswordText = (TextView) findViewById(R.id.txRecoverPassword);
        emailEdit = (EditText) findViewById(R.id.edtEmail);
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {

        // Only a zero code counts as success, and the data flag is not read; finish runs only
        // then, so after an error the screen stays open for another try.
        if (methodName.equals("RecoverPassword")){

            ResultSetOfBoolean result = (ResultSetOfBoolean) data;

            if (result.code != 0){

                Toast.makeText(RecoverPasswordActivity.this, result.message,
                        Toast.LENGTH_LONG).show();

            } else {

                Toast.makeText(RecoverPasswordActivity.this, getString(R.string.password_recovered),
                        Toast.LENGTH_LONG).show();

                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);
        // Set before bindViews and setListeners, so it is in place before the first request can be
        // sent.
        setShowProgress(Boolean.TRUE);

        customerService = new CustomCustomerService(this);

        setupToolbar(true);

        // bindViews must precede setListeners, which attaches the click handler to
        // recoverPasswordText.
        bindViews();
        setListeners();

    }
}
