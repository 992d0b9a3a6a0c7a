/*
 * Shows the lines of a shopping cart as numbered rows with quantity, product name and line amount.
 * It has no click handling and keeps only the list it was given.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FensaLio.WebServices.ProductService.ShoppingCartEntity;
import com.priraren.smartspa.R;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {

    private List<ShoppingCartEntity> entities;

    public OrderDetailAdapter(Context context, List<ShoppingCartEntity> entities){

        this.entities = entities;

    }

    @Override
    public OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_order_detail_item, parent, false);
        OrderDetailViewHolder viewHolder = new OrderDetailViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShoppingCartEntity entity = entities.get(position);
        OrderDetailViewHolder viewHolder = (OrderDetailViewHolder) holder;

        // Quantity and name are joined as "2x Name"; the amount is shown as given and is not
        // multiplied by the quantity here.
        viewHolder.productNameLabel.setText(entity.quantity + "x " + entity.productName);
        double value = entity.amount;
        // String.format without a locale follows the device default, so 12.5 reads "R$ 12.50" on
        // an English device and "R$ 12,50" on a Brazilian one.
        viewHolder.totalLabel.setText("R$ " + String.format("%.2f", value));

        // Row numbers are one-based and come from the adapter position, so the first row shows
        // "1".
        viewHolder.numberLabel.setText( "" + (position+1));

    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they change whenever rows are inserted or removed.
        return position;
    }

    public static class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView productNameLabel;
        public TextView totalLabel;

        public TextView numberLabel;

        public OrderDetailViewHolder(View view) {

            super(view);

            LinearLayout layItem = (LinearLayout) view.findViewById(R.id.layItem);
            productNameLabel = (TextView) view.findViewById(R.id.txProductName);
            totalLabel = (TextView) view.findViewById(R.id.txItemTotalValue);
            ImageView imgCartMinus = (ImageView) view.findViewById(R.id.imgCartMinus);
            ImageView imgCartPlus = (ImageView) view.findViewById(R.id.imgCartPlus);

            numberLabel = (TextView) view.findViewById(R.id.txNumber);


        }
    }
}
