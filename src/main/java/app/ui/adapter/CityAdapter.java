/*
 * Lists regions as "city, state" rows, highlights those marked selected, and reports a tap by
 * passing the region's city name to a RegionCallback. findRegionByCity lets the owner map that
 * name back to the RegionEntity in the same shared list, for example to change selected flags
 * before asking for a rebind. The list is kept by reference and is never copied.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.callback.RegionCallback;

import com.FensaLio.WebServices.RegionService.RegionEntity;
import com.priraren.smartspa.R;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RegionEntity> regions;
    private RegionCallback listener;

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityText;

        public CityViewHolder(View view) {
            super(view);
            cityText = view.findViewById(R.id.txName);
        }
    }

    public CityAdapter(Context context, RegionCallback listener, List<RegionEntity> regions) {
        this.context = context;
        this.listener = listener;
        this.regions = regions;
    }

    /**
     * Case-insensitive scan that returns the first region whose city matches, so "lisbon" finds
     * "Lisbon". It returns null when nothing matches, and a city name that appears under several
     * states resolves to whichever entry comes first.
     */
    public RegionEntity findRegionByCity(String city) {
        for (RegionEntity region : this.regions) {
            if (region.city.equalsIgnoreCase(city)) {
                return region;
            }
        }
        return null;
    }

    public List<RegionEntity> getRegions() {
        return regions;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_city_state_item, parent, false);

        return new CityAdapter.CityViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RegionEntity region = regions.get(position);

        CityViewHolder cityHolder = (CityViewHolder) holder;

        cityHolder.cityText.setText(region.city + ", " + region.state);
        // The color is set in both branches because holders are recycled; without the else branch,
        // a reused row would stay highlighted.
        if (region.selected) {
            cityHolder.cityText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.light_color));
        } else {
            cityHolder.cityText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.black_1));
        }

        // The callback receives the city name, not the position or the entity, so the owner
        // resolves the row through findRegionByCity.
        cityHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRegionChanged(region.city);
            }
        });
    }

    /**
     * The item id is the position, so it changes whenever the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
