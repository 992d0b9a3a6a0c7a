/*
 * Collects a free-text comment in a view flipper and hands it to the host's CommentListener on
 * submit. The dialog does not switch views by itself: the host calls showSuccess after handling
 * the comment, which moves the flipper to child 1, whose OK button closes the dialog. viewFlipper
 * is set only in onCreateView, so showSuccess must not be called before the view exists.
 */
package app.ui.schedule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.wallet.callback.CommentListener;

import com.priraren.smartspa.R;

/**
 * Dialog with an editable comment field prefilled from the address argument. Submitting passes the
 * text to the host through CommentListener, and showSuccess switches to the result view.
 */
public class SpeakToUsDialog extends androidx.appcompat.app.AppCompatDialogFragment {

    public static SpeakToUsDialog newInstance(String address) {
        SpeakToUsDialog f = new SpeakToUsDialog();
        Bundle args = new Bundle();
        args.putString("schedule_address", address);
        f.setArguments(args);
        return f;
    }

    private String address;
    private CommentListener listener;
    private ViewFlipper viewFlipper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back dismisses without notifying the host.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        // The host must implement CommentListener, otherwise attaching throws ClassCastException.
        listener = (CommentListener) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read on every onCreateView, so each newly built view starts with the argument text in
        // the field.
        address = getArguments().getString("schedule_address");
        View rootView = inflater.inflate(R.layout.fragment_speak_to_smartspa_dialog, container, false);
        final TextView confirmText = (TextView) rootView.findViewById(R.id.txConfirm);
        TextView okText = (TextView) rootView.findViewById(R.id.txOk);
        final EditText commentText = (EditText) rootView.findViewById(R.id.edtComment);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        commentText.setText(address);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current text as is, even when it is empty; any checks are left to the
                // host.
                listener.onCommentEntered(commentText.getText().toString());
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog after the success view has been shown.
                dismiss();
            }
        });

        return rootView;
    }

    /**
     * Requires onCreateView to have run, since viewFlipper is assigned only there.
     */
    public void showSuccess() {
        viewFlipper.setDisplayedChild(1);
    }
}
