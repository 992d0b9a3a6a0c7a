/*
 * Drives booking a session from Home through three steps: choosing a service and slot, service
 * suggestions, the address, product suggestions and a payment summary, ending in MySchedule. A
 * shadow Geocoder answers from a list of places that each test resets, and simulated GPS fixes
 * make the address screen geocode a location. Screens are chained by taking each next started
 * Intent. Results are handed back up the chain by hand with close, and step 2 is resumed
 * explicitly after the address screen finishes. Some tests fix the Joda clock or edit the server's
 * working-time rows through a system property, and they always restore both in a finally block.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import app.storage.prefs.core.PreferencesHelper;
import app.ui.schedule.ChooseCardItemFragment;

import com.priraren.smartspa.activity.AddressActivity;
import com.priraren.smartspa.activity.ChooseCardActivity;
import com.priraren.smartspa.activity.EditProfileActivity;
import com.priraren.smartspa.activity.FavoriteActivity;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.HomeScheduleStep1Activity;
import com.priraren.smartspa.activity.HomeScheduleStep2Activity;
import com.priraren.smartspa.activity.HomeScheduleStep3Activity;
import com.priraren.smartspa.activity.MyScheduleActivity;
import com.priraren.smartspa.activity.ProductSuggestionActivity;
import com.priraren.smartspa.activity.ProfessionalProfileActivity;
import com.priraren.smartspa.activity.ScheduleServiceSuggestionActivity;
import com.priraren.smartspa.dao.User;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a session at home: from Home through the three steps to MySchedule (issue 8). */
@Config(shadows = HomeBookingTest.DeviceGeocoder.class)
public class HomeBookingTest extends AppTest {

    /** The device's geocoder: answers from the places a test lists, by coordinates or by the text of the first line. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * A static list shared by every Geocoder in the JVM. It is cleared and refilled before
         * each test, and some tests add to it, so the order of the entries fixes their indexes.
         */
        static final List<Address> PLACES = new ArrayList<>();

        /**
         * Reports a geocoder as present so that the app takes its geocoding path in the test JVM.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            List<Address> found = new ArrayList<>();
            for (Address a : PLACES) {
                if (a.getLatitude() == latitude && a.getLongitude() == longitude) found.add(a);
            }
            return found;
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address a : PLACES) {
                if (a.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) found.add(a);
            }
            listener.onGeocode(found);
        }
    }

    /**
     * Expected text of the address screens. Each literal matches a place added in device(), so a
     * chosen place shows this exact line.
     */
    static final String PINHEIROS = "Rua dos Pinheiros, 870 - Pinheiros, São Paulo - SP, 05422-001";
    static final String AUGUSTA = "Rua Augusta, 1500 - Consolação, São Paulo - SP, 01415-000";
    /**
     * Set in device() for every test. addressByLocation uses it to simulate fixes, and one test
     * checks through it that no GPS requests remain.
     */
    LocationManager locations;

    @Before
    public void device() {
        // Grants the fine-location permission and enables the GPS provider, so the address screen
        // can ask for fixes without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Resets the places to three São Paulo addresses, at indexes 0 (Pinheiros), 1 (Tatuapé)
        // and 2 (Augusta). Tatuapé is the one the booking test expects to be refused as outside
        // the city's regions.
        DeviceGeocoder.PLACES.clear();
        place(PINHEIROS, "Pinheiros", -23.566, -46.686);
        place("Rua Tuiuti, 100 - Tatuapé, São Paulo - SP", "Tatuapé", -23.54, -46.57);
        place(AUGUSTA, "Consolação", -23.5534, -46.66);
    }

    /**
     * Builds an address whose sub-admin and admin areas are both São Paulo, and appends it to the
     * shared list.
     */
    static void place(String line, String district, double latitude, double longitude) {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        a.setSubLocality(district);
        a.setSubAdminArea("São Paulo");
        a.setAdminArea("São Paulo");
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        DeviceGeocoder.PLACES.add(a);
    }

    /**
     * waitFor with a condition that already holds skips its loop and runs only its final
     * main-looper idle. Here that lets whatever the click posted run before the test goes on.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static String text(View root, int id) {
        // Amounts may be formatted with a non-breaking space after "R$". Turning it into a plain
        // space lets them equal the literals in the assertions.
        return ((TextView) root.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    static View row(View root, int recycler, int position) {
        RecyclerView list = root.findViewById(recycler);
        // A holder exists only once the list has bound and laid out that position, so this waits
        // for the data to arrive first.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Step 1 with its services and slots loaded, and the second time slot chosen (a quarter past the earliest that the notice allows). */
    static HomeScheduleStep1Activity step1(Activity from) {
        // The picker layout turns visible only after the services and slots have loaded, so
        // choosing a time value before that would act on an empty wheel.
        HomeScheduleStep1Activity step1 = next(from, HomeScheduleStep1Activity.class);
        waitFor(() -> step1.findViewById(R.id.layPicker).getVisibility() == View.VISIBLE);
        ((NumberPicker) step1.findViewById(R.id.timePicker)).setValue(1);
        return step1;
    }

    /**
     * Only the latest toast is compared. If a later toast replaces the expected one before the
     * poll sees it, the wait times out after 20 seconds.
     */
    static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the places search field and sends the keyboard's search action. */
    static void search(AddressActivity address, String text) {
        EditText search = address.findViewById(R.id.places_autocomplete_search_input);
        search.setText(text);
        // Calls the field's editor action as the keyboard's search key would, which starts the
        // geocoder lookup by name.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> true);
    }

    /** Hands the result that each screen set to the one that started it, as the system does when they finish. */
    static void close(Activity... chain) {
        // Walks from the deepest screen up to the first. For example, close(step3, choose) makes
        // one pass, with choose as the child and step3 as its parent. For a longer chain, step 3's
        // result reaches the product screen before that screen's own result is handed on.
        for (int n = chain.length - 1; n > 0; n--) {
            Activity child = chain[n];
            // Each child must finish on its own first. A screen that does not finish after getting
            // its child's result makes the next pass time out.
            waitFor(child::isFinishing);
            // Delivers the child's result code and data to its parent as if the system had
            // returned it. The child's own Intent identifies the request.
            shadowOf(chain[n - 1]).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            waitFor(() -> true);
        }
    }

    /** Step 2 opens the address screen at once; a GPS fix is geocoded into the address, confirmed, and step 2 shows it. */
    void addressByLocation(HomeScheduleStep2Activity step2, AddressActivity address, double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // Simulates a fix at these coordinates. The address screen geocodes it through
        // getFromLocation, which needs exactly the coordinates of a listed place.
        shadowOf(locations).simulateLocation(here);
        waitFor(() -> true);
        click(address, R.id.txConfirm);
        waitFor(address::isFinishing);
        // The address screen's finish does not resume step 2 here, so onResume is called by hand.
        // That is where step 2 shows the confirmed address.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(step2);
        waitFor(() -> true);
    }

    /** Opens step 3's coupon dialog: the discount button, then its first option. */
    static View coupon(HomeScheduleStep3Activity step3) {
        click(step3, R.id.txAddDiscount);
        // The discount button opens a list dialog, and its first item opens the coupon
        // DialogFragment under the tag "dialog".
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        waitFor(() -> step3.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return ((DialogFragment) step3.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    /** Picks the first card in ChooseCard, confirms it and the installment row at that position. */
    static void chooseCard(ChooseCardActivity choose, int installmentRow) {
        // Card items are fragments whose views appear only after the cards load, so the first one
        // is clicked only once it has a view.
        waitFor(() -> choose.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChooseCardItemFragment && f.getView() != null));
        choose.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChooseCardItemFragment).findFirst().get().getView().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> choose.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View installments = ((DialogFragment) choose.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        // Rows count from 0. In bookAtHome, row 2 gives a total of "3x R$ 102,40", and 3 × 102,40
        // = 307,20.
        row(installments, R.id.recyclerView, installmentRow).performClick();
        installments.findViewById(R.id.txConfirm).performClick();
    }

    /** Waits for MySchedule's lists and asserts that one row reads "name | service | price | date | status" as expected. */
    static void listed(MyScheduleActivity schedule, String start, String status) {
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            // The rows are rebuilt from scratch on each poll, so a retry does not keep duplicates
            // from an earlier pass.
            rows.clear();
            for (Fragment f : schedule.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
                RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
                for (int n = 0; adapter != null && n < adapter.getItemCount(); n++) {
                    // Holders are created and bound straight from the adapter, so every item is
                    // read, including ones the list has not laid out.
                    RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(n));
                    adapter.bindViewHolder(row, n);
                    View v = row.itemView;
                    // The date is trimmed and sits in the middle of the row, so the prefix and
                    // suffix checks never depend on it.
                    rows.add(String.join(" | ", text(v, R.id.txName), text(v, R.id.txService), text(v, R.id.txPrice), text(v, R.id.txDate).trim(), text(v, R.id.txStatus)));
                }
            }
            // Polling stops as soon as any fragment's list holds a row. Fragments with no view or
            // no list are skipped.
            return !rows.isEmpty();
        });
        // The rows read are the assertion message, so a failure shows every row found.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith(start) && r.endsWith(status)));
    }

    @Test
    public void bookAtHome() {
        signedIn();
        HomeActivity home = launchHome();
        click(home, R.id.layScheduleHome);
        HomeScheduleStep1Activity step1 = step1(home);
        // Going to the next service and back again checks that the page shown again is rebuilt
        // correctly.
        click(step1, R.id.imgServiceNext);
        click(step1, R.id.imgServicePrevious);
        // the page shown again, a service without video, shows its image again
        ViewPager pager = step1.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.image).getVisibility());
        // Chooses the second duration, then the gender option, before confirming.
        row(step1.getWindow().getDecorView(), R.id.recyclerViewDuration, 1).performClick();
        click(step1, R.id.txWoman);
        click(step1, R.id.txConfirm);
        // Massagem Relaxante has instructions: they come first, and their confirm goes on
        DialogFragment instructions = (DialogFragment) step1.getSupportFragmentManager().findFragmentByTag("dialog");
        instructions.getView().findViewById(R.id.txConfirm).performClick();

        ScheduleServiceSuggestionActivity suggestion = next(step1, ScheduleServiceSuggestionActivity.class);
        // Selects the first suggestion, which brings the shown value to R$ 60,00.
        row(suggestion.getWindow().getDecorView(), R.id.recyclerView, 0).performClick();
        assertEquals("R$ 60,00", text(suggestion.getWindow().getDecorView(), R.id.txValue));
        // a holder that the list recycles shows the state of the row that it is bound to
        RecyclerView suggestions = suggestion.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = suggestions.getAdapter().createViewHolder(suggestions, 0);
        suggestions.getAdapter().bindViewHolder(holder, 0);
        CompoundButton selected = holder.itemView.findViewById(R.id.swSugestion);
        assertTrue(selected.isChecked());
        // The same holder is rebound to row 1, which is not selected, so its switch must turn off.
        // Binding alone must not change the total.
        suggestions.getAdapter().bindViewHolder(holder, 1);
        assertFalse(selected.isChecked());
        assertEquals("R$ 60,00", text(suggestion.getWindow().getDecorView(), R.id.txValue));
        click(suggestion, R.id.txConfirm);

        HomeScheduleStep2Activity step2 = next(suggestion, HomeScheduleStep2Activity.class);
        AddressActivity address = next(step2, AddressActivity.class);
        // typed into the places search: outside the city's regions, refused
        search(address, "Rua Tuiuti");
        // The Tatuapé line is found by the search but lies outside the city's regions, so
        // confirming shows region_not_found and the screen stays open.
        click(address, R.id.txConfirm);
        toast(address.getString(R.string.region_not_found));
        search(address, "Rua dos Pinheiros");
        click(address, R.id.txConfirm);
        waitFor(address::isFinishing);
        // Resumed by hand so that step 2 shows the address the search chose.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(step2);
        waitFor(() -> true);
        assertEquals(PINHEIROS, text(step2.getWindow().getDecorView(), R.id.txAddress));
        // Turns on the first option and adds a note before going on.
        click(step2, R.id.swOption1);
        ((EditText) step2.findViewById(R.id.edtObs)).setText("Portão azul");
        click(step2, R.id.txConfirm);

        ProductSuggestionActivity product = next(step2, ProductSuggestionActivity.class);
        // Waits for the product to load, since its name is filled in by a web call.
        waitFor(() -> text(product.getWindow().getDecorView(), R.id.txName).length() > 0);
        click(product, R.id.txConfirm);

        HomeScheduleStep3Activity step3 = next(product, HomeScheduleStep3Activity.class);
        View summary = step3.getWindow().getDecorView();
        // Total before any coupon or card choice.
        assertEquals("R$ 309,90", text(summary, R.id.txTotal));
        // Confirming without a card is refused with card_required.
        click(step3, R.id.txConfirm);
        toast(step3.getString(R.string.card_required));
        // a coupon: expired and unknown codes refused, a valid one applied
        View coupon = coupon(step3);
        // VERAO expects discount_expired and NAOEXISTE expects the invalid message. DEZ is applied
        // and shows no toast, so only the refused codes wait for one.
        for (String code : Arrays.asList("VERAO", "NAOEXISTE", "DEZ")) {
            ((EditText) coupon.findViewById(R.id.edtCode)).setText(code);
            coupon.findViewById(R.id.txConfirm).performClick();
            if (!code.equals("DEZ")) toast(code.equals("VERAO") ? step3.getString(R.string.discount_expired) : "Cupom inválido.");
        }
        waitFor(() -> text(summary, R.id.txDiscount).equals("DEZ"));
        // R$ 278,91 is 30,99 below the 309,90 shown before, which is a tenth of it.
        assertEquals("R$ 278,91", text(summary, R.id.txTotal));
        // another coupon takes its place, off the full price
        coupon = coupon(step3);
        ((EditText) coupon.findViewById(R.id.edtCode)).setText("BEMVINDO");
        coupon.findViewById(R.id.txConfirm).performClick();
        waitFor(() -> text(summary, R.id.txDiscount).equals("BEMVINDO"));
        // The second coupon replaces the first and is taken off the full 309,90, leaving 289,90,
        // which is 20,00 less.
        assertEquals("R$ 289,90", text(summary, R.id.txTotal));

        click(step3, R.id.txAddCard);
        ChooseCardActivity choose = next(step3, ChooseCardActivity.class);
        chooseCard(choose, 2);
        close(step3, choose);
        // With the card and the installment row chosen, the total reads 3 × 102,40 = 307,20.
        assertEquals("3x R$ 102,40 (R$ 307,20)", text(summary, R.id.txTotal));
        click(step3, R.id.txConfirm);
        // With a card chosen, confirming without the terms ticked is refused with terms_required.
        toast(step3.getString(R.string.terms_required));
        ((TextView) step3.findViewById(R.id.cbTerms)).performClick();
        click(step3, R.id.txConfirm);

        // Every screen from step 1 on must finish with its result, handed up until Home, which
        // then starts MySchedule.
        close(home, step1, suggestion, step2, product, step3);
        MyScheduleActivity schedule = next(home, MyScheduleActivity.class);
        listed(schedule, "Mulher | Massagem Relaxante | R$ 307,21 |", "Solicitada");
    }

    /** At 05:39, 07:00 tomorrow is well past the 2 hours' notice, though 07:00 today would not be. */
    @Test
    public void laterDayAtAnHourBeforeTodaysNotice() {
        signedIn();
        HomeActivity home = launchHome();
        // The Joda clock is fixed at 05:39 today for the screens opened below. The finally block
        // puts back the system clock so that later tests see real time.
        LocalDateTime now = LocalDateTime.now().withTime(5, 39, 0, 0);
        DateTimeUtils.setCurrentMillisFixed(now.toDateTime().getMillis());
        try {
            click(home, R.id.layScheduleHome);
            HomeScheduleStep1Activity step1 = step1(home);
            NumberPicker dates = step1.findViewById(R.id.datePicker);
            // a drag of the wheel to the next day, which offers 07:00 first
            for (int n = 0; n < 1000 && dates.getValue() == 0; n++) dates.scrollBy(0, -1);
            assertEquals(1, dates.getValue());
            click(step1, R.id.imgServiceNext);
            click(step1, R.id.txConfirm);
            // No toast means the slot was accepted and not refused for the notice.
            assertNull(ShadowToast.getTextOfLatestToast());
            next(step1, ScheduleServiceSuggestionActivity.class);
            // The stored values are ISO date-times: the first 10 characters are tomorrow's date,
            // and from character 11 on is the time chosen, 07:00.
            assertEquals(now.plusDays(1).toLocalDate().toString(), PreferencesHelper.getString("date", "").substring(0, 10));
            assertEquals("07:00:00.000", PreferencesHelper.getString("time", "").substring(11));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** Back from the address screen without an address, step 2 closes too; recreated (turned), it keeps the address chosen. */
    @Test
    public void stepTwoLeftOrTurned() {
        signedIn();
        HomeActivity home = launchHome();
        click(home, R.id.layScheduleHome);
        HomeScheduleStep1Activity step1 = step1(home);
        click(step1, R.id.imgServiceNext);
        click(step1, R.id.txConfirm);
        ScheduleServiceSuggestionActivity suggestion = next(step1, ScheduleServiceSuggestionActivity.class);
        click(suggestion, R.id.txCancel);
        HomeScheduleStep2Activity step2 = next(suggestion, HomeScheduleStep2Activity.class);
        // Leaves the address screen with Back and no address chosen.
        next(step2, AddressActivity.class).onBackPressed();
        // On resume without an address, step 2 must finish and must not open the address screen
        // again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(step2);
        waitFor(() -> true);
        assertTrue(step2.isFinishing());
        assertNull(shadowOf(step2).peekNextStartedActivity());

        // The suggestion screen is still open, so cancelling again starts a fresh step 2.
        click(suggestion, R.id.txCancel);
        HomeScheduleStep2Activity again = next(suggestion, HomeScheduleStep2Activity.class);
        addressByLocation(again, next(again, AddressActivity.class), -23.566, -46.686);
        // A non-null saved state, even an empty one, makes this step 2 start as recreated. It must
        // show the address already chosen and not open the address screen again.
        HomeScheduleStep2Activity turned = Robolectric.buildActivity(HomeScheduleStep2Activity.class, again.getIntent()).setup(new Bundle()).get();
        waitFor(() -> true);
        assertEquals(PINHEIROS, text(turned.getWindow().getDecorView(), R.id.txAddress));
        assertNull(shadowOf(turned).peekNextStartedActivity());
    }

    @Test
    public void bookWithChosenProfessional() {
        signedIn();
        HomeActivity home = launchHome();
        click(home, R.id.txProfessionalCode);
        FavoriteActivity favorite = next(home, FavoriteActivity.class);
        EditText code = favorite.findViewById(R.id.edtSearch);
        // Searching by the professional's code opens her profile directly.
        code.setText("JULIA01");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProfessionalProfileActivity profile = next(favorite, ProfessionalProfileActivity.class);
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.txName).length() > 0);
        click(profile, R.id.txProfessionalSchedule);

        HomeScheduleStep1Activity step1 = step1(profile);
        // only her working days
        NumberPicker dates = step1.findViewById(R.id.datePicker);
        // A professional's schedule offers only her working days, so no Sunday may be among the
        // date labels.
        assertFalse(Arrays.toString(dates.getDisplayedValues()).contains("Sunday"));
        click(step1, R.id.imgServiceNext);
        click(step1, R.id.txConfirm);

        ScheduleServiceSuggestionActivity suggestion = next(step1, ScheduleServiceSuggestionActivity.class);
        click(suggestion, R.id.txCancel);
        HomeScheduleStep2Activity step2 = next(suggestion, HomeScheduleStep2Activity.class);
        AddressActivity address = next(step2, AddressActivity.class);
        addressByLocation(step2, address, -23.566, -46.686);
        // the closed address screen asks for no more fixes
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(address);
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        click(step2, R.id.txConfirm);
        ProductSuggestionActivity product = next(step2, ProductSuggestionActivity.class);
        waitFor(() -> text(product.getWindow().getDecorView(), R.id.txName).length() > 0);
        click(product, R.id.txCancel);

        HomeScheduleStep3Activity step3 = next(product, HomeScheduleStep3Activity.class);
        // A booking started from the profile names the chosen professional in the summary.
        assertEquals(step3.getString(R.string.schedule_terapist) + " Júlia Martins", text(step3.getWindow().getDecorView(), R.id.txTerapist));
        click(step3, R.id.txAddCard);
        ChooseCardActivity choose = next(step3, ChooseCardActivity.class);
        chooseCard(choose, 0);
        close(step3, choose);
        ((TextView) step3.findViewById(R.id.cbTerms)).performClick();
        click(step3, R.id.txConfirm);

        // The chain starts at the favorites screen, which opened the profile, so that screen is
        // the one that starts MySchedule.
        close(favorite, profile, step1, suggestion, step2, product, step3);
        MyScheduleActivity schedule = next(favorite, MyScheduleActivity.class);
        listed(schedule, "Júlia Martins | Drenagem Linfática | R$ 170,00 |", "Solicitada");
    }

    /** A fix abroad lies in no state of the list: the address is refused as outside the chosen city, and a searched one goes on. */
    @Test
    public void aFixAbroadIsRefusedAndASearchedAddressGoesOn() {
        signedIn();
        HomeActivity home = launchHome();
        click(home, R.id.layScheduleHome);
        HomeScheduleStep1Activity step1 = step1(home);
        // Three moves from the first service land on the fourth.
        for (int n = 0; n < 3; n++) click(step1, R.id.imgServiceNext);
        click(step1, R.id.txConfirm);
        ScheduleServiceSuggestionActivity suggestion = next(step1, ScheduleServiceSuggestionActivity.class);
        click(suggestion, R.id.txCancel);
        HomeScheduleStep2Activity step2 = next(suggestion, HomeScheduleStep2Activity.class);
        AddressActivity address = next(step2, AddressActivity.class);
        // This place is added after the screen opened, at index 3, and its admin area is set to a
        // state outside the city list.
        place("Avenida Corrientes 1234, Buenos Aires", "San Nicolás", -34.6037, -58.3816);
        DeviceGeocoder.PLACES.get(3).setAdminArea("Buenos Aires");
        Location there = new Location(LocationManager.GPS_PROVIDER);
        there.setLatitude(-34.6037);
        there.setLongitude(-58.3816);
        there.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(there);
        waitFor(() -> true);
        click(address, R.id.txConfirm);
        // The geocoded fix matches a place, but its state is not the chosen city's, so confirming
        // shows message_wrong_city.
        toast(address.getString(R.string.message_wrong_city));
        search(address, "Rua dos Pinheiros");
        click(address, R.id.txConfirm);
        // A searched São Paulo address is accepted, and the screen finishes.
        waitFor(address::isFinishing);
    }

    /** On a Sunday, Júlia's first day is Monday: the time wheel holds Monday's slots alone, up to her 18:00. */
    @Test
    public void professionalsFirstDayIsNotToday() {
        signedIn();
        HomeActivity home = launchHome();
        // Joda weeks start on Monday, so this is the Sunday that ends the current week at 10:00,
        // and the clock is fixed there.
        LocalDateTime sunday = LocalDate.now().withDayOfWeek(DateTimeConstants.SUNDAY).toLocalDateTime(new LocalTime(10, 0));
        DateTimeUtils.setCurrentMillisFixed(sunday.toDateTime().getMillis());
        try {
            ProfessionalProfileActivity profile = juliasProfile(home);
            click(profile, R.id.txProfessionalSchedule);
            HomeScheduleStep1Activity step1 = step1(profile);
            NumberPicker times = step1.findViewById(R.id.timePicker);
            // The last time slot. The assertion below expects it to be Monday's 18:00.
            times.setValue(times.getMaxValue());
            click(step1, R.id.imgServiceNext);
            click(step1, R.id.txConfirm);
            next(step1, ScheduleServiceSuggestionActivity.class);
            // The day stored is the Monday after the fixed Sunday, since today is not one of her
            // working days.
            assertEquals(sunday.plusDays(1).toLocalDate().toString(), PreferencesHelper.getString("date", "").substring(0, 10));
            assertEquals(sunday.plusDays(1).toLocalDate() + "T18:00:00.000", PreferencesHelper.getString("time", ""));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** Júlia's profile, found by her code from Home. */
    static ProfessionalProfileActivity juliasProfile(HomeActivity home) {
        // Opens the profile by the professional code and waits until its name has loaded.
        click(home, R.id.txProfessionalCode);
        FavoriteActivity favorite = next(home, FavoriteActivity.class);
        EditText code = favorite.findViewById(R.id.edtSearch);
        code.setText("JULIA01");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProfessionalProfileActivity profile = next(favorite, ProfessionalProfileActivity.class);
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.txName).length() > 0);
        return profile;
    }

    /**
     * At 7:00 on a Monday, with Júlia's Monday split into 8:00-10:00 and 11:00-18:00, the afternoon
     * is offered from 11:00 (the notice of 2 hours is counted once, not once per entry); with her
     * working times on no weekday, her schedule has no day to offer and closes.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void professionalsSplitDayAndNoDay() {
        signedIn();
        HomeActivity home = launchHome();
        LocalDateTime monday = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY).toLocalDateTime(new LocalTime(7, 0));
        // The server's tables are reached through this system property, so changes here apply to
        // the running server at once.
        Map<String, List<Map<String, Object>>> server = (Map<String, List<Map<String, Object>>>) System.getProperties().get("stubserver.tables");
        List<Map<String, Object>> julias = server.get("workingtime").stream().filter(w -> "1".equals(w.get("ProfessionalId"))).collect(Collectors.toList());
        // Keeps copies of the professional's rows, so that the finally block can put back the
        // values the other tests expect.
        List<Map<String, Object>> saved = julias.stream().map(HashMap::new).collect(Collectors.toList());
        // The first entry becomes 08:00-10:00, and the second is moved to weekday 2 from 11:00,
        // splitting the day into two entries.
        julias.get(0).put("EndTime", "10:00");
        julias.get(0).put("StartTime", "08:00");
        julias.get(1).put("WeekDay", 2);
        julias.get(1).put("StartTime", "11:00");
        DateTimeUtils.setCurrentMillisFixed(monday.toDateTime().getMillis());
        try {
            ProfessionalProfileActivity profile = juliasProfile(home);
            click(profile, R.id.txProfessionalSchedule);
            HomeScheduleStep1Activity step1 = step1(profile);
            // 9:15 to 10:00, then the afternoon
            ((NumberPicker) step1.findViewById(R.id.timePicker)).setValue(4);
            click(step1, R.id.imgServiceNext);
            click(step1, R.id.txConfirm);
            next(step1, ScheduleServiceSuggestionActivity.class);
            // Value 4 leaves the morning entry and lands on 11:00. The notice pushes back only the
            // start of the day, not the start of the afternoon entry.
            assertEquals(monday.toLocalDate() + "T11:00:00.000", PreferencesHelper.getString("time", ""));

            // With no weekday on any entry, the schedule has no day to offer.
            julias.forEach(w -> w.put("WeekDay", null));
            click(profile, R.id.txProfessionalSchedule);
            HomeScheduleStep1Activity none = next(profile, HomeScheduleStep1Activity.class);
            // The step-1 screen still opens, then shows this toast and finishes on its own.
            toast("Horários não encontrados");
            waitFor(none::isFinishing);
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
            // Puts back every changed key, so other tests see the rows as they were.
            for (int n = 0; n < julias.size(); n++) julias.get(n).putAll(saved.get(n));
        }
    }

    @Test
    public void firstCardGoesThroughTheProfile() {
        // The saved user is overwritten as a customer with an empty CPF and a payment id of 0, so
        // the first card has to go through the profile.
        User user = signedIn();
        user.userId = 81;
        user.userName = "Diego Moura";
        user.userEmail = "diego@example.com";
        user.userPhone = "(11) 91111-8181";
        user.userGender = "male";
        user.userBirthday = "15/08/1988";
        user.userCpf = "";
        user.userPaymentId = 0;
        user.save();
        HomeActivity home = launchHome();
        click(home, R.id.layScheduleHome);
        HomeScheduleStep1Activity step1 = step1(home);
        for (int n = 0; n < 3; n++) click(step1, R.id.imgServiceNext);
        click(step1, R.id.txConfirm);
        ScheduleServiceSuggestionActivity suggestion = next(step1, ScheduleServiceSuggestionActivity.class);
        click(suggestion, R.id.txCancel);
        HomeScheduleStep2Activity step2 = next(suggestion, HomeScheduleStep2Activity.class);
        addressByLocation(step2, next(step2, AddressActivity.class), -23.566, -46.686);
        click(step2, R.id.txConfirm);
        // Escalda-pés has no product to suggest: straight on to step 3
        ProductSuggestionActivity product = next(step2, ProductSuggestionActivity.class);
        HomeScheduleStep3Activity step3 = next(product, HomeScheduleStep3Activity.class);
        assertFalse(product.isFinishing());
        // another place for the session
        click(step3, R.id.txChangePlace);
        AddressActivity address = next(step3, AddressActivity.class);
        search(address, "Rua Augusta");
        click(address, R.id.txConfirm);
        close(step3, address);
        assertEquals(AUGUSTA, text(step3.getWindow().getDecorView(), R.id.txPlace));

        click(step3, R.id.txAddCard);
        // With no CPF saved, adding a card opens the profile editor first. Once a CPF is saved and
        // handed back, step 3 goes on to the card screen.
        EditProfileActivity edit = next(step3, EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.edtCpf)).setText("529.982.247-25");
        click(edit, R.id.txEdit);
        close(step3, edit);
        ChooseCardActivity choose = next(step3, ChooseCardActivity.class);
        chooseCard(choose, 1);
        close(step3, choose);
        ((TextView) step3.findViewById(R.id.cbTerms)).performClick();
        click(step3, R.id.txConfirm);

        close(home, step1, suggestion, step2, product, step3);
        MyScheduleActivity schedule = next(home, MyScheduleActivity.class);
        // The row shows the gender choice, the fourth service and the price paid with installment
        // row 1.
        listed(schedule, "Indiferente | Escalda-pés | R$ 41,59 |", "Solicitada");
    }
}
