/*
 * Collects a complaint about a professional and sends it once the user confirms. The
 * professional's id, name, city and code, plus a session id, come from the extras. The button
 * checks the spinner and the comment, then shows a MessageDialogFragment built from those extras.
 * onDenounceConfirmed, an override of the base class, submits the complaint through
 * RegisterComplaintAsync. FensaLioFinished shows the server's message and closes the screen only
 * when the complaint was saved.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.schedule.MessageDialogFragment;

import com.FensaLio.WebServices.ComplaintService.CustomComplaintService;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.priraren.smartspa.R;

public class ProfessionalDenounceActivity extends BaseActivity {

    private Spinner reasonSpinner;
    private EditText commentField;
    private TextView denounceButton;

    private CustomComplaintService complaintService;

    private int professionalId;
    /**
     * Set to -1 when no session_id extra is given, and sent to the server as is.
     */
    private int sessionId;

    private String professionalName;
    private String professionalCity;
    private String professionalCode;

    private MessageDialogFragment confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_denounce);

        complaintService = new CustomComplaintService(this);

        professionalId = getIntent().getIntExtra("id", -1);
        professionalName = getIntent().getStringExtra("professionalName");
        professionalCity = getIntent().getStringExtra("professionalCity");
        professionalCode = getIntent().getStringExtra("professionalCode");
        sessionId = getIntent().getIntExtra("session_id", -1);

        setShowProgress(true);
        setupToolbar(true);
        bindViews();
        bindClickListeners();
    }

    private void submitComplaint() {
        // The spinner and the text are read again here instead of reusing the values checked at
        // click time, so whatever they hold when the user confirms is what gets sent.
        int reasonId = reasonSpinner.getSelectedItemPosition();
        String complaint = commentField.getText().toString().trim();

        try {
            // The spinner position is sent directly as the reason id.
            complaintService.RegisterComplaintAsync(session.getUser().userId, professionalId, reasonId, complaint, sessionId, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindClickListeners() {
        denounceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int reasonId = reasonSpinner.getSelectedItemPosition();
                String complaint = commentField.getText().toString().trim();
                // Position 0 is refused, so the first spinner entry can never be submitted as a
                // reason.
                if (reasonId < 1) {
                    Toast.makeText(ProfessionalDenounceActivity.this, getString(R.string.required_motive), Toast.LENGTH_LONG).show();
                    return;
                }

                // The text was trimmed above, so a comment made only of spaces is refused too.
                if (complaint.isEmpty()) {
                    Toast.makeText(ProfessionalDenounceActivity.this, getString(R.string.required_description), Toast.LENGTH_LONG).show();
                    return;
                }

                // 5 selects the denounce message type
                confirmDialog = MessageDialogFragment.newDenounceInstance(
                        5,
                        professionalId,
                        professionalName,
                        professionalCity,
                        professionalCode);

                confirmDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    protected void bindViews() {
        reasonSpinner = (Spinner) findViewById(R.id.spnReason);
        commentField = (EditText) findViewById(R.id.edtComment);
        denounceButton = (TextView) findViewById(R.id.txDenounce);
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("RegisterComplaint")) {
            ResultSetOfBoolean result = ((ResultSetOfBoolean) data);
            boolean complaintSaved = result.data;
            // There are three outcomes. An error code shows the message and stays. Success with
            // true shows it and closes. Success with false shows it and stays, so the user can
            // send again.
            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                if (complaintSaved) {
                    Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onDenounceConfirmed() {
        super.onDenounceConfirmed();
        submitComplaint();
    }
}
