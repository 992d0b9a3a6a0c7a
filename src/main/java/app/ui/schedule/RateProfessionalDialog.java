/*
 * Shows a professional's photo, name, city and rating taken from the arguments, with one confirm
 * action reported to the host. newInstance packs the values into the arguments bundle and
 * onCreateView reads them back, loading the photo by professional id through AppUtils. show is
 * overridden to commit its own add transaction and log an IllegalStateException instead of
 * throwing it. The host activity must implement ActionCallback, because onAttach casts it.
 */
package app.ui.schedule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.client.core.util.AppUtils;
import app.wallet.callback.ActionCallback;

import com.priraren.smartspa.R;

public class RateProfessionalDialog extends androidx.appcompat.app.AppCompatDialogFragment {

    /**
     * The rating goes under the key "professionalCode", and onCreateView reads that same key, so
     * both places must change together.
     */
    public static RateProfessionalDialog newInstance(int professionalId, String professionalName, String professionalCity, double rating) {
        RateProfessionalDialog f = new RateProfessionalDialog();
        Bundle args = new Bundle();
        args.putInt("professionalId", professionalId);
        args.putString("professionalName", professionalName);
        args.putString("professionalCity", professionalCity);
        args.putDouble("professionalCode", rating);
        f.setArguments(args);
        return f;
    }

    private ActionCallback listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back only dismisses; the host is not notified.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    // Adds the dialog through its own transaction; an IllegalStateException is logged instead of thrown
    @Override
    public void show(androidx.fragment.app.FragmentManager fragmentManager, String tag) {
        // A plain commit throws IllegalStateException once the host's state is saved; that case is
        // caught and logged, and the dialog is then not shown.
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException exception) {
            Log.d("mslz", "Exception", exception);
        }
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException on attach if the host does not implement ActionCallback.
        listener = (ActionCallback) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rate_dialog, container, false);
        final TextView confirmText = (TextView) rootView.findViewById(R.id.txConfirm);
        // getInt yields 0 when the key is absent, which would still be used to build the image
        // address.
        int professionalId = getArguments().getInt("professionalId");

        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image);

        TextView nameText = (TextView) rootView.findViewById(R.id.txProfessionalName);
        TextView cityText = (TextView) rootView.findViewById(R.id.txProfessionalCity);
        RatingBar ratingBar=(RatingBar)rootView.findViewById(R.id.rating);

        // The image address carries the professional id and an entity kind as query parameters.
        String imageUrl = "https://service.example/GetImage.ashx?Id=" + professionalId + "&ImageEntity=professional";
        AppUtils.loadProfessionalImage(getActivity(), imageUrl, progressBar, imageView);

        String name = getArguments().getString("professionalName");
        String city = getArguments().getString("professionalCity");
        // The rating is stored as a double by newInstance
        ratingBar.setRating((float) getArguments().getDouble("professionalCode"));
        nameText.setText(name);
        cityText.setText(city);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirm; closing it is left to the host.
                listener.onDenounceConfirmed();
            }
        });
        return rootView;
    }


}
