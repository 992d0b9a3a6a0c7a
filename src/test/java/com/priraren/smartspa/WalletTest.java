/*
 * Drives the wallet screens against the stub payment backend: listing the signed-in customer's
 * cards, adding a card that the gateway accepts or refuses, opening and removing a card, and
 * choosing a card with its installments for a booking total. Helpers reach each screen as a user
 * would, by clicking and then building the activity the click started from the recorded intent.
 * openWallet keeps the wallet's controller so that cards and cardRow can pause and resume it,
 * reloading the list after another screen changed the cards.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.FragmentListAdapter;

import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.CustomerService.CustomerEntity;
import com.priraren.smartspa.activity.AddCardActivity;
import com.priraren.smartspa.activity.CardDetailActivity;
import com.priraren.smartspa.activity.ChooseCardActivity;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.ProfileActivity;
import com.priraren.smartspa.activity.WalletActivity;
import com.priraren.smartspa.dao.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /** A valid (Luhn) Mastercard number of these tests; with its last digit changed the gateway refuses it. */
    private static final String VALID = "5162 3012 7745 0933", REFUSED = "5162 3012 7745 0934";

    /** A new customer with a CPF, so with a payment id, and an empty wallet, saved as the session. */
    private static User newCustomer() {
        CustomCustomerService customers = new CustomCustomerService(null);
        // The nanoTime suffix gives each call a new e-mail address, so every call registers a
        // separate customer.
        CustomerEntity c = customers.RegisterCustomer("Lia Campos", "lia" + System.nanoTime() + "@example.com", "123456",
                "(11) 93456-7890", "", null).data;
        // The update's reply replaces c, and its paymentId is the one copied into the session user
        // below.
        c = customers.UpdateCustomer(c.id, c.name, c.email, "", "529.982.247-25", c.phone, "female", "10/10/1990", "01310-100",
                "Avenida Paulista", "900", "", "Bela Vista", "SP", "São Paulo", null).data;
        User user = new User();
        user.userId = c.id;
        user.userName = c.name;
        user.userEmail = c.email;
        user.userPaymentId = c.paymentId;
        user.save();
        return user;
    }

    /** Home → menu row 8 (my account) → Profile → wallet. */
    private static ActivityController<WalletActivity> openWallet() {
        HomeActivity home = launchHome();
        RecyclerView menu = home.findViewById(R.id.recyclerView);
        // Row 8 is created and bound through the adapter directly, so it can be clicked without
        // being scrolled into view or laid out.
        RecyclerView.ViewHolder row = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(8));
        menu.getAdapter().bindViewHolder(row, 8);
        row.itemView.performClick();
        ProfileActivity profile = next(home, ProfileActivity.class);
        profile.findViewById(R.id.layWallet).performClick();
        return open(profile, WalletActivity.class);
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Peeking leaves the intent recorded so getNextStartedActivity below can take it; once
        // taken, a later call waits for a fresh start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The controller, not the activity, is returned so callers can drive later lifecycle steps
        // such as pause and resume.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Resumes the wallet (as on coming back to it) and returns its list once loaded. */
    private static RecyclerView cards(ActivityController<WalletActivity> wallet) {
        // Every call resumes the wallet again, so each cards or cardRow call reloads the list;
        // cardRow relies on this to see a removal.
        wallet.pause().resume();
        waitFor(() -> ((ViewFlipper) wallet.get().findViewById(R.id.viewFlipper)).getDisplayedChild() == 1);
        return wallet.get().findViewById(R.id.recyclerView);
    }

    /** The wallet row that shows these last digits, bound as the list binds it; null if none. */
    private static View cardRow(ActivityController<WalletActivity> wallet, String lastDigits) {
        RecyclerView list = cards(wallet);
        for (int n = 0; n < list.getAdapter().getItemCount(); n++) {
            // View type 0 is used for every position, so each row is bound into a fresh holder of
            // that type.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, n);
            // The list masks the number, as in **** **** **** 1111, so only its end is compared.
            if (text(row.itemView, R.id.txNumber).endsWith(lastDigits)) return row.itemView;
        }
        // theCardDetailShowsTheCardAndRemovesIt relies on this null to prove the card left the
        // list.
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Fills the card form and sends it; returns once the screen closed or showed a message. */
    private static void submitCard(AddCardActivity add, String number, String expiry) {
        // Clearing toasts first keeps a message from an earlier submit from meeting the wait below
        // at once.
        ShadowToast.reset();
        ((EditText) add.findViewById(R.id.edtNumber)).setText(number);
        ((EditText) add.findViewById(R.id.edtHolder)).setText("LIA CAMPOS");
        ((EditText) add.findViewById(R.id.edtExpiration)).setText(expiry);
        ((EditText) add.findViewById(R.id.edtCvv)).setText("321");
        add.findViewById(R.id.txConfirm).performClick();
        // Success finishes the screen; a refusal shows a toast and leaves it open, so the same
        // screen can be submitted again.
        waitFor(() -> add.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    private static Intent toChooseCard() {
        return new Intent(RuntimeEnvironment.getApplication(), ChooseCardActivity.class);
    }

    private static ChooseCardActivity chooseCard(Intent intent) {
        // Reset so a toast asserted later, such as the empty-wallet one, can only come from this
        // screen.
        ShadowToast.reset();
        ChooseCardActivity choose = Robolectric.buildActivity(ChooseCardActivity.class, intent).setup().get();
        // Returns only once the progress bar is gone, which the tests treat as the cards having
        // loaded.
        waitFor(() -> choose.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return choose;
    }

    /** Taps the pager's page of the card with these last digits and answers yes. */
    private static void pick(ChooseCardActivity choose, String lastDigits) {
        ViewPager pager = choose.findViewById(R.id.viewPager);
        for (int n = 0; n < pager.getAdapter().getCount(); n++) {
            // Pages are selected one at a time without smooth scrolling, so page n becomes current
            // before its view is read.
            pager.setCurrentItem(n, false);
            waitFor(() -> true);
            View page = ((FragmentListAdapter) pager.getAdapter()).getItem(n).getView();
            // A page whose fragment has no view yet is skipped rather than read.
            if (page != null && text(page, R.id.txNumber).endsWith(lastDigits)) {
                // The click must show the confirmation dialog at once, since the next line takes
                // the latest dialog without waiting.
                page.performClick();
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> true);
                return;
            }
        }
        // Reaching this point means no page ended in these digits, which fails the test.
        throw new AssertionError("no card " + lastDigits);
    }

    /** The installment dialog that CalculateInterest's reply opens. */
    private static View installments(ChooseCardActivity choose) {
        // The dialog is a fragment tagged "dialog" that appears only after the interest reply,
        // hence the wait.
        waitFor(() -> choose.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return choose.getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    @Test
    public void theWalletListsTheCustomersCards() {
        signedIn();
        // signedIn comes from AppTest; its customer's wallet holds the visa ending 1111 that these
        // assertions read.
        View visa = cardRow(openWallet(), "1111");
        assertEquals("visa", text(visa, R.id.txBrand));
        assertEquals("**** **** **** 1111", text(visa, R.id.txNumber));
        assertEquals("08/29", text(visa, R.id.txValidUntil));
    }

    @Test
    public void aCardTheGatewayAcceptsJoinsTheWalletAndARefusedOneShowsTheReason() {
        newCustomer();
        ActivityController<WalletActivity> wallet = openWallet();
        assertEquals(0, cards(wallet).getAdapter().getItemCount());
        wallet.get().findViewById(R.id.txAddCard).performClick();
        AddCardActivity add = next(wallet.get(), AddCardActivity.class);

        // The gateway refuses this number and its reason shows as a toast; then an expiry of
        // 01/20, already past, is refused as well.
        submitCard(add, REFUSED, "12/30");
        assertEquals("Número do cartão inválido.", ShadowToast.getTextOfLatestToast());
        submitCard(add, VALID, "01/20");
        assertEquals("Cartão vencido.", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the form open, so the third submit reuses the same screen.
        assertFalse(add.isFinishing());

        submitCard(add, VALID, "12/30");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // cards resumes the wallet, as returning from the form would, so the new card shows.
        assertEquals(1, cards(wallet).getAdapter().getItemCount());
        View card = cardRow(wallet, "0933");
        assertEquals("mastercard", text(card, R.id.txBrand));
        assertEquals("12/30", text(card, R.id.txValidUntil));
    }

    @Test
    public void theCardDetailShowsTheCardAndRemovesIt() {
        newCustomer();
        ActivityController<WalletActivity> wallet = openWallet();
        wallet.get().findViewById(R.id.txAddCard).performClick();
        submitCard(next(wallet.get(), AddCardActivity.class), VALID, "12/30");

        cardRow(wallet, "0933").performClick();
        CardDetailActivity detail = open(wallet.get(), CardDetailActivity.class).get();
        // The detail title capitalizes the brand that the list shows in lower case.
        assertEquals("Mastercard", detail.getTitle().toString());
        assertEquals("**** **** **** 0933", ((TextView) detail.findViewById(R.id.txNumber)).getText().toString());
        assertEquals("12/30", ((TextView) detail.findViewById(R.id.txValidUntil)).getText().toString());
        detail.findViewById(R.id.layRemoveCard).performClick();
        waitFor(detail::isFinishing);
        assertEquals("Cartão removido.", ShadowToast.getTextOfLatestToast());
        // cardRow resumes the wallet once more, so the reload after removal has no row ending in
        // 0933.
        assertNull(cardRow(wallet, "0933"));
    }

    @Test
    public void aChosenCardAndItsInstallmentsGoBackToTheBooking() {
        signedIn();
        // With a total of 150.0, the pick leads to the installment dialog; without a total, as in
        // the last test, the pick finishes the screen at once.
        ChooseCardActivity choose = chooseCard(toChooseCard().putExtra("package_total", 150.0));
        pick(choose, "1111");
        View dialog = installments(choose);
        RecyclerView options = dialog.findViewById(R.id.recyclerView);
        assertEquals(6, options.getAdapter().getItemCount());
        // Any non-breaking space in the text is turned into a plain one, so the expected string
        // can use spaces.
        assertEquals("Compra em 1x de R$ 150,00 no cartão visa de final 1111", text(dialog, R.id.txDetails).replace('\u00a0', ' '));
        RecyclerView.ViewHolder three = options.getAdapter().createViewHolder(options, 0);
        // Position 2 holds the three-installment option, counting from 1x at position 0.
        options.getAdapter().bindViewHolder(three, 2);
        three.itemView.performClick();
        // Three installments of 52,99 add up to 158,97, above the 150,00 of a single payment.
        assertEquals("Compra em 3x de R$ 52,99 no cartão visa de final 1111", text(dialog, R.id.txDetails).replace('\u00a0', ' '));
        dialog.findViewById(R.id.txConfirm).performClick();

        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Bundle result = shadowOf(choose).getResultIntent().getExtras();
        assertEquals(1, result.getInt("id"));
        assertEquals("visa", result.getString("cardName"));
        assertEquals("1111", result.getString("lastDigits"));
        assertEquals(3, result.getInt("nr_parcelas"));
        assertEquals(52.99, result.getDouble("valor_parcela"), 0.001);
        assertEquals(1.99, result.getDouble("valor_taxa"), 0.001);
    }

    @Test
    public void anEmptyWalletGetsACardThroughManageAndAZeroTotalNeedsNoInstallments() {
        newCustomer();
        ChooseCardActivity choose = chooseCard(toChooseCard());
        assertEquals("Nenhum cartão cadastrado.", ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.layManageCard).performClick();
        // The for-result intent is peeked first because receiveResult below needs it to match the
        // request; next then consumes it to build the form.
        Intent toAdd = shadowOf(choose).peekNextStartedActivityForResult().intent;
        AddCardActivity add = next(choose, AddCardActivity.class);
        submitCard(add, VALID, "12/30");
        // Hands the form's result code back to the choose screen, as the system would on return;
        // no data intent is sent.
        shadowOf(choose).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        waitFor(() -> choose.findViewById(R.id.viewPager).getVisibility() == View.VISIBLE);

        // With no package_total, picking confirms the card and finishes the screen without an
        // installment dialog.
        pick(choose, "0933");
        assertTrue(choose.isFinishing());
        Bundle result = shadowOf(choose).getResultIntent().getExtras();
        assertEquals("mastercard", result.getString("cardName"));
        // A zero total comes back as a single installment.
        assertEquals(1, result.getInt("nr_parcelas"));
        assertEquals(0, result.getInt("valor_parcela"));
    }
}
