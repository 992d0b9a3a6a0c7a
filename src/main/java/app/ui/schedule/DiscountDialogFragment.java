/*
 * Shows a title-less dialog with a code field and two actions. Confirm sends the trimmed code to
 * the host, and cancel closes the dialog without calling the host.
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

import androidx.appcompat.app.AppCompatDialogFragment;

import app.wallet.callback.DiscountListener;

import com.priraren.smartspa.R;

/**
 * Asks for a discount code and passes it to the host through DiscountListener. The dialog stays
 * open; the host dismisses it once the code is validated.
 */
public class DiscountDialogFragment extends AppCompatDialogFragment {

    /**
     * No arguments are stored, so the dialog needs nothing restored.
     */
    public static DiscountDialogFragment newInstance() {
        return new DiscountDialogFragment();
    }

    private DiscountListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE is requested before the dialog is shown, so only the inflated layout
        // appears.
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement DiscountListener, otherwise attaching throws ClassCastException.
        listener = (DiscountListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discount_dialog, container, false);
        final EditText codeText = (EditText) rootView.findViewById(R.id.edtCode);
        TextView cancelText = (TextView) rootView.findViewById(R.id.txCancel);
        TextView confirmText = (TextView) rootView.findViewById(R.id.txConfirm);

        // Confirm does not dismiss, so the user can correct the code if the host rejects it.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent unchecked. "  ABC10 " arrives as "ABC10", and an empty field
                // arrives as "".
                listener.onDiscountApplied(codeText.getText().toString().trim());
            }
        });
        // Cancel only dismisses, and the host is never told.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}
