/*
 * Offers one suggested product during session booking before moving on to
 * HomeScheduleStep3Activity. onCreate copies the service list from the extras into a
 * VectorServiceEntity, reads the branch id and the service id, and calls
 * GetProductSuggestionsAsync. FensaLioFinished shows the first suggestion, or goes straight to
 * step 3 with no product when the call reports an error. Confirming stores the product's id, title
 * and price in preferences and declining clears them. Both choices forward the services and the
 * branch id to step 3 under request code 3321, and a RESULT_OK from there is passed back before
 * this screen closes.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.TextViewCompat;

import app.storage.prefs.core.PreferencesHelper;
import app.client.core.util.AppUtils;

import com.FensaLio.WebServices.ProductService.CustomProductService;
import com.FensaLio.WebServices.ProductService.ProductEntity;
import com.FensaLio.WebServices.ProductService.ResultSetOfListOfProductEntity;
import com.FensaLio.WebServices.ServiceEntity;
import com.FensaLio.WebServices.VectorServiceEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ProductSuggestionActivity extends BaseProfessionalActivity {

    private TextView nameView;
    private TextView priceView;
    private TextView descriptionView;
    private TextView confirmView;
    private TextView cancelView;
    private ViewFlipper viewFlipper;

    private ImageView productImage;

    private ProgressBar progressBar;

    private CustomProductService productService;
    private int serviceId;

    private ProductEntity product;

    /**
     * Holds the list from the extras. The same entries are copied into serviceVector, which is
     * what step 3 receives in its "suggestionService" extra.
     */
    private List<ServiceEntity> services;
    private VectorServiceEntity serviceVector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportPostponeEnterTransition();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_suggestion);
        screenName = "Agendar Sessão – Incluir Produto";

        // Branch id passed by the previous screen, -1 for a home session
        branchId = getIntent().getIntExtra("isSpaSchedule", -1);

        serviceVector = new VectorServiceEntity();
        // The extra must be a serializable List of ServiceEntity. A null here would throw in
        // the loop below.
        services = (List<ServiceEntity>) getIntent().getSerializableExtra("suggestionService");

        for (ServiceEntity service : services)
            serviceVector.add(service);

        setShowProgress(true);

        productService = new CustomProductService(this);

        // Selected service id stored in preferences
        serviceId = PreferencesHelper.getInt("serviceId", -1);

        setupToolbar(true);
        bindViews();
        bindClickListeners();
        loadSuggestion();
    }

    private void loadSuggestion() {
        viewFlipper.setDisplayedChild(0);
        try {
            String city = PreferencesHelper.getString("city_state_selected", "");
            // An empty city string is sent when none is stored, and serviceId is -1 when no
            // service has been saved.
            productService.GetProductSuggestionsAsync(serviceId, city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProduct() {
        descriptionView.setText(product.description);
        Currency brCurrency = Currency.getInstance("BRL");
        NumberFormat brFormatter = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        brFormatter.setCurrency(brCurrency);

        nameView.setText(product.title);
        // The pt-BR locale with BRL formats a price of 49.9 as R$ 49,90. This line shows price,
        // not salePrice.
        priceView.setText("" + brFormatter.format(product.price) + "");

        String productUrl = "https://api.example/GetImage.ashx?Id=" + product.id + "&ImageEntity=product";
        AppUtils.loadImage(this, productUrl, progressBar, productImage);
    }

    protected void bindClickListeners() {
        // Uniform autosize lets the decline label shrink from 20sp down to 12sp, in 2sp steps, to
        // fit its box.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(cancelView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(cancelView, 12, 20, 2, TypedValue.COMPLEX_UNIT_SP);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Track click event
                trackSelectContent("Click", "Sim");

                Intent intent = new Intent(ProductSuggestionActivity.this, HomeScheduleStep3Activity.class);

                // These three preference keys carry the choice to step 3 instead of extras. Each
                // choice overwrites all three, so an earlier suggestion cannot linger.
                PreferencesHelper.putInt("suggestionProductId", product.id);
                PreferencesHelper.putString("suggestionProductName", product.title);
                // A positive salePrice wins, otherwise price is used. For example, a salePrice of
                // 0.0 and a price of 80.0 store 80.0.
                PreferencesHelper.putDouble("suggestionProductPrice", (product.salePrice > 0.0) ? product.salePrice : product.price);

                intent.putExtra("suggestionService", serviceVector);
                intent.putExtra("isSpaSchedule", branchId);

                startActivityForResult(intent, 3321);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Track click event
                trackSelectContent("Click", "Não, Obrigado!");

                Intent intent = new Intent(ProductSuggestionActivity.this, HomeScheduleStep3Activity.class);

                // Declining clears the keys with -1, null and 0.0, the same values written when
                // the suggestion call fails.
                PreferencesHelper.putInt("suggestionProductId", -1);
                PreferencesHelper.putString("suggestionProductName", null);
                PreferencesHelper.putDouble("suggestionProductPrice", 0.0);

                intent.putExtra("suggestionService", serviceVector);
                intent.putExtra("isSpaSchedule", branchId);

                startActivityForResult(intent, 3321);
            }
        });
    }

    protected void bindViews() {
        nameView = (TextView) findViewById(R.id.txName);
        priceView = (TextView) findViewById(R.id.txPrice);
        descriptionView = (TextView) findViewById(R.id.txDescription);
        productImage = (ImageView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        confirmView = (TextView) findViewById(R.id.txConfirm);
        cancelView = (TextView) findViewById(R.id.txCancel);
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("GetProductSuggestions")) {
            ResultSetOfListOfProductEntity rsoolope = ((ResultSetOfListOfProductEntity) data);
            // A non-zero code goes straight to step 3 with the suggestion cleared, so booking
            // continues without a product. This screen stays behind it with the first child still
            // shown.
            if (rsoolope.code != 0) {
                Intent intent = new Intent(ProductSuggestionActivity.this, HomeScheduleStep3Activity.class);

                PreferencesHelper.putInt("suggestionProductId", -1);
                PreferencesHelper.putString("suggestionProductName", null);
                PreferencesHelper.putDouble("suggestionProductPrice", 0.0);

                intent.putExtra("suggestionService", serviceVector);
                intent.putExtra("isSpaSchedule", branchId);

                startActivityForResult(intent, 3321);
            } else {
                // Only the first entry of the returned list is offered, so a successful result
                // must hold at least one.
                product = rsoolope.data.get(0);
                showProduct();
                viewFlipper.setDisplayedChild(1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing RESULT_OK up lets the screen that started this one react to the finished
        // booking. Any other result leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 3321) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
