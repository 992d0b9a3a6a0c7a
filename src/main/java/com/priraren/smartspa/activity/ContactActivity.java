/*
 * Sends a contact message for the logged-in user. setupForm prefills name, email and phone from
 * the session and fills the subject spinner, and the send button calls sendContact, which posts
 * the message through RegisterContactAsync. The reply arrives in FensaLioFinished, which always
 * shows the server message and clears the form only when the code is zero and the data is true.
 * onCreate runs bindViews before setupForm because setupForm uses the bound views.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.priraren.smartspa.R;
import com.priraren.smartspa.dao.User;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity {
    private CustomCustomerService customerService;
    private TextView sendButton;
    private EditText nameField, emailField, phoneField, messageField;
    private Spinner subjectSpinner;

    /**
     * SEND CONTACT REQUEST
     */
    private void sendContact() throws Exception {
        User user = session.getUser();
        // Position 0 is the header entry added in setupForm, so the position doubles as the
        // subject id: the first entry of subjectOptions is sent as 1.
        int subjectId = subjectSpinner.getSelectedItemPosition();
        // Trimming makes a message of only spaces count as empty.
        String message = messageField.getText().toString().trim();

        if (subjectId <= 0 || message.equals("")){
            Toast.makeText(ContactActivity.this, getString(R.string.all_required_fields), Toast.LENGTH_LONG).show();
        } else {
        customerService.RegisterContactAsync(user.userId, subjectId, message);
        }
    }

    protected void setupForm() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    sendContact();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Fill in the text box with user info
        User user = session.getUser();
        // Only the subject and message are sent; these prefilled fields are not read by
        // sendContact.
        nameField.setText(user.userName);
        emailField.setText(user.userEmail);
        phoneField.setText(user.userPhone);

        //Spinner
        String[] subjects = getResources().getStringArray(R.array.subjectOptions);
        // The header takes position 0, so an untouched spinner fails the check in sendContact.
        List<String> list = new ArrayList<String>();

        //Header
        list.add(getString(R.string.subject));

        //Subject
        for(String subject : subjects){
            list.add(subject);
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        subjectSpinner.setAdapter(spinnerArrayAdapter);
    }

    //Link text boxes
    protected void bindViews() {
        nameField = findViewById(R.id.edtName);
        emailField = findViewById(R.id.edtEmail);
        phoneField = findViewById(R.id.edtPhone);
        messageField = findViewById(R.id.edtMessage);
        subjectSpinner = findViewById(R.id.spnSubject);
        sendButton = findViewById(R.id.txSend);
    }

    //WebService response
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        //Send contact form
        if(methodName.equals("RegisterContact")) {
            ResultSetOfBoolean result = (ResultSetOfBoolean) data;
            boolean register = result.data;

            // A failed or false reply keeps the typed message so the user can send it again.
            if (result.code == 0 && register) {
                subjectSpinner.setSelection(0);
                messageField.setText("");
            }

            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        screenName = "Contato";
        setupToolbar(true);
        setShowProgress(true);
        customerService = new CustomCustomerService(this);
        bindViews();
        setupForm();
    }
}
