/*
 * Tests for the professional-facing flows: the favourites list and search by code, toggling a
 * favourite and booking from a profile, rating a finished session, reporting a professional and
 * opening chat. Every path starts at homeAsLucia, which saves customer 111 with a stored city so
 * that no city dialog opens, then navigates through favourites, My sessions tabs and profile
 * screens with the helpers below. Some helpers fill a single-element array so they can return one
 * view or screen while also handing back the activity that opened it. Favourite and rated state
 * are read from text colours: warning_color means favourite or rated, and white means not.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.storage.prefs.core.PreferencesHelper;
import app.ui.adapter.TabPagerAdapter;

import com.priraren.smartspa.activity.ChatActivity;
import com.priraren.smartspa.activity.FavoriteActivity;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.HomeScheduleStep1Activity;
import com.priraren.smartspa.activity.MyScheduleActivity;
import com.priraren.smartspa.activity.ProfessionalDenounceActivity;
import com.priraren.smartspa.activity.ProfessionalProfileActivity;
import com.priraren.smartspa.activity.ProfessionalRateActivity;
import com.priraren.smartspa.activity.ScheduleDetailActivity;
import com.priraren.smartspa.dao.User;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfessionalTest extends AppTest {

    /** The seeded customer Lúcia (stubs/server/data.txt, id 111): Júlia as favourite, a finished session 111 and one starting within the hour, 112. */
    private static HomeActivity homeAsLucia() {
        User user = new User();
        user.userId = 111;
        user.userName = "Lúcia Prado";
        user.userEmail = "lucia@example.com";
        user.userCity = "São Paulo";
        user.userState = "SP";
        user.userPaymentId = 5111;
        user.save();
        // Storing the city up front keeps Home from opening the city dialog on launch.
        PreferencesHelper.putString("city_state_selected", "São Paulo/SP");
        return launchHome();
    }

    private static FavoriteActivity openFavorites() {
        HomeActivity home = homeAsLucia();
        // The professional-code label on Home opens the favourites screen.
        home.findViewById(R.id.txProfessionalCode).performClick();
        return next(home, FavoriteActivity.class);
    }

    /** The favourites row showing that name, once the list has loaded; null when there is none. */
    private static View row(FavoriteActivity favorites, String name) {
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        // The wait ends only when every adapter item has a laid-out child. This lets a name be
        // reported missing as null only after the full list has loaded, not merely while it is
        // still loading.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        for (int n = 0; n < list.getChildCount(); n++) {
            if (text(list.getChildAt(n), R.id.txName).equals(name)) return list.getChildAt(n);
        }
        return null;
    }

    private static void search(FavoriteActivity favorites, String code) {
        EditText search = favorites.findViewById(R.id.edtSearch);
        search.setText(code);
        // The search runs on the IME search action, not on text change, so setting the text alone
        // triggers nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searching the decor view reaches every view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int colour(Activity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }

    private static ProfessionalProfileActivity profileFrom(Activity caller) {
        ProfessionalProfileActivity profile = next(caller, ProfessionalProfileActivity.class);
        // A non-empty name marks the profile as loaded; the callers read its other fields only
        // after this.
        waitFor(() -> !text(profile, R.id.txName).isEmpty());
        return profile;
    }

    /** Home → menu "Minhas sessões" → the first row of the previous (0) or upcoming (1) tab. */
    private static View sessionRow(MyScheduleActivity[] schedule, int tab) {
        HomeActivity home = homeAsLucia();
        RecyclerView menu = home.findViewById(R.id.recyclerView);
        // Menu row 2 is "My sessions". It is tapped through its holder without scrolling, since a
        // low index is bound after layout.
        waitFor(() -> menu.findViewHolderForAdapterPosition(2) != null);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        schedule[0] = next(home, MyScheduleActivity.class);
        ViewPager pager = schedule[0].findViewById(R.id.viewPager);
        // The tab's list is reached through the fragment's view, so that fragment must already
        // have created its view when this runs.
        RecyclerView list = ((TabPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** The finished session 111 → the professional's name → Júlia's profile (status 4) → "Avaliar". */
    private static ProfessionalRateActivity openRate(ProfessionalProfileActivity[] profile) {
        MyScheduleActivity[] schedule = new MyScheduleActivity[1];
        // Tab 0 lists past sessions. Tapping the professional's name in the first row opens that
        // professional's profile.
        sessionRow(schedule, 0).findViewById(R.id.txName).performClick();
        profile[0] = profileFrom(schedule[0]);
        profile[0].findViewById(R.id.txRateProfessional).performClick();
        return next(profile[0], ProfessionalRateActivity.class);
    }

    private static MaterialRatingBar bar(Activity rate, int id) {
        return rate.findViewById(id);
    }

    @Test
    public void favouritesListAndCodeSearch() {
        FavoriteActivity favorites = openFavorites();
        View julia = row(favorites, "Júlia Martins");
        // The expected date is today minus 30 days, formatted dd/MM/yyyy, after the added_in label
        // and a space.
        String marked = LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(favorites.getString(R.string.added_in) + " " + marked, text(julia, R.id.txDate));
        assertTrue(((RatingBar) julia.findViewById(R.id.rating)).getRating() > 0);
        // The row's progress bar is gone once its loading has finished.
        waitFor(() -> julia.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        search(favorites, "NOPE99");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown code produces this not-found toast, and no profile opens.
        assertEquals("Profissional não encontrado.", ShadowToast.getTextOfLatestToast());
        search(favorites, "JULIA01");
        // The code JULIA01 opens the profile of professional id 1, passed as the "id" extra.
        assertEquals(1, profileFrom(favorites).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void profileFavouriteToggleAndSchedule() {
        FavoriteActivity favorites = openFavorites();
        assertNull(row(favorites, "Rafael Costa"));
        // Lower-case "rafael02" still finds the professional shown with code RAFAEL02.
        search(favorites, "rafael02");
        ProfessionalProfileActivity profile = profileFrom(favorites);
        assertEquals("Rafael Costa", text(profile, R.id.txName));
        assertEquals("RAFAEL02", text(profile, R.id.txEmail));
        assertEquals("Fisioterapeuta", text(profile, R.id.txDescription));
        // The count is shown in parentheses with a positive number and no leading zero, for
        // example "(12 avaliações)".
        assertTrue(text(profile, R.id.txNrRate).matches("\\([1-9]\\d* avaliações\\)"));
        assertTrue(((RatingBar) profile.findViewById(R.id.rating)).getRating() > 0);
        // Chat is hidden on this profile. ChatFromASessionAboutToStart shows it visible when the
        // profile is reached from an upcoming session.
        assertEquals(View.GONE, profile.findViewById(R.id.txChat).getVisibility());
        TextView heart = profile.findViewById(R.id.txFavorite);
        // A white heart means not a favourite.
        assertEquals(colour(profile, android.R.color.white), heart.getCurrentTextColor());

        // The heart → AddFavorite; back in the list, Rafael shows up and no schedule opens.
        heart.performClick();
        waitFor(() -> heart.getCurrentTextColor() == colour(profile, R.color.warning_color));
        profile.finish();
        // Robolectric does not deliver results between activities by itself, so the profile's
        // result is handed back to favourites by hand.
        shadowOf(favorites).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        waitFor(() -> row(favorites, "Rafael Costa") != null);
        // This result only refreshes the list; no activity is started.
        assertNull(shadowOf(favorites).peekNextStartedActivity());

        // His row → profile → "Agendar" → step 1 with his id; a booked session opens My sessions.
        row(favorites, "Rafael Costa").performClick();
        ProfessionalProfileActivity again = profileFrom(favorites);
        again.findViewById(R.id.txProfessionalSchedule).performClick();
        Intent schedule = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeScheduleStep1Activity.class.getName(), schedule.getComponent().getClassName());
        // Step 1 receives the booked professional's id, 2, in the "professionalId" extra.
        assertEquals(2, schedule.getIntExtra("professionalId", 0));
        shadowOf(again).receiveResult(schedule, Activity.RESULT_OK, null);
        // RESULT_OK from step 1 finishes the profile. Once that result reaches favourites,
        // favourites opens My sessions.
        assertTrue(again.isFinishing());
        shadowOf(favorites).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(MyScheduleActivity.class.getName(), shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateASession() {
        ProfessionalProfileActivity[] profile = new ProfessionalProfileActivity[1];
        ProfessionalRateActivity rate = openRate(profile);
        assertEquals("Júlia Martins", text(rate, R.id.txName));
        // Confirming with no ratings shows rating_validate and keeps the screen open.
        rate.findViewById(R.id.txConfirm).performClick();
        assertEquals(rate.getString(R.string.rating_validate), ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());

        bar(rate, R.id.ratingTime).setRating(4);
        bar(rate, R.id.ratingQuality).setRating(5);
        bar(rate, R.id.ratingEthic).setRating(3);
        ((EditText) rate.findViewById(R.id.edtComment)).setText("Pontual e atenciosa.");
        rate.findViewById(R.id.txConfirm).performClick();
        waitFor(rate::isFinishing);
        assertEquals(rate.getString(R.string.rate_success), ShadowToast.getTextOfLatestToast());

        // The profile reloads and marks the session as rated; the rate screen opens prefilled.
        shadowOf(profile[0]).receiveResult(rate.getIntent(), shadowOf(rate).getResultCode(), null);
        TextView rateButton = profile[0].findViewById(R.id.txRateProfessional);
        // The rate button turning warning_color means the profile has reloaded and now shows the
        // session as rated.
        waitFor(() -> rateButton.getCurrentTextColor() == colour(rate, R.color.warning_color));
        rateButton.performClick();
        ProfessionalRateActivity again = next(profile[0], ProfessionalRateActivity.class);
        // The reopened screen loads the saved ratings asynchronously. The first bar is polled, and
        // the others are then compared exactly with zero tolerance.
        waitFor(() -> bar(again, R.id.ratingTime).getRating() == 4);
        assertEquals(5, bar(again, R.id.ratingQuality).getRating(), 0);
        assertEquals(3, bar(again, R.id.ratingEthic).getRating(), 0);

        // Júlia is a favourite: the heart → DeleteFavorite, again → AddFavorite.
        TextView heart = again.findViewById(R.id.txFavorite);
        assertEquals(colour(again, R.color.warning_color), heart.getCurrentTextColor());
        // Because this professional starts as a favourite, the first tap removes the favourite
        // (white heart) and the second adds it back.
        heart.performClick();
        waitFor(() -> heart.getCurrentTextColor() == colour(again, android.R.color.white));
        heart.performClick();
        waitFor(() -> heart.getCurrentTextColor() == colour(again, R.color.warning_color));
    }

    @Test
    public void denounceFromTheRateScreen() {
        ProfessionalRateActivity rate = openRate(new ProfessionalProfileActivity[1]);
        rate.findViewById(R.id.txDenounce).performClick();
        ProfessionalDenounceActivity denounce = next(rate, ProfessionalDenounceActivity.class);
        EditText comment = denounce.findViewById(R.id.edtComment);
        View send = denounce.findViewById(R.id.txDenounce);
        // The reason spinner is at position 0, so the first check fails with required_motive.
        send.performClick();
        assertEquals(denounce.getString(R.string.required_motive), ShadowToast.getTextOfLatestToast());
        ((Spinner) denounce.findViewById(R.id.spnReason)).setSelection(1);
        // With reason 1 chosen, a comment of spaces only fails with required_description.
        comment.setText("   ");
        send.performClick();
        assertEquals(denounce.getString(R.string.required_description), ShadowToast.getTextOfLatestToast());

        comment.setText("Chegou uma hora atrasada.");
        send.performClick();
        waitFor(() -> denounce.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View dialog = ((DialogFragment) denounce.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        // The confirmation dialog's message begins with the professional's name, a newline, then
        // the code.
        assertTrue(text(dialog, R.id.txMessage).startsWith("Júlia Martins\nJULIA01"));
        dialog.findViewById(R.id.txConfirm).performClick();
        waitFor(denounce::isFinishing);
        assertEquals("Denúncia registrada.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatFromASessionAboutToStart() {
        MyScheduleActivity[] schedule = new MyScheduleActivity[1];
        // Tab 1 lists upcoming sessions, and its first row is the session starting within the
        // hour.
        sessionRow(schedule, 1).performClick();
        ScheduleDetailActivity detail = next(schedule[0], ScheduleDetailActivity.class);
        // The favourite flipper showing child 1 marks the detail screen as loaded before the
        // profile link is tapped.
        waitFor(() -> ((ViewFlipper) detail.findViewById(R.id.viewFlipperFavorite)).getDisplayedChild() == 1);
        detail.findViewById(R.id.txProfessionalProfile).performClick();
        ProfessionalProfileActivity profile = profileFrom(detail);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.txChat).getVisibility());
        profile.findViewById(R.id.txChat).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Chat receives the professional's id in "id" and their display name in "name".
        assertEquals(1, chat.getIntExtra("id", 0));
        assertEquals("Júlia Martins", chat.getStringExtra("name"));
    }
}
