/*
 * Shows one purchased package, identified by the "id" intent extra, after fetching its balance
 * with CustomPackageService.GetBalanceAsync. The answer arrives in FensaLioFinished under
 * "GetBalance". A non-zero code shows the message and closes the screen. Code 0 fills the views
 * and switches the ViewFlipper to its second child.
 */
package com.priraren.smartspa.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.FensaLio.WebServices.PackageService.CustomPackageService;
import com.FensaLio.WebServices.PackageService.PackagePurchaseEntity;
import com.FensaLio.WebServices.PackageService.ResultSetOfPackagePurchaseEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import app.client.core.util.AppUtils;

public class MyPackageDetailActivity extends BaseActivity {
    private TextView nameView;
    private TextView priceView;
    private TextView priceFromView;
    private TextView dateView;
    private TextView usageView;
    private TextView descriptionView;
    private TextView codeView;
    private ImageView imageView;
    private ProgressBar progressBar;
    private ViewFlipper flipper;
    private CustomPackageService packageService;
    private PackagePurchaseEntity packagePurchase;
    private int packageId;

    private void loadBalance() {
        try {
            // packageId is -1 when the launching intent had no "id" extra; the call is made with
            // that value all the same.
            packageService.GetBalanceAsync(packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPackage() {
        final String imageUrl = "https://images.example/GetImage.ashx?Id=" + packagePurchase.packageIdField + "&ImageEntity=package";

        AppUtils.loadImage(this, imageUrl, progressBar, imageView);

        // The pt-BR locale with BRL gives Brazilian real formatting; for example, 150.5 is shown
        // as R$ 150,50.
        final NumberFormat formato = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        formato.setCurrency(Currency.getInstance("BRL"));

        nameView.setText(packagePurchase.packageTitleField);
        dateView.setText(AppUtils.formatDate(packagePurchase.purchaseDate));

        // The sale price is prefixed with "por" and the list price with "de", so together they
        // read as an old price and a new price.
        priceView.setText("por " + formato.format(packagePurchase.packageSalePriceField));

        priceFromView.setText("de " + formato.format(packagePurchase.packagePriceField));
        // The strike-through flag is added with a bitwise OR, so the view's other paint flags are
        // kept.
        priceFromView.setPaintFlags(priceFromView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        descriptionView.setText(packagePurchase.description);
        codeView.setText("Código: " + packagePurchase.voucherCode);

        // Both numbers come from the nested discountVoucher, so it must not be null when
        // showPackage runs.
        usageView.setText("Utilizado " + packagePurchase.discountVoucher.usageQuantity + " vezes de um total de " + packagePurchase.discountVoucher.usageLimit);

        codeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Tapping the code puts the voucher code on the system clipboard under the label
                // "pacote" and confirms with a toast.
                ClipboardManager vClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData vClip = ClipData.newPlainText("pacote", packagePurchase.voucherCode);
                vClipboard.setPrimaryClip(vClip);

                Toast.makeText(MyPackageDetailActivity.this, "Código copiado para a área de transferência!", Toast.LENGTH_LONG).show();
            }
        });
    }

    protected void onPackageReady() {
    }

    protected void bindViews() {
        this.nameView = (TextView)this.findViewById(R.id.txName);
        this.priceView = (TextView)this.findViewById(R.id.txPrice);
        this.priceFromView = (TextView)this.findViewById(R.id.txPriceFrom);
        this.descriptionView = (TextView)this.findViewById(R.id.txDescription);
        this.codeView = (TextView)this.findViewById(R.id.txAddProduct);
        this.dateView = (TextView)this.findViewById(R.id.txDate);
        this.usageView = (TextView)this.findViewById(R.id.txUsage);
        this.imageView = (ImageView)this.findViewById(R.id.image);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
        this.flipper = (ViewFlipper)this.findViewById(R.id.viewFlipper);
    }

    public void FensaLioFinished(final String methodName, final Object data) {
        if (methodName.equals("GetBalance")) {
            final ResultSetOfPackagePurchaseEntity result = (ResultSetOfPackagePurchaseEntity)data;

            // The result is stored before the code is checked; showPackage reads it only when the
            // code is 0.
            this.packagePurchase = result.data;

            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                this.finish();
            }
            else {
                this.showPackage();
                // Child 1 is shown only after showPackage has filled the views.
                this.flipper.setDisplayedChild(1);
            }
        }
    }

    protected void onCreate(final Bundle savedInstanceState) {
        // The enter transition is postponed before super.onCreate.
        this.supportPostponeEnterTransition();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_package_detail);
        this.setShowProgress(true);
        this.packageService = new CustomPackageService(this);
        this.screenName = "Meu Pacote";
        this.packageId = this.getIntent().getIntExtra("id", -1);
        this.setupToolbar(true);
        this.bindViews();
        this.onPackageReady();
        this.loadBalance();
    }
}
