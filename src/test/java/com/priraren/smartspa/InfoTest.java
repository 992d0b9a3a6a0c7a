/*
 * Tests for the informational screens reached from Home's side menu: the tutorial pager, the FAQ
 * list, the contact form, invite-discount sharing and the terms text. Most tests start through
 * fromMenu, which signs in, launches Home and taps a menu position taken from the order asserted
 * in HomeTest. Validation failures and successes are observed through ShadowToast, and
 * asynchronous loads are awaited with waitFor. The discount test also switches the shadow
 * application to resolve-checking mode to cover a device with no app for the chosen share action.
 */
package com.priraren.smartspa;

import static com.priraren.smartspa.HomeTest.rowAt;
import static com.priraren.smartspa.HomeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.priraren.smartspa.activity.ContactActivity;
import com.priraren.smartspa.activity.DiscountActivity;
import com.priraren.smartspa.activity.FaqActivity;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.HomeScheduleStep1Activity;
import com.priraren.smartspa.activity.TermsActivity;
import com.priraren.smartspa.activity.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InfoTest extends AppTest {

    /** Home's side-menu entry {@code position}, opened from the app's start as Ana. */
    private static <T extends android.app.Activity> T fromMenu(int position, Class<T> type) {
        signedIn();
        HomeActivity home = launchHome();
        tapRow(home.findViewById(R.id.recyclerView), position);
        return next(home, type);
    }

    /** The tutorial page that the pager holds with this title, or the last page for null. */
    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            boolean last = ((ViewFlipper) page.findViewById(R.id.viewFlipper)).getDisplayedChild() == 1;
            // For a non-null title the final page is skipped even if its title matches. A page
            // that is not currently attached to the pager causes the AssertionError below.
            if (title == null ? last : !last && title.equals(((TextView) page.findViewById(R.id.txTitle)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    @Test
    public void theTutorialWalksFourPagesThenOpensScheduling() {
        TutorialActivity tutorial = fromMenu(0, TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        // Five pages in total: four titled tutorial pages and a closing page with the confirm
        // button.
        assertEquals(5, pager.getAdapter().getCount());
        int[] titles = {R.string.tutorial_title_1, R.string.tutorial_title_2, R.string.tutorial_title_3, R.string.tutorial_title_4};
        int[] texts = {R.string.tutorial_description_1, R.string.tutorial_description_2, R.string.tutorial_description_3, R.string.tutorial_description_4};
        for (int i = 0; i < 4; i++) {
            // Each loop starts by checking that the pager sits on page i. This holds only because
            // the previous imgNext tap moved it exactly one page.
            assertEquals(i, pager.getCurrentItem());
            View page = page(pager, tutorial.getString(titles[i]));
            assertEquals(tutorial.getString(texts[i]), ((TextView) page.findViewById(R.id.txDescription)).getText().toString());
            page.findViewById(R.id.imgNext).performClick();
            // Idling the main looper lets the pager finish its page change, so that the next
            // iteration sees the new current item and its attached page.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(4, pager.getCurrentItem());
        // The last page is found with a null title, and its confirm button is what starts
        // scheduling.
        page(pager, null).findViewById(R.id.txConfirm).performClick();
        assertEquals(HomeScheduleStep1Activity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // Starting step 1 also finishes the tutorial, so back does not return to it.
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void theFaqShowsItsFifteenQuestionsAndAnswers() {
        FaqActivity faq = fromMenu(9, FaqActivity.class);
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        assertEquals(15, list.getAdapter().getItemCount());
        for (int i = 0; i < 15; i++) {
            View row = rowAt(list, i);
            // Strings are looked up by name, faq_title_1 to faq_title_15. A missing name gives
            // identifier 0, and getString(0) then throws Resources.NotFoundException.
            int title = faq.getResources().getIdentifier("faq_title_" + (i + 1), "string", faq.getPackageName());
            int answer = faq.getResources().getIdentifier("faq_description_" + (i + 1), "string", faq.getPackageName());
            assertEquals(faq.getString(title), ((TextView) row.findViewById(R.id.txTitle)).getText().toString());
            assertEquals(faq.getString(answer), ((TextView) row.findViewById(R.id.txDescription)).getText().toString());
        }
    }

    @Test
    public void aContactMessageIsSentAndTheFormCleared() {
        ContactActivity contact = fromMenu(10, ContactActivity.class);
        // The name and email are prefilled from the signed-in user.
        assertEquals("Ana Souza", ((EditText) contact.findViewById(R.id.edtName)).getText().toString());
        assertEquals("ana@example.com", ((EditText) contact.findViewById(R.id.edtEmail)).getText().toString());
        Spinner subject = contact.findViewById(R.id.spnSubject);
        EditText message = contact.findViewById(R.id.edtMessage);
        String required = contact.getString(R.string.all_required_fields);

        // a subject and a message that is not only spaces are both required
        message.setText("Gostaria de remarcar minha sessão.");
        // No subject has been chosen yet, so this send is rejected even though a message is filled
        // in.
        contact.findViewById(R.id.txSend).performClick();
        assertEquals(required, ShadowToast.getTextOfLatestToast());
        subject.setSelection(2);
        // Now a subject is chosen, but a message of spaces only still counts as empty.
        message.setText("   ");
        contact.findViewById(R.id.txSend).performClick();
        assertEquals(required, ShadowToast.getTextOfLatestToast());

        message.setText("Gostaria de remarcar minha sessão.");
        contact.findViewById(R.id.txSend).performClick();
        // The success toast comes from an asynchronous send, so it is polled rather than asserted
        // at once.
        waitFor(() -> "Mensagem enviada com sucesso.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", message.getText().toString());
        // After a successful send the form resets: the message is empty and the subject spinner is
        // back at position 0.
        assertEquals(0, subject.getSelectedItemPosition());
    }

    @Test
    public void theInviteDiscountShowsTheRuleAndCodeAndShares() {
        DiscountActivity discount = fromMenu(1, DiscountActivity.class);
        assertEquals("10% " + discount.getString(R.string.of_discount), ((TextView) discount.findViewById(R.id.txDiscount)).getText().toString());
        assertEquals("Indique um amigo com o seu código: ele ganha 10% de desconto na primeira sessão.",
                ((TextView) discount.findViewById(R.id.txRules)).getText().toString());
        TextView code = discount.findViewById(R.id.txCode);
        // The invite code arrives asynchronously, so the test waits until the label ends with it.
        waitFor(() -> code.getText().toString().endsWith("ANA2024"));
        assertEquals(discount.getString(R.string.discount_lbl_code) + " ANA2024", code.getText().toString());

        // The expected share text fills the string's format arguments in this order: name,
        // percentage, code.
        String text = discount.getString(R.string.discount_share_message, "Ana Souza", "10%", "ANA2024");
        String[] actions = {Intent.ACTION_SEND, Intent.ACTION_SENDTO, Intent.ACTION_VIEW};
        for (int choice = 0; choice < 3; choice++) {
            discount.findViewById(R.id.txConfirm).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The chooser lists four options, and only the first three are exercised. Each send
            // press opens a fresh dialog, read as the latest dialog.
            assertEquals(4, dialog.getListView().getAdapter().getCount());
            dialog.getListView().performItemClick(null, choice, choice);
            Intent share = shadowOf(discount).getNextStartedActivity();
            assertEquals(actions[choice], share.getAction());
            // The SMS choice carries the text in the "sms_body" extra, while the other two choices
            // use EXTRA_TEXT.
            assertEquals(text, share.getStringExtra(choice == 2 ? "sms_body" : Intent.EXTRA_TEXT));
            // Choice 0 targets a fixed app package, choice 1 a "mailto:" URI and choice 2 an
            // "sms:" URI.
            if (choice == 0) assertEquals("com.whatsapp", share.getPackage());
            if (choice == 1) assertEquals("mailto:", share.getDataString());
            if (choice == 2) assertEquals("sms:", share.getDataString());
        }

        // On a device with no mail app the email choice says so, as WhatsApp and SMS do.
        shadowOf(discount.getApplication()).checkActivities(true);
        discount.findViewById(R.id.txConfirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(discount.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTermsShowWhatTheConfigStored() {
        signedIn();
        launchHome();
        // Home is launched first, and the terms screen is then built directly with an empty
        // intent. The asserted text is expected to be whatever Home's start left available to it.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, new Intent()).setup().get();
        assertEquals("Ao agendar você concorda com o pagamento pelo cartão escolhido e com o cancelamento sem custo até 6 horas antes da sessão.",
                ((TextView) terms.findViewById(R.id.txTerms)).getText().toString());
    }
}
