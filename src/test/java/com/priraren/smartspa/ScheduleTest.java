/*
 * Drives the sessions list, a session's detail and its product screen against the seeded server
 * data. signIn saves a seeded customer locally; openMySchedule reaches the list through Home's
 * menu and waits until both tab pages show their loaded view; row, openDetail and dialog wait
 * likewise, because every screen loads asynchronously. Tests check the texts shown, the Intents
 * started and, for the cancel, that the list reloads with the session moved. The cancel test
 * changes customer 42's sessions on the server, and the other tests use customer 41.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import app.storage.prefs.core.PreferencesHelper;
import app.ui.adapter.TabPagerAdapter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.HomeScheduleStep1Activity;
import com.priraren.smartspa.activity.MyScheduleActivity;
import com.priraren.smartspa.activity.OrderProductDetailActivity;
import com.priraren.smartspa.activity.ProfessionalProfileActivity;
import com.priraren.smartspa.activity.ScheduleDetailActivity;
import com.priraren.smartspa.dao.User;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My sessions, a session's detail, its cancel and its product, for the seeded customers Helena (41) and Igor (42). */
public class ScheduleTest extends AppTest {

    /** Saves a seeded customer as the sign-in screen would (Helena's address is the one in data.txt). */
    static void signIn(int userId, String name) {
        User user = new User();
        user.userId = userId;
        user.userName = name;
        user.userAddress = "Avenida Paulista";
        user.userNumber = "900";
        user.userComplement = "Sala 4";
        user.userCep = "01310-100";
        user.userCity = "São Paulo";
        user.userState = "SP";
        user.save();
        // The city is also saved to preferences, in the City/UF form, beside the user row.
        PreferencesHelper.putString("city_state_selected", "São Paulo/SP");
    }

    /** Home → menu "my sessions" (row 2), with both tabs loaded. */
    static MyScheduleActivity openMySchedule() {
        HomeActivity home = launchHome();
        RecyclerView menu = home.findViewById(R.id.recyclerView);
        // Unlike the profile menu, the real row is clicked, so the test waits until the list has
        // laid out position 2.
        waitFor(() -> menu.findViewHolderForAdapterPosition(2) != null);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        MyScheduleActivity schedule = next(home, MyScheduleActivity.class);
        // Both pages must be loaded, not just the visible one, since tests read rows from either
        // tab.
        waitFor(() -> loaded(schedule, 0) && loaded(schedule, 1));
        return schedule;
    }

    /** The page of tab 0 (previous) or 1 (upcoming); null until the pager creates it. */
    static View page(MyScheduleActivity schedule, int tab) {
        ViewPager pager = schedule.findViewById(R.id.viewPager);
        return ((TabPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static boolean loaded(MyScheduleActivity schedule, int tab) {
        // Child 1 of the page's flipper counts as loaded, the same test openDetail uses for the
        // detail screen.
        return page(schedule, tab) != null && ((ViewFlipper) page(schedule, tab).findViewById(R.id.viewFlipper)).getDisplayedChild() == 1;
    }

    static RecyclerView list(MyScheduleActivity schedule, int tab) {
        return page(schedule, tab).findViewById(R.id.recyclerView);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(MyScheduleActivity schedule, int tab, int position) {
        RecyclerView list = list(schedule, tab);
        // Rows appear only after the data arrives and the list lays out, so the holder may be null
        // at first.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the detail of a row and waits for it to be bound. */
    static ScheduleDetailActivity openDetail(MyScheduleActivity schedule, int tab, int position) {
        row(schedule, tab, position).performClick();
        ScheduleDetailActivity detail = next(schedule, ScheduleDetailActivity.class);
        // Detail data is fetched after the screen opens, so its flipper is waited on before any
        // field is read.
        waitFor(() -> ((ViewFlipper) detail.findViewById(R.id.viewFlipper)).getDisplayedChild() == 1);
        return detail;
    }

    /** The dialog fragment the screen shows last (its dialogs share the tag "dialog"). */
    static DialogFragment dialog(FragmentActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    static void confirm(FragmentActivity activity) {
        // Taps the confirm button of whichever dialog now holds the tag, so calling it again
        // confirms the next dialog the screen shows.
        dialog(activity).getDialog().findViewById(R.id.txConfirm).performClick();
        waitFor(() -> true);
    }

    static String dialogText(FragmentActivity activity) {
        return text(dialog(activity).getDialog().getWindow().getDecorView(), R.id.txMessage);
    }

    @Test
    public void mySessionsShowBothTabsAndOpenDetailAndProfessional() {
        signIn(41, "Helena Rocha");
        MyScheduleActivity schedule = openMySchedule();
        ViewPager pager = schedule.findViewById(R.id.viewPager);
        // The list opens on the upcoming tab.
        assertEquals(1, pager.getCurrentItem());
        View upcoming = row(schedule, 1, 0);
        assertEquals(1, list(schedule, 1).getAdapter().getItemCount());
        assertEquals("Massagem Relaxante", text(upcoming, R.id.txService));
        assertEquals("Júlia Martins", text(upcoming, R.id.txName));
        assertEquals("Reflexologia", text(row(schedule, 0, 0), R.id.txService));

        // Tapping the professional's name opens their profile, not the session detail.
        upcoming.findViewById(R.id.txName).performClick();
        Intent profile = shadowOf(schedule).getNextStartedActivity();
        assertEquals(ProfessionalProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("id", 0));
        assertEquals(41, profile.getIntExtra("session_id", 0));

        // A tap elsewhere on the row opens the detail, marked with type 1 for the upcoming tab.
        upcoming.performClick();
        Intent detail = shadowOf(schedule).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("type_schedule", -1));
    }

    @Test
    public void upcomingDetailShowsTheSessionTheProfessionalOnTheMapAndTheShortNoticeTerms() {
        signIn(41, "Helena Rocha");
        ScheduleDetailActivity detail = openDetail(openMySchedule(), 1, 0);
        assertEquals("Serviço: Massagem Relaxante | 90 min", text(detail, R.id.txService));
        assertEquals("Terapeuta: Júlia Martins", text(detail, R.id.txTerapist));
        // Currency text may hold a no-break space after R$; it is turned into a plain space so the
        // expected string can be typed plainly.
        assertEquals("2x R$ 114,64 (R$ 229,28)", text(detail, R.id.txTotal).replace('\u00a0', ' '));
        // Card brand and last digits are shown on two lines.
        assertEquals("visa\n4242", text(detail, R.id.txPayment));
        assertEquals("DEZ", text(detail, R.id.txCoupom));
        assertEquals("Avenida Paulista, 900 - Bela Vista, São Paulo - SP, 01310-100", text(detail, R.id.txPlace));
        // The one-element array lets the callback lambda store the map, which a plain local
        // cannot.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) detail.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        assertEquals(-23.56, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layCancel).getVisibility());

        detail.findViewById(R.id.txCancel).performClick();
        // Confirming the cancel does not cancel yet: it shows a warning chosen by the hours left,
        // here less than 2.
        confirm(detail);
        assertTrue(dialogText(detail).startsWith("Faltam menos de 2 horas"));

        // once the screen is gone, her position is asked for no more
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Counting tasks sent to AsyncTask's pool before and after shows whether the destroyed
        // screen still starts work; advancing the main looper by 31 seconds runs any delayed
        // repeat it had queued.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        settle();
        long calls = pool.getTaskCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        settle();
        assertEquals(calls, pool.getTaskCount());
    }

    @Test
    public void aPreviousSessionShowsItsOwnServiceWithoutCancelOrMap() {
        signIn(41, "Helena Rocha");
        ScheduleDetailActivity detail = openDetail(openMySchedule(), 0, 0);
        assertEquals("Serviço: Reflexologia | 30 min", text(detail, R.id.txService));
        // Waits for the favourite flipper to be hidden, after which the cancel area must be hidden
        // too.
        waitFor(() -> detail.findViewById(R.id.viewFlipperFavorite).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.layCancel).getVisibility());
    }

    @Test
    public void cancelAsksByHoursLeftCancelsAndOffersARebooking() {
        signIn(42, "Igor Nunes");
        MyScheduleActivity schedule = openMySchedule();
        ScheduleDetailActivity detail = openDetail(schedule, 1, 0);
        detail.findViewById(R.id.txCancel).performClick();
        confirm(detail);
        // For this session more than 6 hours are left, so a different warning shows; confirming it
        // cancels.
        assertTrue(dialogText(detail).startsWith("Faltam mais de 6 horas"));
        confirm(detail);
        waitFor(() -> "Sessão cancelada.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.layCancel).getVisibility());
        // The detail reports OK so the list that opened it reloads.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(dialogText(detail).startsWith("Seu agendamento foi cancelado"));
        // Confirming the rebooking offer opens the first booking step and closes the detail.
        confirm(detail);
        assertEquals(HomeScheduleStep1Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());

        // The list gets OK as it would when the detail closes, and reloads both tabs.
        shadowOf(schedule).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> loaded(schedule, 0) && loaded(schedule, 1));
        assertEquals(0, list(schedule, 1).getAdapter().getItemCount());
        // The cancelled session moves from upcoming to the previous tab.
        assertEquals("Status: Cancelada", text(row(schedule, 0, 0), R.id.txStatus));
    }

    @Test
    public void theSessionsProductCanBeReportedAsNotReceived() {
        signIn(41, "Helena Rocha");
        ScheduleDetailActivity detail = openDetail(openMySchedule(), 1, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layProduct).getVisibility());
        detail.findViewById(R.id.txViewProduct).performClick();
        OrderProductDetailActivity product = next(detail, OrderProductDetailActivity.class);
        assertEquals("Vela Aromática de Lavanda", text(product, R.id.txName));
        // The status text starts as the payment state; once the report is sent it changes below.
        waitFor(() -> "Pagamento aprovado".equals(text(product, R.id.txDate)));
        product.findViewById(R.id.txConfirm).performClick();
        DialogFragment dialog = dialog(product);
        EditText comment = dialog.getDialog().findViewById(R.id.edtComment);
        // The comment is prefilled from the signed-in user's address fields: street and number,
        // complement, CEP, city, state.
        assertEquals("Avenida Paulista 900, Sala 4, 01310-100, São Paulo, SP", comment.getText().toString());
        dialog.getDialog().findViewById(R.id.txConfirm).performClick();
        // Flipper child 1 shows once the report is sent.
        waitFor(() -> ((ViewFlipper) dialog.getDialog().findViewById(R.id.viewFlipper)).getDisplayedChild() == 1);
        waitFor(() -> "Não recebido".equals(text(product, R.id.txDate)));
        // Once reported, the confirm button is hidden so the product cannot be reported again.
        assertEquals(View.GONE, product.findViewById(R.id.txConfirm).getVisibility());
    }

    /**
     * Overloads text(View, int) so an Activity can be read by id directly.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
