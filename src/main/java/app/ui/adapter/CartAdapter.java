/*
 * Shows cart products in a RecyclerView, one row per Product with its name, quantity and line
 * total, and passes row actions to an ItemActionListener keyed by productId. The adapter holds the
 * caller's list by reference. getProducts and getProductById therefore work on the same entries
 * the rows are bound from, and changes made through them appear only after the owner asks the
 * RecyclerView to rebind. Each bind attaches new click, long-click and button listeners that
 * capture that row's Product.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.wallet.callback.ItemActionListener;

import com.priraren.smartspa.R;
import com.priraren.smartspa.dao.Product;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to build the confirmation dialog and read its strings, so it must be a context that
     * AlertDialog.Builder can show a dialog from.
     */
    private Context context;
    private List<Product> products;
    private ItemActionListener listener;

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, quantityText, totalText;
        public ImageView minusButton, plusButton;

        public CartViewHolder(View view) {
            super(view);

            // The row container is looked up but not kept; only the text and button views are
            // stored on the holder.
            LinearLayout layout = view.findViewById(R.id.layItem);
            nameText = view.findViewById(R.id.txProductName);
            quantityText = view.findViewById(R.id.txItemQuantity);
            totalText = view.findViewById(R.id.txItemTotalValue);
            minusButton = view.findViewById(R.id.imgCartMinus);
            plusButton = view.findViewById(R.id.imgCartPlus);
        }
    }

    public CartAdapter(Context context, ItemActionListener listener, List<Product> products) {
        this.context = context;
        this.listener = listener;
        this.products = products;
    }

    /**
     * Linear scan that returns the first product whose productId matches, or null when none does,
     * so callers must check for null. If ids repeat, later entries with the same id are never
     * returned.
     */
    public Product getProductById(int id) {
        for (Product product : this.products) {
            if (product.productId == id) {
                return product;
            }
        }
        return null;
    }

    public List<Product> getProducts() {
        return products;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_cart_item, parent, false);

        return new CartAdapter.CartViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Product product = products.get(position);

        CartViewHolder cartHolder = (CartViewHolder) holder;

        cartHolder.nameText.setText(product.name);
        cartHolder.quantityText.setText(product.quantity + "");

        // A sale price above zero wins; a sale price of zero or less falls back to the list price.
        // Example: quantity 3, salePrice 0 and price 12.5 give a total of 37.5.
        double price = product.salePrice > 0 ? product.salePrice : product.price;

        // String.format uses the device's default locale, so the separator follows it: 37.5 prints
        // as "R$ 37.50" or "R$ 37,50".
        cartHolder.totalText.setText("R$ " + String.format("%.2f", product.quantity * price));

        // The minus button reports this product through onEditClicked, together with the tapped
        // view.
        cartHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClicked(product.productId, v);
            }
        });
        // A long press asks for confirmation first. Only the positive button reaches the listener,
        // through onItemChosen; the negative button just closes the dialog.
        cartHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogInterface.OnClickListener dialogClickListener =
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        listener.onItemChosen(product.productId);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.are_you_sure_product));
                builder.setPositiveButton(context.getString(R.string.yes),
                        dialogClickListener);
                builder.setNegativeButton(context.getString(R.string.no),
                        dialogClickListener);
                builder.show();
                // Returning false tells the framework the long click was not consumed.
                return false;
            }
        });

        // The plus button reports this product through onDeleteClicked, together with the tapped
        // view.
        cartHolder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClicked(product.productId, v);
            }
        });
    }

    /**
     * The item id is the position, so an id follows the slot rather than the product and shifts
     * when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
