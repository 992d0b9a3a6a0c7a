/*
 * Shows products as cards with title, price and a remote thumbnail, and reports taps by product id
 * to the CardClickListener. The list is held by reference, and each bind reads one entry by
 * position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.util.AppUtils;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.ProductService.ProductEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductEntity> products;
    private CardClickListener listener;

    public ProductAdapter(Context context, CardClickListener listener, List<ProductEntity> products) {

        this.context = context;
        this.products = products;
        this.listener = listener;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_product_item, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ProductEntity product = products.get(position);
        final ProductViewHolder viewHolder = (ProductViewHolder) holder;

        viewHolder.nameLabel.setText(product.title);

        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        format.setCurrency(Currency.getInstance("BRL"));
        // Prefixing an empty string only turns the formatted value into label text; a price of 25
        // shows as "R$ 25,00".
        viewHolder.priceLabel.setText("" + format.format(product.price));

        // The image address is built from the product id and a "product" entity tag, and loading
        // is handed to AppUtils with the row's progress bar and image view.
        String url = "https://media-host.example/GetImage.ashx?Id=" + product.id + "&ImageEntity=product";
        AppUtils.loadImage(context, url, viewHolder.progressBar, viewHolder.imageView);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the product id captured at bind time, not the row position.
                listener.onCardSelected(product.id, view);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they change whenever rows move.
        return position;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView nameLabel;
        public TextView priceLabel;

        public ImageView imageView;
        public ProgressBar progressBar;

        /**
         * Holds the name and price labels, plus the image view and progress bar that
         * AppUtils.loadImage receives on each bind.
         */
        public ProductViewHolder(View view){

            super(view);
            nameLabel = (TextView) view.findViewById(R.id.txName);
            priceLabel = (TextView) view.findViewById(R.id.txPrice);

            imageView = (ImageView) view.findViewById(R.id.image);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);


        }
    }
}
