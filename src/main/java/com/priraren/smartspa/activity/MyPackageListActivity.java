/*
 * Lists the current user's purchased packages. onCreate binds the views and sets up a vertical
 * list with dividers, then loadPurchasedPackages starts an async request while the ViewFlipper
 * shows its first child. The reply comes back through FensaLioFinished, which either shows the
 * server message or builds a PackageAdapter, and then flips to the second child. Tapping a card
 * calls onCardSelected, which opens MyPackageDetailActivity with the reported id.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PackageAdapter;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.PackageService.CustomPackageService;
import com.FensaLio.WebServices.PackageService.ResultSetOfListOfPackagePurchaseEntity;
import com.FensaLio.WebServices.PackageService.VectorPackagePurchaseEntity;
import com.priraren.smartspa.R;

public class MyPackageListActivity extends BaseActivity implements CardClickListener {

    private RecyclerView       recyclerView;
    private ViewFlipper        viewFlipper;
    private PackageAdapter     packageAdapter;
    private CustomPackageService packageService;

    /**
     * Shows the first flipper child while the request runs; the result arrives in
     * FensaLioFinished. If starting the request throws, the error is only printed and the first
     * child stays visible.
     */
    private void loadPurchasedPackages () {
        viewFlipper.setDisplayedChild(0);
        try {
            packageService.GetCustomerPurchasedPackagesAsync(
                    session.getCurrentUser().userId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setupRecyclerView () {
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(
                new androidx.recyclerview.widget.DividerItemDecoration(
                        this, LinearLayoutManager.VERTICAL)
        );
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this);
        recyclerView.setLayoutManager(
                linearLayoutManager
        );
    }

    protected void bindViews () {
        recyclerView = findViewById(R.id.recyclerView);
        viewFlipper  = findViewById(R.id.viewFlipper);
    }

    @Override
    public void FensaLioFinished (String methodName, Object data) {
        // Replies with any other method name are ignored.
        if (methodName.equals("GetCustomerPurchasedPackages")) {
            ResultSetOfListOfPackagePurchaseEntity packageResult =
                    (ResultSetOfListOfPackagePurchaseEntity) data;
            VectorPackagePurchaseEntity packages = packageResult.data;
            // A nonzero code is treated as an error, and no adapter is set. On a first load the
            // list therefore stays empty.
            if (packageResult.code != 0) {
                Toast.makeText(this, packageResult.message, Toast.LENGTH_LONG)
                        .show();
            } else {
                // The activity is passed twice; onCardSelected receives the taps.
                packageAdapter = new PackageAdapter(this, this, packages);
                recyclerView.setAdapter(packageAdapter);
            }
            // Child 1 is shown in both branches, so the loading child is replaced even after an
            // error.
            viewFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onCardSelected (int id, View view) {
        Intent intent = new Intent(this, MyPackageDetailActivity.class);
        // The tapped card view must contain R.id.txName, since its text is read for tracking
        // before the detail screen starts.
        TextView name = view.findViewById(R.id.txName);
        trackSelectContent("Click", name.getText().toString());
        // The adapter reports the purchase's id, which goes under "id".
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);
        screenName = "Comprar Pacotes - Escolher";
        setupTransitions();
        // The service must exist and the views must be bound before loadPurchasedPackages runs.
        // This order of calls is required.
        packageService = new CustomPackageService(this);
        setupToolbar(true);
        bindViews();
        setupRecyclerView();
        loadPurchasedPackages();
    }
}
