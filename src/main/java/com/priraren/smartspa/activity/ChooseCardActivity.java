/*
 * Drives card selection for payment. onCreate reads the package id, package total and
 * internal-payment flag from the launching intent, then loadCards asks the wallet service for the
 * user's cards, and FensaLioFinished turns the reply into one pager page per card. A card tap
 * reaches onCardChosen, which asks for confirmation and then, based on those extras, buys a
 * package, sends the stored cart as an order, requests an installment plan, or hands the card
 * back. cardId, cardName and lastDigits are stored before each asynchronous call so later replies
 * and onInstallmentChosen can read them. Each reply is matched by method name, and success replies
 * set RESULT_OK and finish.
 */
package com.priraren.smartspa.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.FragmentListAdapter;
import app.ui.schedule.ChooseCardItemFragment;
import app.ui.schedule.InstallmentDialogFragment;
import app.wallet.callback.CardChooseListener;
import app.wallet.callback.InstallmentListener;

import com.FensaLio.WebServices.PackageService.CustomPackageService;
import com.FensaLio.WebServices.PackageService.PackagePurchaseEntity;
import com.FensaLio.WebServices.PackageService.ResultSetOfListOfOrderInterestEntity;
import com.FensaLio.WebServices.PackageService.ResultSetOfPackagePurchaseEntity;
import com.FensaLio.WebServices.PackageService.VectorOrderInterestEntity;
import com.FensaLio.WebServices.ProductService.CustomProductService;
import com.FensaLio.WebServices.ProductService.OrderEntity;
import com.FensaLio.WebServices.ProductService.ResultSetOfOrderEntity;
import com.FensaLio.WebServices.ProductService.ShoppingCartEntity;
import com.FensaLio.WebServices.ProductService.VectorShoppingCartEntity;
import com.FensaLio.WebServices.WalletService.CardEntity;
import com.FensaLio.WebServices.WalletService.ResultSetOfListOfCardEntity;
import com.FensaLio.WebServices.WalletService.VectorCardEntity;
import com.FensaLio.WebServices.WalletService.WalletService;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.priraren.smartspa.R;
import com.priraren.smartspa.dao.Product;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's saved cards in a pager and turns the chosen card into one of three outcomes: a
 * package purchase, a product order paid in the app, or the card details returned to the caller.
 * Replies to the asynchronous service calls arrive in FensaLioFinished.
 */
public class ChooseCardActivity extends BaseActivity implements CardChooseListener, InstallmentListener {

    private LinearLayout addCardLayout;
    private ViewPager viewPager;
    private PageIndicatorView pageIndicator;
    private ProgressBar progressBar;
    private WalletService walletService;
    private FragmentListAdapter cardPagerAdapter;
    /**
     * Holds the card list from the most recent GetCards reply, including an error reply; it is
     * replaced on every reply and may be null.
     */
    private VectorCardEntity cards;
    private CustomProductService productService;
    private CustomPackageService packageService;
    /**
     * True when the caller asked for the cart to be paid here; it is only consulted when the
     * package id is not above zero.
     */
    private boolean internalPayment;
    /**
     * Comes from the package_id extra, or -1 when absent; a value above zero selects the package
     * purchase branches in onCardChosen and onInstallmentChosen.
     */
    private Integer packageId;
    /**
     * Comes from the package_total extra, or 0.00 when absent; a value above zero routes through
     * the interest calculation, otherwise the flow skips installments.
     */
    private Double packageTotal;
    /**
     * Kept so onInstallmentClicked can forward taps to the dialog opened by the CalculateInterest
     * reply.
     */
    private InstallmentDialogFragment interestDialog;
    /**
     * Set by calculateInterest and read back when the interest reply opens the dialog and when
     * onInstallmentChosen builds the result intent.
     */
    private String cardName, lastDigits;
    /**
     * Set by onCardChosen before confirmation, so it holds the last tapped card even if that
     * dialog is declined.
     */
    private int cardId;

    /**
     * Buy Package
     */
    private void purchasePackage(int installment) {
        setShowProgress(true);
        int userId = session.getUser().userId;
        int locationId = 1;
        try {
            // Buys the package with packageId, the cardId stored by onCardChosen and the given
            // installment count; the reply arrives in FensaLioFinished under PurchasePackage.
            packageService.PurchasePackageAsync(packageId, userId, locationId, cardId, installment);
        } catch (Exception e) {
            // A failure to start the call is only printed; nothing is shown to the user here.
            e.printStackTrace();
        }
    }

    /**
     * Purchase products
     *
     * @param cardId User selected card
     */
    private void processProductOrder(int cardId) {
        setShowProgress(true);
        // Copies every locally stored cart Product into the request, carrying only product id and
        // quantity; an empty table sends an empty list.
        VectorShoppingCartEntity items = new VectorShoppingCartEntity();

        //Get all products
        for (Product product : new Select()
                .from(Product.class)
                .execute()) {
            ShoppingCartEntity item = new ShoppingCartEntity();
            item.quantity = product.quantity;
            item.productId = product.productId;
            items.add(item);
        }
        try {
            // The voucher extra is passed when present, otherwise an empty string; the cart rows
            // are deleted only after a successful ProcessProductOrder reply.
            productService.ProcessProductOrderAsync(session.getUser().userId, cardId, items, getIntent().getStringExtra("voucher") != null ? getIntent().getStringExtra("voucher") : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get user cards
     */
    private void loadCards() {
        // Hides the pager and indicator behind the progress bar until the GetCards reply rebuilds
        // them; this also runs again after a card is added.
        progressBar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.GONE);
        try {
            walletService.GetCardsAsync(session.getUser().userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calculate installments
     */
    private void calculateInterest(String cardName, String lastDigits) {
        // Stored because the interest reply arrives later in FensaLioFinished and passes these
        // values to the installment dialog.
        this.cardName = cardName;
        this.lastDigits = lastDigits;
        try {
            // Sends the whole package total; the reply, under CalculateInterest, carries the
            // installment options.
            packageService.CalculateInterestAsync(packageTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Add new card action
    protected void setAddCardListener() {
        addCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseCardActivity.this, AddCardActivity.class);
                // Request code 346 is matched in onActivityResult, where a successful add reloads
                // the card list.
                startActivityForResult(intent, 346);
            }
        });
    }

    //Connect controllers
    protected void bindViews(){
        addCardLayout = findViewById(R.id.layManageCard);
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        progressBar = findViewById(R.id.progressBar);
    }

    //WebService response
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        //Get cards
        if(methodName.equals("GetCards")){
            ResultSetOfListOfCardEntity result = (ResultSetOfListOfCardEntity)data;
            VectorCardEntity receivedCards = result.data;
            cards = result.data;
            // A nonzero code is an error: the spinner is hidden and the message shown, while the
            // pager stays hidden from loadCards.
            if (result.code != 0) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                // An empty or missing list shows the server message and still goes on to build the
                // pager, with no pages.
                if(receivedCards == null || receivedCards.size() < 1){
                    Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                }

                //Load cards
                List<Fragment> fragments = new ArrayList<Fragment>();

                // Each card becomes one ChooseCardItemFragment with this activity as its listener,
                // so taps come back to onCardChosen.
                if (cards != null) {
                    for (CardEntity card : cards) {
                        ChooseCardItemFragment cardFragment = new ChooseCardItemFragment();
                        cardFragment.setCard(card);
                        cardFragment.setListener(this);
                        fragments.add(cardFragment);
                    }
                }
                // A new adapter replaces the old pager content, which matters when loadCards runs
                // again after a card is added.
                cardPagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(cardPagerAdapter);
                pageIndicator.setViewPager(viewPager);
                progressBar.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.VISIBLE);
            }
        }

        //Purchase
        if(methodName.equals("ProcessProductOrder")){
            ResultSetOfOrderEntity result = (ResultSetOfOrderEntity)data;
            OrderEntity order = result.data;
            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                // On success the stored cart is cleared before finishing with RESULT_OK, so the
                // same items are not offered again.
                new Delete().from(Product.class).execute();
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        //Purchase package
        if(methodName.equals("PurchasePackage")){
            ResultSetOfPackagePurchaseEntity result = (ResultSetOfPackagePurchaseEntity) data;
            PackagePurchaseEntity order = result.data;

            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, getString(R.string.package_bought), Toast.LENGTH_LONG).show();
                // The total is passed to trackPurchase even when it is zero, since a zero total
                // also buys through purchasePackage.
                if(packageTotal != null){
                    trackPurchase(packageTotal);
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        //Calculate interest
        if(methodName.equals("CalculateInterest")){
            ResultSetOfListOfOrderInterestEntity result = (ResultSetOfListOfOrderInterestEntity) data;
            VectorOrderInterestEntity installments = result.data;

            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                //Choose installment
                interestDialog = InstallmentDialogFragment.newInstance(installments, cardName, lastDigits);
                // The dialog reports the chosen installment through onInstallmentChosen; taps on
                // its rows reach it through onInstallmentClicked.
                interestDialog.show(getSupportFragmentManager(), "dialog");
            }
        }

    }

    @Override
    public void onInstallmentChosen(int installments, double installmentValue, double fee) {
        // A package id above zero buys the package with the chosen count; otherwise the card and
        // plan go back to the caller under the extras id, cardName, lastDigits, nr_parcelas,
        // valor_parcela and valor_taxa.
        if(packageId > 0){
            purchasePackage(installments);
        } else {
            Intent intent = new Intent();
            intent.putExtra("id", cardId);
            intent.putExtra("cardName", cardName);
            intent.putExtra("lastDigits", lastDigits);
            intent.putExtra("nr_parcelas", installments);
            intent.putExtra("valor_parcela", installmentValue);
            intent.putExtra("valor_taxa", fee);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results act; a cancelled add-card screen leaves the current list as it
        // is.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 10){
                setResult(Activity.RESULT_OK);
                finish();
            }
            if(requestCode == 346){
                loadCards();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card);
        walletService = new WalletService(this);
        productService = new CustomProductService(this);
        packageService = new CustomPackageService(this);

        // These extras decide the flow in onCardChosen: for example, package_id 5 with
        // package_total 120.0 goes through CalculateInterest, package_id 5 with no total buys in
        // one installment, and no package_id with isInternalPayment true sends the cart order.
        internalPayment = getIntent().getBooleanExtra("isInternalPayment", false);
        packageId = getIntent().getIntExtra("package_id", -1);
        packageTotal = getIntent().getDoubleExtra("package_total", 0.00);

        setupToolbar(true);
        bindViews();
        setAddCardListener();
        // Cards are requested last, after bindViews, because loadCards toggles the bound views.
        loadCards();
    }

    //Purchase
    @Override
    public void onCardChosen(final int id, final String cardName, final String lastDigits, View view) {
        // Stored before the dialog so purchasePackage and onInstallmentChosen can use it later.
        cardId = id;
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // A package id above zero takes priority over internalPayment; without
                        // either, a positive total still asks for installments, and a zero total
                        // returns the card at once as one installment with zero value and fee.
                        if(packageId > 0){
                            if(packageTotal > 0) {
                                //Buy package
                                calculateInterest(cardName, lastDigits);
                            } else {
                                //Buy package with zero value
                                purchasePackage(1);
                            }
                        } else if(internalPayment){
                            //Buy products
                            processProductOrder(id);
                        } else {
                            if(packageTotal > 0) {
                                calculateInterest(cardName, lastDigits);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("id", cardId);
                                intent.putExtra("cardName", cardName);
                                intent.putExtra("lastDigits", lastDigits);
                                intent.putExtra("nr_parcelas", 1);
                                // These zero values are stored as int extras, while
                                // onInstallmentChosen stores doubles under the same keys.
                                intent.putExtra("valor_parcela", 0);
                                intent.putExtra("valor_taxa", 0);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.are_you_sure_card));
        builder.setPositiveButton(getString(R.string.yes), onClickListener);
        builder.setNegativeButton(getString(R.string.no), onClickListener);

        builder.show();
    }

    @Override
    public void onInstallmentClicked(int installment) {
        // Forwards the tapped installment count to the dialog opened by the interest reply.
        interestDialog.selectInstallment(installment);
    }
}
