/*
 * Shows suggested services, each with a thumbnail, a title with duration and a switch. Selections
 * are kept in a set inside the adapter, and each change is reported with the service, its new
 * state and the first variation's price. Tapping anywhere on the row toggles the switch, so row
 * taps and switch taps go through the same listener. Because the set lives in the adapter rather
 * than in the rows, scrolling and recycling keep each service's switch state.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.util.AppUtils;
import app.wallet.callback.ServiceSelectListener;

import com.FensaLio.WebServices.ServiceEntity;
import com.FensaLio.WebServices.ServiceVariationEntity;
import com.priraren.smartspa.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServiceSuggestionAdapter extends RecyclerView.Adapter {

    private Context context;
    private ServiceSelectListener listener;
    private List<ServiceEntity> services;
    /**
     * Membership uses ServiceEntity's equals and hashCode; the set starts empty, so every switch
     * is off until the user turns it on.
     */
    private Set<ServiceEntity> selected = new HashSet<>();

    public ServiceSuggestionAdapter(Context context, ServiceSelectListener listener, List<ServiceEntity> services){

        this.context = context;
        this.listener = listener;
        this.services = services;

    }

    @Override
    public ServiceSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_service_sugestion_item, parent, false);
        ServiceSuggestionViewHolder viewHolder = new ServiceSuggestionViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ServiceEntity service = services.get(position);
        final ServiceSuggestionAdapter.ServiceSuggestionViewHolder viewHolder = (ServiceSuggestionViewHolder) holder;

        // Only the first variation is used, for both duration and price; a service with no
        // variations makes this get throw.
        final ServiceVariationEntity variation = service.variations.get(0);

        String url = "https://media-host.example/GetImage.ashx?Id=" + service.id + "&ImageEntity=service_thumb";

        AppUtils.loadImage(context, url, viewHolder.progressBar, viewHolder.imageView);

        // Shows the title, then " - ", then the execution time followed by an apostrophe, for
        // example "Title - 60'".
        viewHolder.nameLabel.setText(service.title +" - " + variation.executionTime + "'");
        // A recycled holder shows this row's own state; the old listener is dropped first so
        // that setting it reports nothing.
        viewHolder.suggestionSwitch.setOnCheckedChangeListener(null);
        viewHolder.suggestionSwitch.setChecked(selected.contains(service));
        viewHolder.suggestionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The set is updated before the listener runs, so it already holds the new
                // selection when the callback fires.
                if (isChecked) selected.add(service); else selected.remove(service);
                listener.onServiceSelected(service, isChecked, variation.price);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle flips the checked state, which fires the listener set above exactly as a
                // direct tap on the switch would.
                viewHolder.suggestionSwitch.toggle();
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ServiceSuggestionViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressBar progressBar;

        public ImageView imageView;

        public TextView nameLabel;

        public SwitchCompat suggestionSwitch;

        public ServiceSuggestionViewHolder(View view){

            super(view);

            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            imageView = (ImageView) view.findViewById(R.id.image);
            nameLabel = (TextView) view.findViewById(R.id.txName);
            suggestionSwitch = (SwitchCompat) view.findViewById(R.id.swSugestion);

        }

    }
}
