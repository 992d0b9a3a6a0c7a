/*
 * Shows the cart of Product rows stored locally through ActiveAndroid, lets the user change
 * quantities or remove items, and applies a discount voucher checked by a remote service. Each
 * quantity change writes to the table and then calls loadProducts, which rebuilds the adapter and
 * recomputes the total. The total kept by updateTotals is the base FensaLioFinished uses when a
 * validated voucher comes back, and the voucher code it stores is what openChooseCard passes to
 * the card screen. The cart closes itself when that screen returns a success result.
 */
package com.priraren.smartspa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CartAdapter;
import app.wallet.callback.DiscountListener;
import app.wallet.callback.ItemActionListener;
import app.ui.schedule.DiscountDialogFragment;

import com.FensaLio.WebServices.DiscountService.CustomDiscountService;
import com.FensaLio.WebServices.DiscountService.ResultSetOfDiscountVoucherEntity;
import com.FensaLio.WebServices.DiscountVoucherEntity;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.priraren.smartspa.R;
import com.priraren.smartspa.custom.ListItemDecoration;
import com.priraren.smartspa.dao.Product;

import org.joda.time.LocalDateTime;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CartActivity extends BaseActivity implements ItemActionListener, DiscountListener {

    /**
     * Set by showDiscountDialog and dismissed by FensaLioFinished once a voucher reply passes its
     * checks.
     */
    private DiscountDialogFragment discountDialog;
    /**
     * Child 1 holds the product list and child 2 the empty-cart view; loadProducts picks between
     * them.
     */
    private ViewFlipper flipper;
    private RecyclerView productList;
    private TextView confirmView;
    private TextView addDiscountView;
    private TextView discountView;
    private TextView totalView;
    private CartAdapter cartAdapter;
    /**
     * Undiscounted sum of price times quantity, recomputed on each load and read by
     * FensaLioFinished to derive the discounted amount.
     */
    private double total;
    private CustomDiscountService discountService;
    /**
     * Empty until FensaLioFinished accepts a voucher of type 1 or 3, then holds its code for the
     * payment screen.
     */
    private String voucher = "";

    /**
     * Request code 4432 is matched in onActivityResult so that a successful payment closes the
     * cart.
     */
    private void openChooseCard(){
        Intent chooseCard = new Intent(this, ChooseCardActivity.class);
        chooseCard.putExtra("isInternalPayment", true);
        chooseCard.putExtra("voucher", voucher);
        startActivityForResult(chooseCard, 4432);
    }

    private void openPackages(){

    }

    /**
     * When the table has rows, the adapter is built before updateTotals runs, because updateTotals
     * reads the products back from it. An empty table only switches to the empty view and leaves
     * any earlier adapter in place.
     */
    private void loadProducts(){
        List<Product> products = new Select().from(Product.class).execute();
        if(products.size() > 0){
            this.cartAdapter = new CartAdapter(this, this, products);
            this.productList.setAdapter(this.cartAdapter);
            this.updateTotals();
            flipper.setDisplayedChild(1);
        }else {
            flipper.setDisplayedChild(2);
        }
    }

    /**
     * The tapped entry is identified by comparing its text with the strings used to build the
     * list.
     */
    private void showOptions(){
        final CharSequence[] options = { getString(R.string.discount_code), getString(R.string.packages),
                getString(R.string.cancel) };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.choose_option));
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getString(R.string.discount_code))) {
                    showDiscountDialog();
                } else if (options[item].equals(getString(R.string.packages))) {
                    openPackages();
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }

        });
        builder.show();
    }

    /**
     * The fragment is kept in discountDialog so that FensaLioFinished can close it later.
     */
    private void showDiscountDialog(){
        discountDialog = DiscountDialogFragment.newInstance();
        discountDialog.show(getSupportFragmentManager(), "dialog");

    }

    /**
     * Needs bindViews to have run first, since both views are looked up there.
     */
    protected void setListeners() {
        this.confirmView.setOnClickListener(v -> openChooseCard());
        this.addDiscountView.setOnClickListener(v -> showOptions());
    }

    /**
     * Uses salePrice when it is above zero and price otherwise. Example: price 50.00, salePrice
     * 40.00 and quantity 2 add 80.00; with salePrice 0 the same line adds 100.00. The discount
     * line is always reset to 0.00 here. String.format without a Locale uses the device locale, so
     * the decimal separator may be a comma or a dot.
     */
    public void updateTotals(){
        List<Product> products = this.cartAdapter.getProducts();
        total = 0;
        for(Product p : products){
            double price = p.salePrice > 0 ? p.salePrice : p.price;
            total += price * p.quantity;
        }
        double discountValue = 0;
        this.discountView.setText("R$ " + String.format("%.2f", discountValue));
        this.totalView.setText("R$ " + String.format("%.2f", total));
    }

    /**
     * Must run after setContentView; the list scrolls vertically through a LinearLayoutManager,
     * with nested scrolling turned off.
     */
    protected void bindViews() {
        this.flipper = findViewById(R.id.flipper);
        this.totalView = findViewById(R.id.txTotal);
        this.confirmView = findViewById(R.id.txConfirm);
        this.productList = findViewById(R.id.listProducts);
        this.productList.setNestedScrollingEnabled(false);
        this.productList.addItemDecoration(new ListItemDecoration(this, null, false, false));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        this.productList.setLayoutManager(layoutManager);
        this.addDiscountView = findViewById(R.id.txAddDiscount);
        this.discountView = findViewById(R.id.txDiscount);
    }

    /**
     * Handles only the ValidateDiscount reply to the request sent by onDiscountApplied. A nonzero
     * result code shows the service message and leaves the dialog open.
     */
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if(methodName.equals("ValidateDiscount")){
            ResultSetOfDiscountVoucherEntity result = (ResultSetOfDiscountVoucherEntity)data;
            DiscountVoucherEntity discount = result.data;
            if(result.code != 0){
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            }else{
                org.joda.time.base.AbstractPartial dtNow = new LocalDateTime();
                org.joda.time.format.DateTimeFormatter dateFormat = org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss");
                // The expiry is compared in local time without a zone, so a voucher stays valid
                // through its whole expiration second.
                if(dtNow.isAfter(LocalDateTime.parse(discount.expirationDate, dateFormat))){
                    Toast.makeText(this,  getString(R.string.discount_expired), Toast.LENGTH_LONG).show();
                    return;
                }
                String refusalMessage = "";
                boolean isAllowed = false;
                // Only session request types 1 and 3 go on; type 2 shows the schedule-only
                // message, and any other value is refused as well.
                switch (discount.sessionRequestType){
                    case 2:
                        refusalMessage = getString(R.string.only_schedule);
                        break;
                    case 1:
                    case 3:
                        isAllowed = true;
                        break;
                }
                if(!isAllowed){
                    Toast.makeText(this, refusalMessage, Toast.LENGTH_LONG).show();
                    return;
                }
                NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                format.setCurrency(Currency.getInstance("BRL"));
                // Types 1 and 3 compute the same amount: a percentage of total or a fixed value,
                // with the new total floored at zero. Example: total 200.00 and a 10 percent
                // voucher show discount 20.00 and total 180.00; a fixed 250.00 voucher shows total
                // 0.00 while the discount line still reads 250.00. Amounts are formatted as
                // Brazilian reais. Type 2 leaves voucher unchanged.
                switch (discount.discountType){
                    case 1:
                        double totalDiscount = discount.isPercentage ? total * discount.discountValue / 100 : discount.discountValue;
                        double newTotal = this.total - totalDiscount;
                        if(newTotal < 0) newTotal = 0;
                        totalView.setText("" + format.format(newTotal));
                        discountView.setText(""+format.format(totalDiscount));
                        voucher = discount.code;
                        break;
                    case 2:
                        Toast.makeText(this,  getString(R.string.only_schedule), Toast.LENGTH_LONG).show();
                        discountView.setText(""+format.format(0.0));
                        break;
                    case 3:
                        double productDiscount = discount.isPercentage ? total * discount.discountValue / 100.0 : discount.discountValue;
                        double productTotal = total - productDiscount;
                        if(productTotal < 0) productTotal = 0.0f;
                        totalView.setText(""+format.format(productTotal));
                        discountView.setText(""+format.format(productDiscount));
                        voucher = discount.code;
                        break;
                }
                // Reached for every reply that passed the expiry and type checks, including
                // discount type 2 and types with no case, so the dialog closes even when nothing
                // was applied.
                discountDialog.dismiss();
            }
        }
    }

    /**
     * Lowers the quantity by one. At quantity 1 it asks for confirmation and, on yes, deletes the
     * row through onItemChosen, so zero is never stored.
     */
    @Override
    public void onEditClicked(final int productId, View view) {
        Product product = this.cartAdapter.getProductById(productId);
        int quantity = product.quantity;
        if(quantity == 1){
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            onItemChosen(productId);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.are_you_sure_product)).setPositiveButton(getString(R.string.yes),
                    dialogClickListener).setNegativeButton(getString(R.string.no), dialogClickListener).show();

        }else{
            // Writes the new quantity directly to the table by productId, then reloads so the
            // adapter and totals match.
            new Update(Product.class).set("quantity = " + (quantity - 1)).where("productId = " + productId).execute();
            loadProducts();
        }
    }

    /**
     * Raises the stored quantity by one, for example 2 becomes 3, and reloads the cart.
     */
    @Override
    public void onDeleteClicked(int productId, View view) {
        Product product = this.cartAdapter.getProductById(productId);
        int quantity = product.quantity + 1;
        new Update(Product.class).set("quantity = " + quantity).where("productId = " + productId).execute();
        loadProducts();
    }


    /**
     * Any other result, such as a cancelled payment, leaves the cart open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 4432){
            finish();
        }
    }

    /**
     * Products are not loaded here but in onResume, so the list is refreshed each time the screen
     * returns to the front, including after the card screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        this.discountService = new CustomDiscountService(this);
        setShowProgress(Boolean.TRUE);
        setupToolbar(true);
        bindViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadProducts();
    }

    /**
     * Removes the row by id and reloads; deleting the last product switches to the empty view.
     */
    @Override
    public void onItemChosen(int productId) {
        Product product = this.cartAdapter.getProductById(productId);
        String pName = product.name;
        new Delete().from(Product.class).where("productId = " + productId).execute();
        loadProducts();
    }

    /**
     * The reply arrives asynchronously in FensaLioFinished. Exceptions raised while starting the
     * call are only printed, so the user sees no message.
     */
    @Override
    public void onDiscountApplied(String discount) {
        try {
            discountService.ValidateDiscountAsync(session.getUser().userId, discount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
