/*
 * Lists the active packages for the city stored in preferences and opens a detail screen for the
 * one tapped. onCreate binds the views, sets up the RecyclerView and starts the async requests.
 * FensaLioFinished receives the GetActive result, builds an ActivePackageAdapter over it and flips
 * from the first ViewFlipper child to the second. Tapping a card calls onCardSelected, which reads
 * the card's text views and the adapter's entity and starts the detail screen for a result under
 * request code 2932. When that screen returns RESULT_OK, onActivityResult offers a dialog that
 * leads to the user's package list.
 */
package com.priraren.smartspa.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.prefs.core.PreferencesHelper;
import app.ui.adapter.ActivePackageAdapter;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.PackageService.CustomPackageService;
import com.FensaLio.WebServices.PackageService.PackageEntity;
import com.FensaLio.WebServices.PackageService.ResultSetOfListOfPackageEntity;
import com.FensaLio.WebServices.PackageService.VectorPackageEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class PackageListActivity extends BaseActivity implements CardClickListener {

    private RecyclerView recyclerView;
    private ViewFlipper viewFlipper;

    /**
     * Set only when GetActive succeeds, and onCardSelected looks entities up in it, so it stays
     * null until then or after an error.
     */
    private ActivePackageAdapter packageAdapter;
    /**
     * The service is given this activity, and its results are handled in FensaLioFinished by
     * method name.
     */
    private CustomPackageService packageService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);
        screenName = "Comprar Pacotes - Escolher";
        setupTransitions();

        // Must exist before loadActivePackages, the last step of onCreate, which calls it.
        packageService = new CustomPackageService(this);

        setupToolbar(true);
        // bindViews must run before setupRecyclerView and loadActivePackages, since both use
        // recyclerView or viewFlipper.
        bindViews();
        setupRecyclerView();
        loadActivePackages();
    }

    /**
     * Shows the flipper's first child until FensaLioFinished switches to the list. Exceptions
     * thrown while starting the requests are only printed, and the first child stays on screen.
     */
    private void loadActivePackages() {
        viewFlipper.setDisplayedChild(0);
        try {
            // An empty string is sent as the city when none has been stored.
            String city = PreferencesHelper.getString("city_state_selected", "");
            packageService.GetActiveAsync(city);
            double amount = 700;
            packageService.CalculateInterestAsync(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yes tracks the click and opens MyPackageListActivity on top of this screen. No and cancel
     * only dismiss the dialog.
     */
    private void showUsePackageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PackageListActivity.this);
        builder.setMessage(getString(R.string.use_package_message));
        builder.setTitle(getString(R.string.use_package_title));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Track click event
                trackSelectContentWithCategory("Popup", "Click", getString(R.string.menu_my_package));
                Intent intent = new Intent(PackageListActivity.this, MyPackageListActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.no_later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alert = builder.create();
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    protected void setupRecyclerView() {
        recyclerView.setHasFixedSize(false);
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

        // Only GetActive is handled, so any other method name leaves the screen unchanged.
        if (methodName.equals("GetActive")) {
            ResultSetOfListOfPackageEntity result = ((ResultSetOfListOfPackageEntity) data);
            VectorPackageEntity packages = result.data;
            // A non-zero code shows the server message and sets no adapter. The second child is
            // still shown below, leaving an empty list.
            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                packageAdapter = new ActivePackageAdapter(this, this, packages);
                recyclerView.setAdapter(packageAdapter);
            }
            viewFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onCardSelected(int id, View view) {
        Intent intent = new Intent(this, PackageDetailActivity.class);
        Bundle bundle = new Bundle();

        TextView txName = (TextView) view.findViewById(R.id.txName);
        TextView txDescription = (TextView) view.findViewById(R.id.txDescription);
        TextView txPriceFrom = (TextView) view.findViewById(R.id.txPriceFrom);
        TextView txPrice = (TextView) view.findViewById(R.id.txPrice);
        ImageView image = (ImageView) view.findViewById(R.id.image);

        // Track click event
        trackSelectContent("Click", txName.getText().toString());

        // The adapter must hold an entity with this id. Its salePrice and price go into the extras
        // as the server sent them, while name and description are copied from the card's text.
        PackageEntity packageEntity = packageAdapter.findById(id);

        Currency brCurrency = Currency.getInstance("BRL");
        NumberFormat brFormatter = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        brFormatter.setCurrency(brCurrency);

        // The "id" extra carries the package id that the adapter reports.
        intent.putExtra("id", id);
        intent.putExtra("name", txName.getText().toString());
        intent.putExtra("description", txDescription.getText().toString());
        intent.putExtra("price", packageEntity.salePrice);
        intent.putExtra("price_from", packageEntity.price);

        // From Lollipop on, the five card views are paired with transition names so the detail
        // screen can animate them. Below that, an empty Bundle is passed as options, so no
        // shared-element transition runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this,
                            Pair.create(txName, "txName"),
                            Pair.create(txPrice, "txPrice"),
                            Pair.create(image, "image"),
                            Pair.create(txPriceFrom, "txPriceFrom"),
                            Pair.create(txDescription, "txDescription")
                    );

            startActivityForResult(intent, 2932, options.toBundle());
        } else {
            startActivityForResult(intent, 2932, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: any other result from the detail screen, or any other request code,
        // shows no dialog.
        if (resultCode == RESULT_OK && requestCode == 2932) {
            showUsePackageDialog();
        }
    }
}
