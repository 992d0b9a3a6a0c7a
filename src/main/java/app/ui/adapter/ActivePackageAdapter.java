/*
 * Renders a list of packages as cards showing title, a sale price above a struck-through original
 * price, a description and a remote image, and reports taps by package id to the
 * CardClickListener. The list is held by reference, so findById and getItemCount see whatever the
 * caller's list holds at call time. Each bind formats both prices with a Brazilian-real currency
 * formatter and builds the image address from the package id.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.util.AppUtils;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.PackageService.PackageEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ActivePackageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PackageEntity> packages;
    private CardClickListener listener;

    public ActivePackageAdapter(Context context, CardClickListener listener, List<PackageEntity> packages){

        this.context = context;
        this.packages = packages;
        this.listener = listener;

    }

    /**
     * Linear scan that returns the first package whose id matches, or null when none does or the
     * list is empty.
     */
    public PackageEntity findById(int id) {
        for (PackageEntity ent : packages) {
            if (ent.id == id ) return ent;
        }
        return null;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_package_item, parent, false);
        PackageViewHolder viewHolder = new PackageViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final PackageEntity pkg = packages.get(position);
        final PackageViewHolder viewHolder = (PackageViewHolder) holder;

        viewHolder.nameLabel.setText(pkg.title);

        // A new pt-BR formatter is built on each bind; with BRL set, a salePrice of 1234.5 becomes
        // "R$ 1.234,50", so the label reads "por R$ 1.234,50".
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        format.setCurrency(Currency.getInstance("BRL"));
        viewHolder.priceLabel.setText("por " + format.format(pkg.salePrice));
        viewHolder.fromPriceLabel.setText("de " + format.format(pkg.price));
        // The strike-through bit is OR'd into the existing paint flags, so other flags on the
        // label survive; every row sets it, so a recycled holder never shows the original price
        // unstruck.
        viewHolder.fromPriceLabel.setPaintFlags(viewHolder.fromPriceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        viewHolder.descriptionLabel.setText(pkg.description);

        // The image address carries the package id and a "package" entity tag; loading is handed
        // to AppUtils together with the row's progress bar and image view.
        String url = "https://media-host.example/GetImage.ashx?Id=" + pkg.id + "&ImageEntity=package";
        AppUtils.loadImage(context, url, viewHolder.progressBar, viewHolder.imageView);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the package id captured at bind time, not the row position, so the
                // receiver can resolve it with findById.
                listener.onCardSelected(pkg.id, view);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {

        public TextView nameLabel;
        public TextView priceLabel;
        public TextView fromPriceLabel;
        public TextView descriptionLabel;
        public ImageView imageView;
        public ProgressBar progressBar;

        public PackageViewHolder(View view){

            super(view);
            nameLabel = (TextView) view.findViewById(R.id.txName);
            priceLabel = (TextView) view.findViewById(R.id.txPrice);
            fromPriceLabel = (TextView) view.findViewById(R.id.txPriceFrom);
            descriptionLabel = (TextView) view.findViewById(R.id.txDescription);

            imageView = (ImageView) view.findViewById(R.id.image);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);


        }
    }
}
