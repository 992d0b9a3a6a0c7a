/*
 * Lists the current user's past orders. loadOrders shows the ViewFlipper's first child and
 * requests the history. FensaLioFinished binds the returned orders, or an empty list plus a toast
 * on error, and then flips to the second child. Tapping an order looks the entity up in the
 * current adapter by id and passes the whole object to OrderDetailActivity. Leaving by back or the
 * home arrow sets RESULT_OK.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.OrderFeedAdapter;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.ProductService.CustomProductService;
import com.FensaLio.WebServices.ProductService.ResultSetOfListOfOrderEntity;
import com.FensaLio.WebServices.ProductService.VectorOrderEntity;
import com.priraren.smartspa.R;

public class OrderHistoryActivity extends BaseActivity
        implements CardClickListener {

    private RecyclerView        recyclerView;
    private ViewFlipper         viewFlipper;
    private OrderFeedAdapter    orderAdapter;
    private CustomProductService productService;

    /**
     * If starting the request throws, the error is only printed and the flipper stays on child 0.
     */
    private void loadOrders () {
        viewFlipper.setDisplayedChild(0);
        try {
            productService.GetOrderHistoryAsync(
                    session.getCurrentUser().userId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter replaces the old one on each reply. onCardSelected searches orderAdapter, so
     * ids resolve against the most recent list.
     */
    private void showOrders (VectorOrderEntity orders) {
        orderAdapter = new OrderFeedAdapter(
                this,
                this,
                orders
        );
        recyclerView.setAdapter(orderAdapter);
    }

    protected void setupExtras () {
    }

    protected void bindViews () {
        viewFlipper = findViewById(R.id.viewFlipper);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(
                linearLayoutManager
        );
    }

    @Override
    public void FensaLioFinished (String methodName, Object data) {
        if (methodName.equals("GetOrderHistory")) {
            ResultSetOfListOfOrderEntity historyResult =
                    (ResultSetOfListOfOrderEntity) data;
            VectorOrderEntity orders = historyResult.data;
            if (historyResult.code != 0) {
                // On error an empty list is bound, so the screen shows no orders rather than stale
                // entries.
                showOrders(new VectorOrderEntity());
                Toast.makeText(this, historyResult.message, Toast.LENGTH_LONG)
                        .show();
            } else {
                showOrders(orders);
            }
            // Child 1 is shown after both success and error.
            viewFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onCardSelected (int id, View view) {
        Intent intent = new Intent(
                this,
                OrderDetailActivity.class
        );
        // Sends the order with the tapped order's id. OrderDetailActivity reads it back with
        // getSerializableExtra("id").
        intent.putExtra("id", orderAdapter.findById(id));
        // orderAdapter is set once a reply has arrived, and taps come from its cards.
        startActivity(intent);
    }

    @Override
    public void onBackPressed () {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        screenName = "Minhas Compras";
        productService = new CustomProductService(this);
        setupToolbar(true);
        bindViews();
        setupExtras();
        // Runs last, because it needs productService and the bound viewFlipper.
        loadOrders();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The home arrow goes through onBackPressed, so it also returns RESULT_OK.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
