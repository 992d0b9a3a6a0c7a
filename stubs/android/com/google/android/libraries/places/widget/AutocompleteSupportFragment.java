// Stand-in for the Places SDK's autocomplete fragment: a search field and a clear button; on the keyboard's action the text is looked up with Android's Geocoder.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private List<Place.Field> placeFields = Arrays.asList(Place.Field.values());
    private PlaceSelectionListener listener;
    private CharSequence hint;
    private CharSequence text;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        input.setId(id(context, "places_autocomplete_search_input"));
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(hint);
        input.setText(text);
        // Search runs only on a keyboard action, whatever its action id; there is no suggestion
        // list while typing, unlike the Places widget.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(v.getText().toString());
                return true;
            }
        });
        ImageButton clear = new ImageButton(context);
        clear.setId(id(context, "places_autocomplete_clear_button"));
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setContentDescription("Limpar");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setText("");
            }
        });
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(clear, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        input = null;
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        placeFields = new ArrayList<>(fields);
        return this;
    }

    public AutocompleteSupportFragment setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
        return this;
    }

    public AutocompleteSupportFragment setText(CharSequence text) {
        this.text = text;
        if (input != null) {
            input.setText(text);
        }
        return this;
    }

    public AutocompleteSupportFragment setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    /** Looks the text up and hands the first address found to the listener, or an error status, on the main thread. */
    void search(final String query) {
        if (listener == null || query.trim().isEmpty()) {
            return;
        }
        if (!Geocoder.isPresent()) {
            listener.onError(new Status(CommonStatusCodes.ERROR, "No geocoder on this device"));
            return;
        }
        Geocoder geocoder = new Geocoder(requireContext());
        if (Build.VERSION.SDK_INT >= 33) {
            final Handler main = new Handler(Looper.getMainLooper());
            geocoder.getFromLocationName(query, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> found) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(query, found);
                        }
                    });
                }

                @Override
                public void onError(final String message) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, message));
                        }
                    });
                }
            });
            return;
        }
        try {
            // From API 33 the answer comes back later on the main thread; below it the lookup
            // blocks the calling thread and the listener runs before search returns.
            deliver(query, geocoder.getFromLocationName(query, 1));
        } catch (IOException e) {
            listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
        }
    }

    private void deliver(String query, List<Address> found) {
        // Only the geocoder's first match is used, and one without coordinates counts as not
        // found; the Places widget lets the user pick from predictions.
        if (found == null || found.isEmpty() || !found.get(0).hasLatitude() || !found.get(0).hasLongitude()) {
            listener.onError(new Status(CommonStatusCodes.ERROR, "No place found for \"" + query + "\""));
            return;
        }
        Address address = found.get(0);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.append(i == 0 ? "" : ", ").append(address.getAddressLine(i));
        }
        String line = lines.length() > 0 ? lines.toString() : query;
        setText(line);
        // Only ADDRESS and LAT_LNG are honoured; the other requested fields are never filled,
        // unlike the Places SDK.
        listener.onPlaceSelected(new Place(placeFields.contains(Place.Field.ADDRESS) ? line : null,
                placeFields.contains(Place.Field.LAT_LNG) ? new LatLng(address.getLatitude(), address.getLongitude()) : null));
    }
}
