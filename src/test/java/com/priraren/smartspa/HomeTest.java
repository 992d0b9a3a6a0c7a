/*
 * Robolectric tests of the home screen: the side menu and where each entry leads, the city-choice
 * dialog and its stored preference, and the prompt that offers an unrated finished session for
 * rating. Each test first sets up a user, either through signedIn or by saving a User and storing
 * a city, then launches Home and polls asynchronous loads with waitFor before asserting. The
 * static helpers drive RecyclerView rows and read the next started intent, and InfoTest imports
 * rowAt and tapRow. Whether "city_state_selected" is already stored decides whether Home opens the
 * city dialog on start.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.prefs.core.PreferencesHelper;

import com.FensaLio.WebServices.SessionRequestService.CustomSessionRequestService;
import com.priraren.smartspa.activity.ContactActivity;
import com.priraren.smartspa.activity.DiscountActivity;
import com.priraren.smartspa.activity.FaqActivity;
import com.priraren.smartspa.activity.FavoriteActivity;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.HomeScheduleStep1Activity;
import com.priraren.smartspa.activity.MyPackageListActivity;
import com.priraren.smartspa.activity.MyScheduleActivity;
import com.priraren.smartspa.activity.OrderHistoryActivity;
import com.priraren.smartspa.activity.PackageListActivity;
import com.priraren.smartspa.activity.ProductListActivity;
import com.priraren.smartspa.activity.ProfessionalRateActivity;
import com.priraren.smartspa.activity.ProfileActivity;
import com.priraren.smartspa.activity.TutorialActivity;
import com.priraren.smartspa.dao.User;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class HomeTest extends AppTest {

    /** Taps row {@code position} of a list, scrolling it into view first. */
    static void tapRow(RecyclerView list, int position) {
        rowAt(list, position).performClick();
    }

    /**
     * A RecyclerView binds only rows near the visible area, so findViewHolderForAdapterPosition
     * returns null for an unbound position. Scrolling first and polling until the holder exists
     * lets this work for rows below the fold, such as index 11 of the twelve-entry menu.
     */
    static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String target(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls
        // read consecutive starts. If nothing was started it returns null, and the chained
        // getComponent then throws NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The city list Home keeps from GetAvailableCities (null until it arrives). */
    static Object regions(HomeActivity home) {
        try {
            // The private field is looked up by the literal name "regions". If that field is
            // renamed or removed, the NoSuchFieldException is rethrown as an AssertionError, so
            // the test fails rather than silently passing.
            Field field = HomeActivity.class.getDeclaredField("regions");
            field.setAccessible(true);
            return field.get(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMenuListsTwelveEntriesAndEachOpensItsScreen() {
        signedIn();
        HomeActivity home = launchHome();
        RecyclerView menu = home.findViewById(R.id.recyclerView);
        // The twelve titles follow the menu order. InfoTest's fromMenu positions (0, 1, 9, 10)
        // depend on this order, so reordering the menu breaks both files.
        int[] titles = {R.string.menu_how_it_works, R.string.menu_win_discount, R.string.menu_my_schedule, R.string.menu_my_favorite,
                R.string.menu_buy_package, R.string.menu_my_package, R.string.menu_buy_product, R.string.menu_buy_shopping,
                R.string.menu_my_account, R.string.menu_frequent_questions, R.string.menu_contact, R.string.menu_logout};
        // screens has eleven entries, so the second loop taps rows 0 to 10 only; the twelfth row,
        // logout, is checked for its title but never tapped.
        Class<?>[] screens = {TutorialActivity.class, DiscountActivity.class, MyScheduleActivity.class, FavoriteActivity.class,
                PackageListActivity.class, MyPackageListActivity.class, ProductListActivity.class, OrderHistoryActivity.class,
                ProfileActivity.class, FaqActivity.class, ContactActivity.class};
        assertEquals(12, menu.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            assertEquals(home.getString(titles[i]), ((TextView) rowAt(menu, i).findViewById(R.id.txName)).getText().toString());
        }
        // Each tap is checked right after it happens, because target consumes one started intent.
        // Batching the taps would still work only if every row started exactly one activity.
        for (int i = 0; i < screens.length; i++) {
            tapRow(menu, i);
            assertEquals(screens[i].getName(), target(home));
        }

        // Tapping the professional-code label is expected to open the favourites screen, the same
        // screen as menu row 3.
        home.findViewById(R.id.txProfessionalCode).performClick();
        assertEquals(FavoriteActivity.class.getName(), target(home));
        home.findViewById(R.id.layScheduleHome).performClick();
        // The intent is kept instead of being read through target, because receiveResult needs the
        // original request intent to route the result back to Home.
        Intent step1 = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeScheduleStep1Activity.class.getName(), step1.getComponent().getClassName());
        // a booking made there comes back as RESULT_OK and opens the schedule
        shadowOf(home).receiveResult(step1, Activity.RESULT_OK, null);
        assertEquals(MyScheduleActivity.class.getName(), target(home));
    }

    @Test
    public void theFirstEntryAsksForTheCityAndKeepsTheChoice() {
        signedIn();
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().remove("city_state_selected").commit();
        HomeActivity home = launchHome();
        TextView city = home.findViewById(R.id.txScheduleSpa);
        // With no city stored, the label shows the generic R.string.city text until a choice is
        // confirmed.
        assertEquals(home.getString(R.string.city), city.getText().toString());

        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialogCityState") != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialogCityState");
        // A non-cancelable dialog cannot be dismissed by back or an outside tap, so the user must
        // pick a city.
        assertFalse(dialog.isCancelable());
        RecyclerView cities = dialog.getDialog().findViewById(R.id.recyclerView);
        // The list shows the city as "Rio de Janeiro, RJ", but the stored and displayed choice is
        // "Rio de Janeiro/RJ". The row format and the saved format differ, and both are asserted.
        assertEquals(2, cities.getAdapter().getItemCount());
        View rio = rowAt(cities, 1);
        assertEquals("Rio de Janeiro, RJ", ((TextView) rio.findViewById(R.id.txName)).getText().toString());
        // Confirming before any row is tapped must store nothing, so the preference still reads as
        // the empty default.
        dialog.getDialog().findViewById(R.id.txConfirm).performClick();
        assertEquals("", PreferencesHelper.getString("city_state_selected", ""));
        rio.performClick();
        dialog.getDialog().findViewById(R.id.txConfirm).performClick();
        // The preference is read only after the dialog fragment is gone, because dismissal marks
        // the end of the confirm handling.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialogCityState") == null);
        assertEquals("Rio de Janeiro/RJ", PreferencesHelper.getString("city_state_selected", ""));
        assertEquals("Rio de Janeiro/RJ", city.getText().toString());

        // the next start shows the stored city and asks no more; tapping it reopens the choice
        HomeActivity again = launchHome();
        assertEquals("Rio de Janeiro/RJ", ((TextView) again.findViewById(R.id.txScheduleSpa)).getText().toString());
        // The test waits until the city list has loaded, so the absence of the dialog is checked
        // after Home could have shown it, not merely before the cities arrive.
        waitFor(() -> regions(again) != null);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialogCityState"));
        // Tapping the city area reopens the dialog even though a city is already stored.
        again.findViewById(R.id.layScheduleSpa).performClick();
        waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("dialogCityState") != null);
        DialogFragment choice = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("dialogCityState");
        assertEquals(2, ((RecyclerView) choice.getDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aFinishedUnratedSessionIsOfferedForRatingAndRated() throws Exception {
        // User 71 is saved with no sign-in helper, and a city is stored. This way the city dialog
        // does not open and compete with the rating prompt, which uses the tag "dialog".
        User user = new User();
        user.userId = 71;
        user.userName = "Marina Alves";
        user.save();
        PreferencesHelper.putString("city_state_selected", "Rio de Janeiro/RJ");
        HomeActivity home = launchHome();

        // The fragment is found by its tag before its Dialog is created, so the test waits a
        // second time until getDialog is non-null before reading the professional's name.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment prompt = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> prompt.getDialog() != null);
        assertEquals("Rafael Costa", ((TextView) prompt.getDialog().findViewById(R.id.txProfessionalName)).getText().toString());
        prompt.getDialog().findViewById(R.id.txConfirm).performClick();
        // Confirming the prompt starts the rating screen. The prompt fragment is then removed,
        // which the next wait checks.
        ProfessionalRateActivity rate = next(home, ProfessionalRateActivity.class);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") == null);

        // Rafael is one of Marina's favourites and the session is finished (status 4): denounce is offered
        assertEquals(ContextCompat.getColor(rate, R.color.warning_color), ((TextView) rate.findViewById(R.id.txFavorite)).getCurrentTextColor());
        // A finished session with status 4 also makes the denounce action visible on the rating
        // screen.
        assertEquals(View.VISIBLE, rate.findViewById(R.id.txDenounce).getVisibility());
        assertEquals("RAFAEL02", ((TextView) rate.findViewById(R.id.txCode)).getText().toString());

        ((MaterialRatingBar) rate.findViewById(R.id.ratingTime)).setRating(5);
        ((MaterialRatingBar) rate.findViewById(R.id.ratingQuality)).setRating(4);
        ((MaterialRatingBar) rate.findViewById(R.id.ratingEthic)).setRating(3);
        // Ratings of 5, 4 and 3 are set before confirming. Confirming with any bar left empty
        // shows the rating_validate toast instead, as ProfessionalTest.rateASession shows.
        rate.findViewById(R.id.txConfirm).performClick();
        // The screen finishing marks the end of the submission, so the toast is read only after
        // that.
        waitFor(rate::isFinishing);
        assertEquals(rate.getString(R.string.rate_success), ShadowToast.getTextOfLatestToast());
        // The session service is queried directly for user 71 to confirm that the session is no
        // longer listed as unrated.
        assertTrue(new CustomSessionRequestService(null).GetUnratedSessions(71, null).data.isEmpty());
    }
}
