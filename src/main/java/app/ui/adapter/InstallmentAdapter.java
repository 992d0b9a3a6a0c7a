/*
 * Lists installment options as rows such as "3x R$ 40,00 (R$ 120,00)", colours the entry whose
 * selected flag is set differently from the rest, and lets callers look up an option by its
 * installment count. The adapter reads selection from each entity's selected flag and never writes
 * it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.callback.InstallmentListener;

import com.FensaLio.WebServices.PackageService.OrderInterestEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Installment options. A tap reports the installment count, not the row position, through
 * onInstallmentClicked.
 */
public class InstallmentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderInterestEntity> installments;
    private InstallmentListener listener;

    public InstallmentAdapter(Context context, InstallmentListener listener, List<OrderInterestEntity> installments){

        this.context = context;
        this.listener = listener;
        this.installments = installments;

    }

    /**
     * Returns the first option whose installment count equals number, or null if none does; when a
     * count appears twice, only the first entry is returned.
     */
    public OrderInterestEntity findByInstallment(int number) {
        for (OrderInterestEntity oi : installments) {
            if (oi.installment == number) return oi;
        }
        return null;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change what the adapter
     * shows.
     */
    public List<OrderInterestEntity> getInstallments() {
        return installments;
    }

    @Override
    public InstallmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_parcela_item, parent, false);
        InstallmentViewHolder viewHolder = new InstallmentViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return installments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final OrderInterestEntity interest = installments.get(position);
        final InstallmentViewHolder viewHolder = (InstallmentViewHolder) holder;

        // The formatter is built on each bind with pt-BR and BRL, so the decimal comma and
        // thousands dot are fixed whatever the device locale.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        format.setCurrency(Currency.getInstance("BRL"));
        // The grand total is the count times the per-installment amount; for example, 3 × 40.0 =
        // 120.0 is shown as "R$ 120,00" in parentheses.
        String total = format.format(interest.installment * interest.installmentAmount);

        viewHolder.installmentLabel.setText(interest.installment +"x " + format.format(interest.installmentAmount) + " (" + total+ ")" );

        // Both branches set a colour because a recycled holder otherwise keeps the colour of the
        // row it showed before.
        if (interest.selected) {
            viewHolder.installmentLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.light_color));
        } else {
            viewHolder.installmentLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_1));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInstallmentClicked(interest.installment);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class InstallmentViewHolder extends RecyclerView.ViewHolder
    {
        public TextView installmentLabel;

        public InstallmentViewHolder(View view){

            super(view);
            installmentLabel = (TextView) view.findViewById(R.id.txParcela);
        }

    }
}
