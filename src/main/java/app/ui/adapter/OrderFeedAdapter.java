/*
 * Renders orders as feed cards with number, date, time, status and total, hides the bottom divider
 * on the last card, and reports taps by order id to the CardClickListener. Unlike the other list
 * adapters here, it uses order ids as item ids rather than positions. findById scans the same
 * list, so the id a tap reports can be resolved back to its order.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.util.AppUtils;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.ProductService.OrderEntity;
import com.priraren.smartspa.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class OrderFeedAdapter extends RecyclerView.Adapter {

    private List<OrderEntity> orders;
    private CardClickListener listener;

    public OrderFeedAdapter(Context context, CardClickListener listener, List<OrderEntity> orders){

        this.orders = orders;
        this.listener = listener;

    }

    /**
     * Returns the first order with the given id, or null when none matches.
     */
    public OrderEntity findById(int id) {
        for (OrderEntity ent : orders) {
            if (ent.id == id) return ent;
        }
        return null;
    }

    @Override
    public OrderFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_feed_item, parent, false);
        OrderFeedViewHolder viewHolder = new OrderFeedViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the order's id as the item id, which stays with the order if the list is reordered;
        // two orders that share an id would share an item id.
        return orders.get(position).id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The order captured here is the one the click listener reports, fixed at bind time.
        final OrderEntity order = orders.get(position);
        final OrderFeedViewHolder viewHolder = (OrderFeedViewHolder) holder;

        // The formatted text must contain a space. The first token goes to the date label and the
        // second to the time label. Without a space, dateAndTime[1] throws
        // ArrayIndexOutOfBoundsException, and tokens after the second are dropped.
        String date = AppUtils.formatDateTime(order.orderDate);
        String[] dateAndTime = date.split(" ");

        // The label reads "Pedido " followed by the numeric id, for example "Pedido 57".
        viewHolder.orderLabel.setText("Pedido " + order.id);
        viewHolder.dateLabel.setText(dateAndTime[0]);
        viewHolder.timeLabel.setText(dateAndTime[1]);
        viewHolder.statusLabel.setText(order.generalStatus);

        double amount = order.amount;
        // The pt-BR formatter with BRL shows an amount of 89.9 as "Total R$ 89,90".
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        format.setCurrency(Currency.getInstance("BRL"));

        viewHolder.totalLabel.setText("Total " + format.format(amount));

        // Only the row at index size-1 hides its divider; the else branch restores the divider on
        // a holder recycled from the former last row.
        if (position == orders.size()-1) {
            viewHolder.bottomDivider.setVisibility(View.GONE);
        } else {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCardSelected(order.id, view);
            }
        });

    }

    public static class OrderFeedViewHolder extends RecyclerView.ViewHolder {

        public TextView orderLabel;
        public TextView dateLabel;
        public TextView timeLabel;
        public TextView totalLabel;

        public TextView statusLabel;

        public View bottomDivider;

        public OrderFeedViewHolder(View view){

            super(view);

            orderLabel = (TextView) view.findViewById(R.id.txOrder);

            dateLabel = (TextView) view.findViewById(R.id.txDate);
            timeLabel = (TextView) view.findViewById(R.id.txTime);
            final TextView shipLabel = (TextView) view.findViewById(R.id.txShip);
            totalLabel = (TextView) view.findViewById(R.id.txTotal);
            statusLabel = (TextView) view.findViewById(R.id.txStatus);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            CircleImageView profileImage = (CircleImageView) view.findViewById(R.id.imgUser);
            bottomDivider = view.findViewById(R.id.vwBottom);

            View topDivider = view.findViewById(R.id.vwTop);

        }

    }
}
