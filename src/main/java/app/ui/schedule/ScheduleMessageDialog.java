/*
 * Shows a message passed in as "complement" with confirm and cancel actions. Confirm is reported
 * to the host's ScheduleMessageListener without closing the dialog, while cancel and back only
 * dismiss it. The host activity must implement ScheduleMessageListener, because onAttach casts it.
 */
package app.ui.schedule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.wallet.callback.ScheduleMessageListener;

import com.priraren.smartspa.R;

public class ScheduleMessageDialog extends androidx.appcompat.app.AppCompatDialogFragment {

    public static ScheduleMessageDialog newInstance(String complement) {
        ScheduleMessageDialog f = new ScheduleMessageDialog();
        Bundle args = new Bundle();
        args.putString("complement", complement);
        f.setArguments(args);
        return f;
    }

    private ScheduleMessageListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back dismisses without notifying the host, the same as cancel.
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
        // Throws ClassCastException on attach if the host does not implement
        // ScheduleMessageListener.
        listener = (ScheduleMessageListener) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_schedule_message_dialog, container, false);
        String complement = getArguments().getString("complement");
        TextView messageText = (TextView) rootView.findViewById(R.id.txMessage);
        TextView cancelText = (TextView) rootView.findViewById(R.id.txCancel);
        TextView confirmText = (TextView) rootView.findViewById(R.id.txConfirm);
        messageText.setText(complement);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so the host decides when to close it.
                listener.onConfirm();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

}
