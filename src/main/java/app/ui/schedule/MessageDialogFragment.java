/*
 * Shows a title-less yes/no dialog whose text depends on the int "id" argument. Ids 0 to 4 index
 * MESSAGES, and id 5 builds a denounce question from the professional extras plus the
 * professional's image. Confirm is then routed by id to the host's ScheduleActionListener.
 */
package app.ui.schedule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.client.core.util.AppUtils;
import app.wallet.callback.ScheduleActionListener;

import com.priraren.smartspa.R;

/**
 * Yes/no question of the session cancel flow and of the denounce screen, chosen by id. Confirm is
 * reported to the host through ScheduleActionListener: 0 (cancel?) and 5 (denounce) as
 * onDenounceConfirmed, 1 (reschedule?) as onRescheduleConfirmed, 2 to 4 (cancel terms by hours
 * left) as onCancelConfirmed.
 */
public class MessageDialogFragment extends AppCompatDialogFragment {

    /**
     * Indexed by id 0 to 4. Id 5 has no entry and takes its own branch, so an id outside 0 to 5
     * fails when the text is looked up.
     */
    private static final String[] MESSAGES = {
            "Deseja cancelar este agendamento?",
            "Seu agendamento foi cancelado. Deseja fazer um novo agendamento?",
            "Faltam mais de 6 horas para o seu atendimento. Confirma o cancelamento?",
            "Faltam menos de 6 horas para o seu atendimento. O cancelamento pode ser cobrado, conforme os termos de uso. Confirma o cancelamento?",
            "Faltam menos de 2 horas para o seu atendimento. O cancelamento pode ser cobrado, conforme os termos de uso. Confirma o cancelamento?"
    };

    /**
     * The id travels in the arguments Bundle, so it is available again when the fragment is
     * recreated.
     */
    public static MessageDialogFragment newInstanceById(int id) {
        MessageDialogFragment f = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        f.setArguments(args);
        return f;
    }

    /**
     * Adds the professional extras to the Bundle already created for type. Only type 5 reads them,
     * and any other type shows MESSAGES[type].
     */
    public static MessageDialogFragment newDenounceInstance(int type, int professionalId, String name, String city, String code) {
        MessageDialogFragment f = newInstanceById(type);
        Bundle args = f.getArguments();
        args.putInt("professionalId", professionalId);
        args.putString("professionalName", name);
        args.putString("professionalCity", city);
        args.putString("professionalCode", code);
        return f;
    }

    private ScheduleActionListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement ScheduleActionListener, otherwise attaching throws
        // ClassCastException.
        listener = (ScheduleActionListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_dialog, container, false);
        // getInt returns 0 when "id" is absent, which shows the first question.
        final int id = getArguments().getInt("id");
        TextView messageText = (TextView) rootView.findViewById(R.id.txMessage);
        TextView cancelText = (TextView) rootView.findViewById(R.id.txCancel);
        TextView confirmText = (TextView) rootView.findViewById(R.id.txConfirm);

        if (id == 5) {
            rootView.findViewById(R.id.layImage).setVisibility(View.VISIBLE);
            // The image is picked by professional id plus the entity type "professional".
            String imageUrl = "https://service.example/GetImage.ashx?Id=" + getArguments().getInt("professionalId") + "&ImageEntity=professional";
            AppUtils.loadProfessionalImage(getActivity(), imageUrl,
                    (ProgressBar) rootView.findViewById(R.id.progressBar),
                    (ImageView) rootView.findViewById(R.id.image));
            // With name N, code C and city X the text is "N", then "C - X", a blank line and the
            // question.
            messageText.setText(getArguments().getString("professionalName") + "\n"
                    + getArguments().getString("professionalCode") + " - " + getArguments().getString("professionalCity")
                    + "\n\nConfirma a denúncia deste profissional?");
        } else {
            messageText.setText(MESSAGES[id]);
        }

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids 2 to 4 are the cancel terms. The dialog stays open and only the host's reply
                // closes it.
                if (id >= 2 && id <= 4) {
                    // Stays open while the cancel request runs; the host dismisses it on reply.
                    listener.onCancelConfirmed();
                    return;
                }
                // The dialog is dismissed before the host is told, so the host can open a new
                // dialog without this one still showing.
                dismiss();
                if (id == 1) {
                    listener.onRescheduleConfirmed();
                } else {
                    // This branch covers both 0 and 5, so confirming either reports a denounce.
                    listener.onDenounceConfirmed();
                }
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
