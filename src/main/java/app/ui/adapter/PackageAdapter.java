/*
 * Shows purchased packages as cards with a title, description, purchase date, image, and a
 * struck-through original price beside the sale price. A tap sends the purchase id to a
 * CardClickListener. Prices are formatted in Brazilian reais with the Portuguese labels "de" and
 * "por", and the image is requested through AppUtils with a URL built from the package id.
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

import app.wallet.callback.CardClickListener;
import app.client.core.util.AppUtils;

import com.FensaLio.WebServices.PackageService.PackagePurchaseEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PackagePurchaseEntity> packages;
    private CardClickListener listener;

    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, priceText, priceFromText, descriptionText, dateText;
        public ImageView image;
        public ProgressBar progressBar;

        public PackageViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.txName);
            priceText = view.findViewById(R.id.txPrice);
            priceFromText = view.findViewById(R.id.txPriceFrom);
            descriptionText = view.findViewById(R.id.txDescription);
            image = view.findViewById(R.id.image);
            progressBar = view.findViewById(R.id.progressBar);
            dateText = view.findViewById(R.id.txDate);
        }
    }

    public PackageAdapter(Context context, CardClickListener listener, List<PackagePurchaseEntity> packages) {
        this.context = context;
        this.packages = packages;
        this.listener = listener;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_package_item, parent, false);

        return new PackageAdapter.PackageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PackagePurchaseEntity pkg = packages.get(position);

        PackageViewHolder packageHolder = (PackageViewHolder) holder;

        packageHolder.nameText.setText(pkg.packageTitleField);

        // A new formatter is built on every bind with the pt-BR locale and BRL, so 99.9 is shown
        // as R$ 99,90.
        NumberFormat formatador = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

        Currency currency = Currency.getInstance("BRL");
        formatador.setCurrency(currency);

        packageHolder.descriptionText.setText(pkg.description);

        packageHolder.dateText.setText(AppUtils.formatDate(pkg.purchaseDate));

        // The sale price gets the label "por" and the original price the label "de", giving pairs
        // such as "de R$ 120,00" and "por R$ 99,90".
        packageHolder.priceText.setText("por " + formatador.format(pkg.packageSalePriceField));

        packageHolder.priceFromText.setText("de " + formatador.format(pkg.packagePriceField));

        // The strike flag is ORed into the existing paint flags, so other flags are kept and
        // applying it again to a recycled row has no further effect.
        packageHolder.priceFromText.setPaintFlags(packageHolder.priceFromText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The image is looked up by packageIdField, while the click handler below reports pkg.id;
        // these are two separate fields of the entity.
        String imageUrl = "https://media-host.example/GetImage.ashx?Id=" + pkg.packageIdField + "&ImageEntity=package";

        AppUtils.loadPackageImage(context, imageUrl, packageHolder.progressBar, packageHolder.image);

        packageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardSelected(pkg.id, v);
            }
        });
    }

    /**
     * The item id is the position, not the purchase id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
