/*
 * Shows one package for purchase, built entirely from intent extras: id, name, price, price_from
 * and description. onCreate postpones the shared-element enter transition and resumes it once the
 * package image has loaded or failed. The buy button goes to ChooseCardActivity with request code
 * 2345 if the user has a payment id. Otherwise it goes to EditProfileActivity with code 2349, and
 * a successful return from there opens card selection. A successful 2345 return sets RESULT_OK and
 * closes this screen. FensaLioFinished handles a "GetDetails" reply by rebinding the extras, or by
 * finishing on an error code.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import androidx.core.view.ViewCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.FensaLio.WebServices.PackageService.CustomPackageService;
import com.FensaLio.WebServices.ProductService.ProductEntity;
import com.FensaLio.WebServices.ProductService.ResultSetOfProductEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class PackageDetailActivity extends BaseActivity {

    /**
     * Defaults to -1 when the "id" extra is missing. It keys both the image URL and the
     * "package_id" extra.
     */
    private int         packageId;
    private ImageView   imageView;
    private TextView    nameView;
    private TextView    priceView;
    private TextView    priceFromView;
    private TextView    descriptionView;
    private TextView    addProductButton;
    /**
     * The price is passed on as "package_total", and the bindPrices line uses it in the "por"
     * label. priceFrom feeds the "de" label.
     */
    private Double      price;
    private Double      priceFrom;
    private ViewFlipper viewFlipper;
    private String      name;
    private String      description;

    /**
     * With price 99.9 and priceFrom 150, the labels read "por R$ 99,90" and "de R$ 150,00" in
     * Brazilian Portuguese format. Name and description are copied unchanged.
     */
    private void bindPrices () {
        NumberFormat format =
                NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        format.setCurrency(Currency.getInstance("BRL"));
        nameView.setText(name);
        priceView.setText("por " + format.format(price));
        priceFromView.setText("de " + format.format(priceFrom));
        descriptionView.setText(description);
    }

    protected void setupAddButton () {
        addProductButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        trackSelectContent("Click", "Comprar Pacote");
                        // Only a positive userPaymentId goes straight to card choice. Zero or a
                        // negative value first shows a toast and opens profile editing with
                        // redirect=true.
                        if (session.getCurrentUser().userPaymentId > 0) {
                            Intent intent = new Intent(
                                    PackageDetailActivity.this,
                                    ChooseCardActivity.class
                            );
                            intent.putExtra("package_id", packageId);
                            intent.putExtra("package_total", price);
                            startActivityForResult(intent, 2345);
                        } else {
                            Toast.makeText(PackageDetailActivity.this,
                                    "Você precisa atualizar seus dados para prosseguir", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(
                                    PackageDetailActivity.this, EditProfileActivity.class
                            );
                            intent.putExtra("redirect", true);
                            startActivityForResult(intent, 2349);
                        }
                    }
                }
        );
    }

    protected void bindViews () {
        nameView         = findViewById(R.id.txName);
        priceView        = findViewById(R.id.txPrice);
        priceFromView    = findViewById(R.id.txPriceFrom);
        descriptionView  = findViewById(R.id.txDescription);
        TextView howToUseView =
                findViewById(R.id.txHowToUse);
        addProductButton =
                findViewById(R.id.txAddProduct);
        imageView        = findViewById(R.id.image);
        // These names link the views to the shared elements of the enter transition that onCreate
        // postpones.
        ViewCompat.setTransitionName(nameView, "txName");
        ViewCompat.setTransitionName(descriptionView, "txDescription");
        ViewCompat.setTransitionName(priceView, "txPrice");
        ViewCompat.setTransitionName(priceFromView, "txPriceFrom");
        ViewCompat.setTransitionName(imageView, "image");
        viewFlipper      = findViewById(R.id.viewFlipper);
    }

    @Override
    public void FensaLioFinished (String methodName, Object data) {
        // The product in the reply is not read; success rebinds the values from the extras and
        // shows child 1.
        if (methodName.equals("GetDetails")) {
            ResultSetOfProductEntity productResult =
                    (ResultSetOfProductEntity) data;
            ProductEntity product = productResult.data;
            if (productResult.code != 0) {
                Toast.makeText(this, productResult.message, Toast.LENGTH_LONG)
                        .show();
                finish();
            } else {
                bindPrices();
                viewFlipper.setDisplayedChild(1);
            }
        }
    }

    @Override
    protected void onActivityResult (
            int requestCode, int resultCode, Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Cancelling either child screen leaves this one open and
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2345) {
                // Card choice finished successfully, so this screen reports RESULT_OK and closes.
                setResult(RESULT_OK);
                finish();
            }
            if (requestCode == 2349) {
                // After the profile is updated, card choice opens with the same extras as the
                // button. Its result comes back as 2345.
                Intent intent = new Intent(
                        this,
                        ChooseCardActivity.class
                );
                intent.putExtra("package_id", packageId);
                intent.putExtra("package_total", price);
                startActivityForResult(intent, 2345);
            }
        }
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the transition waits for the image. Both listener
        // callbacks resume it, so a failed load does not hold the screen back.
        supportPostponeEnterTransition();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        screenName = "Comprar Pacote";
        CustomPackageService packageService =
                new CustomPackageService(this);
        // Missing extras give -1 for the id, 0.00 for both prices and null for the text fields.
        packageId   = getIntent().getIntExtra("id", -1);
        name        = getIntent().getStringExtra("name");
        price       = getIntent().getDoubleExtra("price", 0.00);
        priceFrom   = getIntent().getDoubleExtra("price_from", 0.00);
        description = getIntent().getStringExtra("description");
        setupToolbar(true);
        bindViews();
        setupAddButton();
        String imageUrl =
                "https://images.example" +
                "/GetImage.ashx?Id=" + packageId +
                "&ImageEntity=" + "package";
        // Resume the shared element transition once the image has loaded, or failed to
        ImageLoader.getInstance().displayImage(imageUrl, imageView, null, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete (
                    String imageUri, View view, Bitmap loadedImage
            ) {
                supportStartPostponedEnterTransition();
            }

            @Override
            public void onLoadingFailed (
                    String imageUri, View view, FailReason failReason
            ) {
                supportStartPostponedEnterTransition();
            }
        });
        // The views are filled and child 1 shown right away, without waiting for a reply.
        bindPrices();
        viewFlipper.setDisplayedChild(1);
    }
}
