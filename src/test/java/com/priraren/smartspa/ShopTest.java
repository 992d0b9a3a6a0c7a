/*
 * Exercises the package, product, cart and order screens end to end through Robolectric. The
 * helpers open screens from Home's menu, wait for lists and dialogs to settle, and read texts,
 * while the tests chain screens with next, capture the intents that launched them, and hand
 * finished screens' results back with receiveResult, as the system would. Cart rows are written
 * straight to the local Product table before CartActivity starts. Only the image test alters
 * shared state, and its finally block undoes that change.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.schedule.ChooseCardItemFragment;

import com.activeandroid.query.Select;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.priraren.smartspa.activity.CartActivity;
import com.priraren.smartspa.activity.ChooseCardActivity;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.MyPackageDetailActivity;
import com.priraren.smartspa.activity.MyPackageListActivity;
import com.priraren.smartspa.activity.OrderDetailActivity;
import com.priraren.smartspa.activity.OrderHistoryActivity;
import com.priraren.smartspa.activity.PackageDetailActivity;
import com.priraren.smartspa.activity.PackageListActivity;
import com.priraren.smartspa.activity.ProductDetailActivity;
import com.priraren.smartspa.activity.ProductListActivity;
import com.priraren.smartspa.dao.Product;
import com.priraren.smartspa.dao.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Packages, products, the cart and orders (seed data: stubs/server/data.txt). */
public class ShopTest extends AppTest {

    /**
     * RecyclerView binds view holders only for positions near the visible window, so the list is
     * scrolled first and polled until the holder for that adapter position exists.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so ids inside any of the activity's views are found.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for the screen's flipper to show its content. */
    static <T extends Activity> T loaded(T activity) {
        // Child 1 of the flipper is the content page, so reaching it means the screen's data is
        // shown.
        waitFor(() -> ((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getDisplayedChild() == 1);
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return loaded(activity).findViewById(R.id.recyclerView);
    }

    /** Starts the app and opens Home's menu entry. */
    static <T extends Activity> T menu(int position, Class<T> type) {
        // The position counts rows in Home's list: 4 opens packages, 5 my packages, 6 products and
        // 7 order history in these tests.
        HomeActivity home = launchHome();
        row(home.findViewById(R.id.recyclerView), position).performClick();
        return next(home, type);
    }

    static void answer(android.app.Dialog dialog, int button) {
        // The app shows both AppCompat and framework alert dialogs, so the cast follows the
        // dialog's class; any other dialog type throws ClassCastException.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(button).performClick();
        else ((android.app.AlertDialog) dialog).getButton(button).performClick();
        waitFor(() -> true);
    }

    /** Taps the first saved card on ChooseCard and answers "yes". */
    static void chooseFirstCard(ChooseCardActivity choose) {
        // The card fragments are added after the screen starts, so this waits until at least one
        // is attached and has a view before tapping it.
        waitFor(() -> choose.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChooseCardItemFragment && f.getView() != null));
        Fragment card = choose.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChooseCardItemFragment).findFirst().get();
        card.getView().performClick();
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    static View dialogView(FragmentActivity activity) {
        // Fragments tagged "dialog" show installments and coupon entry; the helper returns the
        // dialog window's root so its ids can be searched.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
    }

    /**
     * Saves one cart line in the local database; a salePrice of 0 makes the cart use price, as the
     * totals in the cart test show.
     */
    static void cartRow(int productId, String name, double price, double salePrice, int quantity) {
        Product product = new Product();
        product.productId = productId;
        product.name = name;
        product.price = price;
        product.salePrice = salePrice;
        product.quantity = quantity;
        product.save();
    }

    static CartActivity cart() {
        return Robolectric.buildActivity(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup().get();
    }

    /**
     * Tapping the discount link opens a framework list dialog whose first item opens the
     * code-entry dialog.
     */
    static void coupon(CartActivity cart, String code) {
        cart.findViewById(R.id.txAddDiscount).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        View dialog = dialogView(cart);
        ((EditText) dialog.findViewById(R.id.edtCode)).setText(code);
        // Clears earlier toasts so the latest toast read afterwards is the coupon's own answer.
        ShadowToast.reset();
        dialog.findViewById(R.id.txConfirm).performClick();
    }

    /** Whether the screen still holds back its enter transition, which keeps it hidden on a device. */
    static boolean postponed(Activity activity) {
        // Reads framework private fields by name through reflection; it returns true while the
        // enter transition is still postponed.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mActivityTransitionState"), "mIsEnterPostponed");
    }

    @Test
    public void aPackageIsBoughtInInstallmentsAndListedAsMine() {
        signedIn();
        PackageListActivity packages = menu(4, PackageListActivity.class);
        RecyclerView list = list(packages);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        // Peeked and not consumed, so the same intent can later be handed to receiveResult, which
        // matches a result to the intent that made the request.
        Intent toDetail = shadowOf(packages).peekNextStartedActivity();
        PackageDetailActivity detail = next(packages, PackageDetailActivity.class);
        assertEquals("Pacote Drenagem", text(detail, R.id.txName));
        // The seed package costs 1.700,00 and sells for 1.400,00, and 1400.0 is the total handed
        // on to ChooseCard.
        assertTrue(text(detail, R.id.txPrice).startsWith("por R$") && text(detail, R.id.txPrice).endsWith("1.400,00"));
        assertTrue(text(detail, R.id.txPriceFrom).endsWith("1.700,00"));
        assertEquals("Dez sessões de drenagem linfática.", text(detail, R.id.txDescription));

        detail.findViewById(R.id.txAddProduct).performClick();
        Intent toChoose = shadowOf(detail).peekNextStartedActivity();
        assertEquals(1400.0, toChoose.getDoubleExtra("package_total", 0), 0.001);
        ChooseCardActivity choose = next(detail, ChooseCardActivity.class);
        chooseFirstCard(choose);
        View installments = dialogView(choose);
        // Position 2 is the third installment row, so the summary reads "3x".
        row(installments.findViewById(R.id.recyclerView), 2).performClick();
        assertTrue(text(installments, R.id.txDetails).startsWith("Compra em 3x de R$") && text(installments, R.id.txDetails).contains("494,53"));
        installments.findViewById(R.id.txConfirm).performClick();
        waitFor(choose::isFinishing);
        assertEquals(choose.getString(R.string.package_bought), ShadowToast.getTextOfLatestToast());

        // Results travel back down the chain: ChooseCard's result makes the detail finish, and the
        // detail's result makes the list ask, through a dialog, to open My Packages.
        shadowOf(detail).receiveResult(toChoose, shadowOf(choose).getResultCode(), null);
        assertTrue(detail.isFinishing());
        shadowOf(packages).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        RecyclerView mine = list(next(packages, MyPackageListActivity.class));
        // The bought package is expected as the last row of My Packages.
        assertEquals("Pacote Drenagem", text(row(mine, mine.getAdapter().getItemCount() - 1), R.id.txName));
    }

    @Test
    public void myPackageShowsItsVoucherAndUsage() {
        signedIn();
        MyPackageListActivity mine = menu(5, MyPackageListActivity.class);
        row(list(mine), 0).performClick();
        MyPackageDetailActivity detail = loaded(next(mine, MyPackageDetailActivity.class));
        assertEquals("Pacote Relax", text(detail, R.id.txName));
        assertEquals("Utilizado 2 vezes de um total de 5", text(detail, R.id.txUsage));
        assertEquals("Código: RELAXANA", text(detail, R.id.txAddProduct));
        // Tapping the code copies it, without the "Código:" label, to the clipboard.
        detail.findViewById(R.id.txAddProduct).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RELAXANA", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void productsShowDetailsAndBuyOnlyWithASaleUrl() {
        signedIn();
        ProductListActivity products = menu(6, ProductListActivity.class);
        RecyclerView list = list(products);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        ProductDetailActivity detail = loaded(next(products, ProductDetailActivity.class));
        assertEquals("Óleo de Amêndoas", text(detail, R.id.txName));
        assertEquals("Óleo vegetal puro para massagem e hidratação.", text(detail, R.id.txDescription));
        assertEquals("Aplique sobre a pele úmida após o banho.", text(detail, R.id.txHowToUse));
        // A product that has a sale URL opens it in a browser through an ACTION_VIEW intent.
        detail.findViewById(R.id.txAddProduct).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://loja.example/oleo-de-amendoas", buy.getDataString());

        row(list, 1).performClick();
        ProductDetailActivity candle = loaded(next(products, ProductDetailActivity.class));
        assertEquals("Vela Aromática de Lavanda", text(candle, R.id.txName));
        // The second product has no sale URL, so its buy button is hidden.
        assertEquals(View.GONE, candle.findViewById(R.id.txAddProduct).getVisibility());
    }

    @Test
    public void packageAndProductDetailsShowWhenTheirImageFailsToLoad() {
        signedIn();
        // No image downloads, as when the network drops while the screens open.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        try {
            PackageListActivity packages = menu(4, PackageListActivity.class);
            row(list(packages), 0).performClick();
            PackageDetailActivity detail = next(packages, PackageDetailActivity.class);
            // The detail screens postpone their enter transition until an image result arrives, so
            // a failed load must still release the transition or the screen would stay hidden.
            waitFor(() -> !postponed(detail));
            assertEquals("Pacote Relax", text(detail, R.id.txName));

            ProductListActivity products = menu(6, ProductListActivity.class);
            row(list(products), 0).performClick();
            ProductDetailActivity product = loaded(next(products, ProductDetailActivity.class));
            waitFor(() -> !postponed(product));
            assertEquals("Óleo de Amêndoas", text(product, R.id.txName));
        } finally {
            ImageLoader.getInstance().denyNetworkDownloads(false);
        }
    }

    @Test
    public void theCartChangesQuantitiesTakesACouponAndBecomesAnOrder() {
        signedIn();
        // Starting total is 39,90 + 35,00 + 49,90 = 124,80: the sale prices where they are set and
        // the price for the candle.
        cartRow(1, "Óleo de Amêndoas", 49.90, 39.90, 1);
        cartRow(2, "Vela Aromática de Lavanda", 35.00, 0, 1);
        cartRow(3, "Creme Hidratante", 59.90, 49.90, 1);
        CartActivity cart = cart();
        RecyclerView list = cart.findViewById(R.id.listProducts);
        assertEquals(String.format("R$ %.2f", 124.80), text(cart, R.id.txTotal));
        row(list, 0).findViewById(R.id.imgCartPlus).performClick();
        row(list, 0).findViewById(R.id.imgCartPlus).performClick();
        // Plus, plus, minus leaves the first line at 2, so the total is 2 × 39,90 + 35,00 + 49,90
        // = 164,70.
        row(list, 0).findViewById(R.id.imgCartMinus).performClick();
        assertEquals("2", text(row(list, 0), R.id.txItemQuantity));
        assertEquals(String.format("R$ %.2f", 164.70), text(cart, R.id.txTotal));
        // Minus on a line that holds a single unit asks to remove it, and the positive answer
        // deletes it.
        row(list, 1).findViewById(R.id.imgCartMinus).performClick();
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getItemCount());
        // A long press also offers removal, which leaves only the first line: 2 × 39,90 = 79,80.
        row(list, 1).performLongClick();
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(String.format("R$ %.2f", 79.80), text(cart, R.id.txTotal));

        coupon(cart, "DEZ");
        // The coupon dialog closes once the code is accepted; DEZ takes 10 %, so 79,80 − 7,98 =
        // 71,82.
        waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertTrue(text(cart, R.id.txDiscount).endsWith("7,98"));
        assertTrue(text(cart, R.id.txTotal).endsWith("71,82"));

        cart.findViewById(R.id.txConfirm).performClick();
        Intent toChoose = shadowOf(cart).peekNextStartedActivity();
        // The cart marks its payment as internal, unlike the package purchase, which passes a
        // package_total.
        assertTrue(toChoose.getBooleanExtra("isInternalPayment", false));
        ChooseCardActivity choose = next(cart, ChooseCardActivity.class);
        chooseFirstCard(choose);
        waitFor(choose::isFinishing);
        assertEquals("Pedido realizado com sucesso.", ShadowToast.getTextOfLatestToast());
        // A placed order empties the local cart table.
        assertEquals(0, new Select().from(Product.class).execute().size());
        shadowOf(cart).receiveResult(toChoose, shadowOf(choose).getResultCode(), null);
        assertTrue(cart.isFinishing());

        View newest = row(list(menu(7, OrderHistoryActivity.class)), 0);
        assertEquals("Aguardando pagamento", text(newest, R.id.txStatus));
        // stored with the coupon that the cart accepted: 79,80 less DEZ's 10 %
        assertTrue(text(newest, R.id.txTotal).endsWith("71,82"));
    }

    @Test
    public void anOrderOpensWithItsLinesAndTotal() {
        signedIn();
        OrderHistoryActivity history = menu(7, OrderHistoryActivity.class);
        RecyclerView list = list(history);
        // The last row opens the order called Pedido 1.
        row(list, list.getAdapter().getItemCount() - 1).performClick();
        OrderDetailActivity detail = next(history, OrderDetailActivity.class);
        assertEquals("Pedido 1", text(detail, R.id.txOrder));
        // The date's format is checked and not its value.
        assertTrue(text(detail, R.id.txDate).matches("\\d\\d/\\d\\d/\\d{4}"));
        assertEquals("09:12", text(detail, R.id.txTime));
        assertEquals("Enviado", text(detail, R.id.txStatus));
        assertTrue(text(detail, R.id.txTotal2).endsWith("39,90"));
        RecyclerView lines = detail.findViewById(R.id.recyclerView);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("1x Óleo de Amêndoas", text(row(lines, 0), R.id.txProductName));
    }

    @Test
    public void afterTheProfileIsCompletedThePackageStillGoesThroughInstallments() {
        User user = signedIn();
        // A zero userPaymentId sends the buy button to a profile-edit screen first, flagged with
        // redirect.
        user.userPaymentId = 0;
        user.save();
        PackageListActivity packages = menu(4, PackageListActivity.class);
        row(list(packages), 0).performClick();
        PackageDetailActivity detail = next(packages, PackageDetailActivity.class);
        detail.findViewById(R.id.txAddProduct).performClick();
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        assertTrue(toEdit.getBooleanExtra("redirect", false));
        // Reporting that edit as successful resumes the purchase: the first package's 650,00 is
        // handed on to ChooseCard, and its installment summary starts with "1x".
        shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, null);
        assertEquals(650.0, shadowOf(detail).peekNextStartedActivity().getDoubleExtra("package_total", 0), 0.001);
        ChooseCardActivity choose = next(detail, ChooseCardActivity.class);
        chooseFirstCard(choose);
        assertTrue(text(dialogView(choose), R.id.txDetails).startsWith("Compra em 1x"));
    }

    @Test
    public void couponsThatAreUnknownExpiredOrForSessionsOnlyGiveNoDiscount() {
        signedIn();
        // Two units at the 39,90 sale price give 79,80, which every refused coupon must leave
        // unchanged.
        cartRow(1, "Óleo de Amêndoas", 49.90, 39.90, 2);
        CartActivity cart = cart();
        // Each pair is a code and its expected toast: an unknown code, an expired one, and one
        // that is valid only for scheduled sessions.
        String[][] cases = {{"NAOEXISTE", "Cupom inválido."}, {"VERAO", cart.getString(R.string.discount_expired)},
                {"SPA30", cart.getString(R.string.only_schedule)}};
        for (String[] c : cases) {
            coupon(cart, c[0]);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(String.format("R$ %.2f", 79.80), text(cart, R.id.txTotal));
            DialogFragment dialog = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("dialog");
            // A refused code may leave the entry dialog open, so it is dismissed and awaited to
            // keep the next round's "dialog" lookup clean.
            if (dialog != null) dialog.dismiss();
            waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        }
    }

    @Test
    public void anOrderTheServerRefusesLeavesTheCart() {
        signedIn();
        // Product id 99 stands for an item missing from the server's catalog, so the order is
        // refused.
        cartRow(99, "Produto fora do catálogo", 10.00, 0, 1);
        CartActivity cart = cart();
        cart.findViewById(R.id.txConfirm).performClick();
        ChooseCardActivity choose = next(cart, ChooseCardActivity.class);
        chooseFirstCard(choose);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Produto inválido no carrinho.", ShadowToast.getTextOfLatestToast());
        // On refusal ChooseCard stays open and the local cart line is kept.
        assertFalse(choose.isFinishing());
        assertEquals(1, new Select().from(Product.class).execute().size());
    }
}
