/*
 * Shows one product. The name and price arrive as extras from the list screen and appear at once,
 * while the image loads from a server URL built from the id. The description, instructions and
 * sale link come from an async GetDetails call. FensaLioFinished stores the returned entity, fills
 * the fields and flips from the first ViewFlipper child to the second, or it shows the error and
 * closes the screen. The buy button opens the product's sale URL with whatever app handles
 * ACTION_VIEW.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.view.ViewCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.FensaLio.WebServices.ProductService.CustomProductService;
import com.FensaLio.WebServices.ProductService.ProductEntity;
import com.FensaLio.WebServices.ProductService.ResultSetOfProductEntity;
import com.priraren.smartspa.R;

public class ProductDetailActivity extends BaseActivity {

    private TextView nameView;
    private TextView priceView;
    private TextView descriptionView;
    private TextView howToUseView;
    private TextView addProductView;
    private ViewFlipper viewFlipper;

    private ImageView productImage;

    private CustomProductService productService;
    private int productId;
    private String productName;
    private String productPrice;

    /**
     * Null until GetDetails returns successfully. populateProduct and the buy click both read it.
     */
    private ProductEntity product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter transition is postponed before super.onCreate. The image listener resumes it,
        // so the shared image animates in once it has loaded, or at once when it fails to.
        supportPostponeEnterTransition();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        screenName = "Comprar Produto";
        productService = new CustomProductService(this);

        // Retrieve shared product data from main product list
        productId = getIntent().getIntExtra("id", -1);
        // Name and price are the list card's display text, already formatted, so showProductInfo
        // can show them before GetDetails returns.
        productName = getIntent().getStringExtra("name");
        productPrice = getIntent().getStringExtra("price");

        setupToolbar(true);
        bindViews();
        showProductInfo();

        // The product id picks the image, and the same id goes to GetDetails.
        String imageUrl = "https://api.example/GetImage.ashx?Id=" + productId + "&ImageEntity=product";
        SimpleImageLoadingListener listener = new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                supportStartPostponedEnterTransition();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                supportStartPostponedEnterTransition();
            }
        };
        // Passing null for the options leaves the image loader's default display options in use.
        ImageLoader.getInstance().displayImage(imageUrl, productImage, null, listener);

        loadProductDetails();
    }

    private void loadProductDetails() {
        // The first child stays on screen until GetDetails returns. If starting the call throws,
        // the exception is only printed.
        viewFlipper.setDisplayedChild(0);
        try {
            productService.GetDetailsAsync(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateProduct() {
        descriptionView.setText(product.description);
        howToUseView.setText(product.instructions);

        // The buy button is made visible only for a non-empty sale URL. Otherwise it keeps the
        // visibility the layout gives it.
        if (product.saleUrl != null && !product.saleUrl.isEmpty()) {
            addProductView.setVisibility(View.VISIBLE);
        }
    }

    protected void showProductInfo() {
        nameView.setText(productName);
        priceView.setText(productPrice);
        // The listener reads product.saleUrl at click time, not here, because product is still
        // null at this point.
        addProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Track click event
                trackSelectContent("Click", "Comprar Produto");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(product.saleUrl));
                startActivity(intent);
            }
        });
    }

    protected void bindViews() {
        nameView = (TextView) findViewById(R.id.txName);
        priceView = (TextView) findViewById(R.id.txPrice);
        descriptionView = (TextView) findViewById(R.id.txDescription);
        howToUseView = (TextView) findViewById(R.id.txHowToUse);
        addProductView = (TextView) findViewById(R.id.txAddProduct);
        productImage = (ImageView) findViewById(R.id.image);

        // These names match the ones paired in ProductListActivity.onCardSelected, so the name,
        // price and image animate in from the tapped card.
        ViewCompat.setTransitionName(nameView, "txName");
        ViewCompat.setTransitionName(priceView, "txPrice");
        ViewCompat.setTransitionName(productImage, "image");

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("GetDetails")) {
            ResultSetOfProductEntity result = ((ResultSetOfProductEntity) data);
            product = result.data;
            // On a non-zero code the message is shown and the screen closes, so the details are
            // never shown.
            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                finish();
            } else {
                populateProduct();
                viewFlipper.setDisplayedChild(1);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button acts like back rather than going to a parent screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
