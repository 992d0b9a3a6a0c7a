/*
 * Takes everything it shows from intent extras: product id, name, price, order date, order id and
 * delivery address. bindData fills the views and makes the confirm button open SpeakToUsDialog for
 * the address. loadDetails asks for the order's details, and the reply sets the status text and
 * shows the confirm button for status ids 1, 2 or 7 only. After a comment is submitted, a
 * SetOrderNonReceipt reply of true shows success in the open dialog and reloads the details, so
 * the status and button refresh. An error code at any step shows the server message in a toast.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.wallet.callback.CommentListener;
import app.ui.schedule.SpeakToUsDialog;
import app.client.core.util.AppUtils;

import com.FensaLio.WebServices.ProductService.CustomProductService;
import com.FensaLio.WebServices.ProductService.OrderEntity;
import com.FensaLio.WebServices.ProductService.ResultSetOfOrderEntity;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.priraren.smartspa.R;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.LocalDateTime;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Shows one ordered product and lets the user report it as not received. The comment typed in
 * SpeakToUsDialog arrives through onCommentEntered.
 */
public class OrderProductDetailActivity
        extends BaseActivity
        implements CommentListener {

    /**
     * Defaults to -1 when the "id" extra is missing. It is used only to build the image URL.
     */
    private int                    productId;
    private ImageView imageView;
    private ProgressBar            progressBar;
    private TextView               nameView;
    private TextView               priceView;
    private TextView               orderDateView;
    private TextView               confirmButton;
    private TextView               statusView;
    private String                 productName;
    private Double                 price;
    private String                 orderDate;
    /**
     * Read from the "serviceId" extra, with -1 when missing. The details and non-receipt requests
     * are keyed by this value.
     */
    private int                    orderId;
    private String                 address;
    private CustomProductService   productService;
    /**
     * Set on each confirm-button click. It is null until the dialog has been opened once.
     */
    private SpeakToUsDialog       confirmDialog;

    private void loadDetails () {
        try {
            // Details are requested by orderId, not productId. The response only updates the
            // status and the confirm button.
            productService.GetOrderDetailsAsync(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindData () {
        nameView.setText(productName);
        NumberFormat format =
                NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        format.setCurrency(Currency.getInstance("BRL"));
        priceView.setText(
                 "" + format.format(price)
        );
        // The date extra must match this layout, with milliseconds and a literal T. A value in any
        // other layout makes parse throw an IllegalArgumentException before the button listener is
        // set.
        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("YYYY-MM-dd'T'HH:mm:ss.SSS");

        // Rewritten as day, "de", full month name, "de", year. The month name follows the device's
        // default locale, since no locale is set on the formatter.
        String orderDateString = LocalDateTime
                .parse(orderDate, formatter)
                .toString(DateTimeFormat.forPattern("dd 'de' MMMM 'de' YYYY"));

        orderDateView.setText(getString(R.string.order_date) +
                " " + orderDateString);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Each click makes a new dialog and replaces confirmDialog. The success message
                // therefore goes to the last dialog opened.
                confirmDialog = SpeakToUsDialog.newInstance(address);
                confirmDialog.show(
                        getSupportFragmentManager(),
                        "dialog"
                );
            }
        });
    }

    protected void bindViews () {
        nameView = findViewById(R.id.txName);
        priceView = findViewById(R.id.txPrice);
        progressBar = findViewById(R.id.progressBar);
        orderDateView = findViewById(R.id.txOrderDate);
        confirmButton = findViewById(R.id.txConfirm);
        statusView = findViewById(R.id.txDate);
        imageView = findViewById(R.id.image);
    }

    @Override
    public void FensaLioFinished (String methodName, Object data) {
        if (methodName.equals("GetOrderDetails")) {
            ResultSetOfOrderEntity orderResult =
                    (ResultSetOfOrderEntity) data;
            OrderEntity order =
                    orderResult.data;
            // A nonzero code leaves the status and button as they were.
            if (orderResult.code != 0) {
                Toast.makeText(this, orderResult.message, Toast.LENGTH_LONG).show();
            } else {
                statusView.setText(order.generalStatus);
                int statusId = order.generalStatusId;
                // Any other status id, including unknown ones, hides the button.
                if (statusId == 1 || statusId == 2 || statusId == 7) {
                    confirmButton.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setVisibility(View.GONE);
                }
            }
        }
        // A separate if, not else-if. The two names differ, so at most one block runs per reply.
        if (methodName.equals("SetOrderNonReceipt")) {
            ResultSetOfBoolean boolResult = (ResultSetOfBoolean) data;
            boolean result = boolResult.data;
            if (boolResult.code != 0) {
                Toast.makeText(this, boolResult.message,
                        Toast.LENGTH_LONG).show();
            } else {
                // With code 0 but a false result, the server message is shown and the dialog is
                // not told of success.
                if (result) {
                    confirmDialog.showSuccess();
                    // Reloads so the status and button visibility reflect the report.
                    loadDetails();
                } else {
                    Toast.makeText(this, boolResult.message,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_product_detail);
        setShowProgress(Boolean.TRUE);
        productService = new CustomProductService(this);
        // A missing price extra gives 0.00, and a missing "date" extra gives null, which bindData
        // then fails to parse.
        productId      = getIntent().getIntExtra("id", -1);
        productName    = getIntent().getStringExtra("name");
        price          = getIntent().getDoubleExtra("price", 0.00);
        orderDate      = getIntent().getStringExtra("date");
        orderId        = getIntent().getIntExtra("serviceId", -1);
        address        = getIntent().getStringExtra("address");
        setupToolbar(true);
        bindViews();
        // bindData needs the views bound first, and loadDetails runs after both so its reply has
        // views to update.
        bindData();
        loadDetails();
        // The image is keyed by productId, while detail and non-receipt requests use orderId.
        AppUtils.loadImage(
                this,
                "https://images.example" +
                        "/GetImage.ashx?Id=" + productId +
                        "&ImageEntity=" + "product",
                progressBar,
                imageView
        );
    }

    @Override
    public void onCommentEntered (String observation) {
        // Sends the user id, orderId and entered comment. The outcome arrives as
        // "SetOrderNonReceipt".
        try {
            productService.SetOrderNonReceiptAsync(
                    session.getCurrentUser().userId, orderId, observation
            );
        } catch (Exception e) {
            // If sending fails the error is only printed, no reply arrives, and the dialog never
            // shows success.
            e.printStackTrace();
        }
    }
}
