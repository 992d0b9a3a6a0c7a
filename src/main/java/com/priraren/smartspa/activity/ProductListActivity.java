/*
 * Lists products for the city stored in preferences and opens ProductDetailActivity for the card
 * tapped. onCreate binds the views, sets up the RecyclerView and calls GetProductsAsync.
 * FensaLioFinished wraps the result in a ProductAdapter and flips from the first ViewFlipper child
 * to the second. onCardSelected copies the card's name and price text into the extras and pairs
 * three card views for a shared-element transition.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.prefs.core.PreferencesHelper;
import app.ui.adapter.ProductAdapter;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.ProductService.CustomProductService;
import com.FensaLio.WebServices.ProductService.ResultSetOfListOfProductEntity;
import com.FensaLio.WebServices.ProductService.VectorProductEntity;
import com.priraren.smartspa.R;

public class ProductListActivity extends BaseActivity implements CardClickListener {

    private RecyclerView recyclerView;
    private ViewFlipper viewFlipper;

    /**
     * Set only when GetProducts succeeds, and stays null after an error.
     */
    private ProductAdapter productAdapter;
    private CustomProductService productService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        screenName = "Comprar Produtos - Escolher";
        setupTransitions();

        productService = new CustomProductService(this);

        setupToolbar(true);
        bindViews();
        setupRecyclerView();
        loadProducts();
    }

    private void loadProducts() {
        viewFlipper.setDisplayedChild(0);
        try {
            // An empty string is sent as the city when none has been stored.
            String city = PreferencesHelper.getString("city_state_selected", "");
            productService.GetProductsAsync(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    protected void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {

        // Only GetProducts is handled. On a non-zero code the message is shown and no adapter is
        // set, but the second child is still shown, which leaves an empty list.
        if (methodName.equals("GetProducts")) {
            ResultSetOfListOfProductEntity result = ((ResultSetOfListOfProductEntity) data);
            VectorProductEntity products = result.data;
            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                productAdapter = new ProductAdapter(this, this, products);
                recyclerView.setAdapter(productAdapter);
            }
            viewFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onCardSelected(int id, View view) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        Bundle bundle = new Bundle();

        TextView nameView = (TextView) view.findViewById(R.id.txName);
        TextView priceView = (TextView) view.findViewById(R.id.txPrice);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        // Track click event
        trackSelectContent("Click", nameView.getText().toString());

        // The detail screen reads "id" with getIntExtra, so it must stay an int. It holds the
        // product id that the adapter reports.
        intent.putExtra("id", id);
        // Name and price go as the card's display text, so the detail screen shows the price
        // already formatted without fetching it again.
        intent.putExtra("name", nameView.getText().toString());
        intent.putExtra("price", priceView.getText().toString());

        // Below Lollipop an empty Bundle is passed as options, which starts the detail screen
        // without a shared-element transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this,
                            Pair.create(nameView, "txName"),
                            Pair.create(priceView, "txPrice"),
                            Pair.create(imageView, "image")
                    );
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent, bundle);
        }
    }
}
