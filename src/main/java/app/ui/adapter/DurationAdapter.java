/*
 * Shows the duration and price options of a service as selectable cards, each with its length in
 * minutes and a price in Brazilian reais. A tap reports the option's id to a CardClickListener.
 * Each entity's selected flag drives the card colors, so the owner changes the selection by
 * updating those flags and rebinding. setDurations only swaps the list reference and does not
 * notify the RecyclerView.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.ServiceVariationEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class DurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ServiceVariationEntity> durations;
    private CardClickListener listener;

    public static class DurationViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView durationText, priceText;

        public DurationViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layItem);
            durationText = view.findViewById(R.id.txDuration);
            priceText = view.findViewById(R.id.txPrice);
        }
    }

    public DurationAdapter(Context context, CardClickListener listener, List<ServiceVariationEntity> durations) {
        this.context = context;
        setDurations(durations);
        this.listener = listener;
    }

    public List<ServiceVariationEntity> getDurations() {
        return durations;
    }

    @Override
    public DurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_duration_item, parent, false);

        return new DurationViewHolder(itemView);
    }

    /**
     * Swaps the list without notifying observers, so callers must refresh the RecyclerView
     * themselves.
     */
    public void setDurations(List<ServiceVariationEntity> durations) {
        this.durations = durations;
    }

    @Override
    public int getItemCount() {
        return this.getDurations().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceVariationEntity duration = this.getDurations().get(position);

        DurationViewHolder durationHolder = (DurationViewHolder) holder;

        // executionTime is shown as it is with a " min" suffix, so 60 becomes "60 min".
        durationHolder.durationText.setText(duration.executionTime + " min");

        // A new pt-BR currency formatter is built on every bind. With BRL set it prints the R$
        // symbol and a comma decimal, so 150.0 becomes R$ 150,00.
        NumberFormat formatador = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

        Currency currency = Currency.getInstance("BRL");
        formatador.setCurrency(currency);

        durationHolder.priceText.setText(formatador.format(duration.price) + "");
        // Each branch sets both the background and the price color, so a recycled card never keeps
        // another item's selected look.
        if (duration.selected) {
            durationHolder.layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.selected_1));
            durationHolder.priceText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, android.R.color.white));
        } else {
            durationHolder.layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.blue_1));
            durationHolder.priceText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.selected_1));
        }

        // The first call turns on uniform auto-sizing, and the second replaces its default range
        // with 8 to 20 sp in 2 sp steps, so text shrinks within that range to fit the card.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(durationHolder.durationText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(durationHolder.durationText, 8, 20, 2, TypedValue.COMPLEX_UNIT_SP);

        TextViewCompat.setAutoSizeTextTypeWithDefaults(durationHolder.priceText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(durationHolder.priceText, 8, 20, 2, TypedValue.COMPLEX_UNIT_SP);

        // The listener receives the option's own id, not the row position.
        durationHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onCardSelected(duration.id, v);
            }
        });
    }

    /**
     * The item id is the position, not the option id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
