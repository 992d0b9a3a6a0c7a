package app.ui.schedule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CityAdapter;
import app.wallet.callback.RegionCallback;

import com.FensaLio.WebServices.RegionService.RegionEntity;
import com.FensaLio.WebServices.RegionService.VectorRegionEntity;
import com.priraren.smartspa.R;

/**
 * Lists the available cities. A row tap goes to the host as onRegionChanged, which calls
 * selectCity back; confirm reports the marked city as "city/state" through onRegionConfirmed.
 * The host dismisses the dialog.
 */
public class CityStateDialogFragment extends AppCompatDialogFragment {

    /**
     * regions may be null when the city list has not arrived yet; the list is then empty.
     */
    public static CityStateDialogFragment newInstance(VectorRegionEntity regions) {
        CityStateDialogFragment f = new CityStateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("regions", regions);
        f.setArguments(args);
        return f;
    }

    private RegionCallback listener;
    private CityAdapter cityAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement RegionCallback, otherwise attaching throws ClassCastException.
        listener = (RegionCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_city_state, container, false);
        VectorRegionEntity regions = (VectorRegionEntity) getArguments().getSerializable("regions");
        if (regions == null) {
            regions = new VectorRegionEntity();
        }

        RecyclerView cityList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        cityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cityAdapter = new CityAdapter(getActivity(), listener, regions);
        cityList.setAdapter(cityAdapter);

        TextView confirmText = (TextView) rootView.findViewById(R.id.txConfirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a city has been marked.
                for (RegionEntity region : cityAdapter.getRegions()) {
                    if (region.selected) {
                        listener.onRegionConfirmed(region.city + "/" + region.state);
                        return;
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Marks the first region whose city matches (ignoring case) and clears every other mark.
     */
    public void selectCity(String city) {
        for (RegionEntity region : cityAdapter.getRegions()) {
            region.selected = false;
        }
        RegionEntity region = cityAdapter.findRegionByCity(city);
        if (region != null) {
            region.selected = true;
        }
        cityAdapter.notifyDataSetChanged();
    }
}
