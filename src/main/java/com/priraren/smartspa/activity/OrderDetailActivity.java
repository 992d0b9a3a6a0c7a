/*
 * Shows one order that the caller passes as a serialized OrderEntity under the "id" extra. It
 * shows the cart items in a list, and the order number, date, time, status and total in Brazilian
 * reais. No request is made: onCreate reads the extra, bindViews prepares the list and text views,
 * and bindOrder fills them. Both the back button and the toolbar home arrow set RESULT_OK and
 * finish.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.OrderDetailAdapter;
import app.client.core.util.AppUtils;

import com.FensaLio.WebServices.ProductService.OrderEntity;
import com.priraren.smartspa.R;
import com.priraren.smartspa.custom.SpaceItemDecoration;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {

    private RecyclerView       itemsRecyclerView;
    private TextView           orderNumberView;
    private TextView           dateView;
    private TextView           timeView;
    private TextView           statusView;
    private TextView           totalView;
    private OrderDetailAdapter itemsAdapter;
    private OrderEntity         order;

    /**
     * Requires order to be non-null and bindViews to have run, since every view field is used
     * here.
     */
    protected void bindOrder () {
        itemsAdapter = new OrderDetailAdapter(this, order.cart);
        itemsRecyclerView.setAdapter(itemsAdapter);

        // The formatted date-time is split on spaces: the first part is the date and the second is
        // the time. A formatted value without a space makes datetime[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] datetime   = AppUtils.formatDateTime(order.orderDate).split(" ");
        String date         = datetime[0];
        String time         = datetime[1];
        orderNumberView.setText("Pedido " + order.id);
        dateView.setText(date);
        timeView.setText(time);
        // Brazilian Portuguese currency format, so an amount of 1234.5 shows as "Total R$
        // 1.234,50".
        NumberFormat format =
                NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        format.setCurrency(Currency.getInstance("BRL"));
        statusView.setText(
                order.generalStatus
        );
        double total = order.amount;
        totalView.setText("Total " + format.format(total));
    }

    protected void bindViews () {
        itemsRecyclerView = findViewById(R.id.recyclerView);
        // Nested scrolling is off, so the list scrolls with its parent.
        itemsRecyclerView.setNestedScrollingEnabled(false);
        itemsRecyclerView.setHasFixedSize(true);
        itemsRecyclerView.addItemDecoration(
                new SpaceItemDecoration(
                        this,
                        R.dimen.medium_space, true, true
                )
        );
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this);
        itemsRecyclerView.setLayoutManager(
                linearLayoutManager
        );
        orderNumberView = findViewById(R.id.txOrder);
        dateView        = findViewById(R.id.txDate);
        timeView        = findViewById(R.id.txTime);
        statusView      = findViewById(R.id.txStatus);
        totalView       = findViewById(R.id.txTotal2);
    }

    @Override
    public void onBackPressed () {
        // Reports RESULT_OK to the caller every time the screen is left this way.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The cast requires the "id" extra to be an OrderEntity. A missing extra gives null, and
        // bindOrder then fails on order.cart.
        order = (OrderEntity) getIntent().getSerializableExtra("id");
        setupToolbar(true);
        bindViews();
        bindOrder();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The home arrow goes through onBackPressed, so it also sets RESULT_OK.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
