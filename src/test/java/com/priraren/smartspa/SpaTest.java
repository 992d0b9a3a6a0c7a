/*
 * Covers finding a spa branch on the map and booking a session there, with the server's branch
 * table and the device's location set up per test. Before each test the splash screen runs into
 * the main screen, the customer signs in, fine location is granted and GPS reports a fixed point.
 * Helpers obtain the map asynchronously, read its pins and last camera bounds, drive the slider,
 * state spinner and CEP field, and walk a booking from a pin to step 3. The close helper replays
 * each finished screen's result to the screen that started it, from the deepest screen back to the
 * map. Tests that change the shared server tables restore them in finally.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.ui.schedule.ChooseCardItemFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.priraren.smartspa.activity.ChooseCardActivity;
import com.priraren.smartspa.activity.HomeScheduleStep1Activity;
import com.priraren.smartspa.activity.HomeScheduleStep3Activity;
import com.priraren.smartspa.activity.MainActivity;
import com.priraren.smartspa.activity.MyScheduleActivity;
import com.priraren.smartspa.activity.ProductSuggestionActivity;
import com.priraren.smartspa.activity.ScheduleServiceSuggestionActivity;
import com.priraren.smartspa.activity.SpaDetailActivity;
import com.priraren.smartspa.activity.SpaScheduleActivity;
import com.priraren.smartspa.activity.SplashScreenActivity;
import com.shawnlin.numberpicker.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding a spa on the map and booking a session there (issue 9). */
public class SpaTest extends AppTest {

    /**
     * Kept so tests can switch the GPS provider off and on after setup.
     */
    LocationManager locations;

    @Before
    public void device() {
        // the app's start stores the config (the minimum notice among it), then the customer signs in
        next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), MainActivity.class);
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the device stands on Avenida Paulista, near Trianon
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-23.5617);
        here.setLongitude(-46.6559);
        here.setTime(System.currentTimeMillis());
        // Simulated GPS fix from which the branches' distances are measured.
        shadowOf(locations).simulateLocation(here);
    }

    static SpaScheduleActivity spaSchedule() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaScheduleActivity.class);
        return Robolectric.buildActivity(SpaScheduleActivity.class, intent).setup().get();
    }

    /** The map, once the screen shows it with its pins. */
    static GoogleMap map(SpaScheduleActivity spa) {
        // A one-element array holds the map, because the lambda passed to getMapAsync can only
        // assign into an effectively final holder.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) spa.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waiting for at least one marker means the screen has finished pinning branches.
        waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }

    static List<String> pins(GoogleMap map) {
        return map.getMarkers().stream().map(Marker::getTitle).collect(Collectors.toList());
    }

    /** The bounds the camera was last moved to frame. */
    static LatLngBounds framed(GoogleMap map) throws Exception {
        // Reads private fields by reflection: the map's last camera update, then that update's
        // bounds; a map that never moved its camera makes camera.get return null and the next line
        // throw.
        Field camera = GoogleMap.class.getDeclaredField("camera");
        camera.setAccessible(true);
        Object update = camera.get(map);
        Field bounds = update.getClass().getDeclaredField("bounds");
        bounds.setAccessible(true);
        return (LatLngBounds) bounds.get(update);
    }

    /** Moves the km slider and releases it. */
    static void slide(SpaScheduleActivity spa, int km) {
        SeekBar bar = spa.findViewById(R.id.seekBar);
        bar.setProgress(km);
        // setProgress does not call onStopTrackingTouch, so the release is fired by hand because
        // the screen filters branches on release.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> true);
    }

    static void uf(SpaScheduleActivity spa, String state) {
        Spinner spinner = spa.findViewById(R.id.spnState);
        // The spinner's adapter holds the state codes as strings, so the code's position selects
        // it.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(state));
        waitFor(() -> true);
    }

    static void cep(SpaScheduleActivity spa, String cep) {
        EditText field = spa.findViewById(R.id.edtCep);
        field.setText(cep);
        // Fires the field's editor action as if the keyboard's search key were pressed, which
        // starts the CEP lookup.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static String text(View root, int id) {
        // Non-breaking spaces become plain spaces so expected strings such as "250 Km" can be
        // written with ordinary spaces.
        return ((TextView) root.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View row(View root, int recycler, int position) {
        RecyclerView list = root.findViewById(recycler);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the first card in ChooseCard, confirms it and the first installment row (as HomeBookingTest does). */
    static void chooseCard(ChooseCardActivity choose) {
        waitFor(() -> choose.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChooseCardItemFragment && f.getView() != null));
        choose.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChooseCardItemFragment).findFirst().get().getView().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> choose.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // Here the fragment's own view is searched, where ShopTest uses the dialog window's root;
        // both hold the installment list and confirm button.
        View installments = ((DialogFragment) choose.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        row(installments, R.id.recyclerView, 0).performClick();
        installments.findViewById(R.id.txConfirm).performClick();
    }

    /** Hands the result that each screen set to the one that started it, as the system does when they finish. */
    static void close(Activity... chain) {
        // Runs from the last screen back to the first: each child must be finishing, and its
        // result code and data go to its parent, matched by the intent that started the child;
        // fewer than two screens means nothing is delivered.
        for (int n = chain.length - 1; n > 0; n--) {
            Activity child = chain[n];
            waitFor(child::isFinishing);
            shadowOf(chain[n - 1]).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            waitFor(() -> true);
        }
    }

    @Test
    public void nearestBranchesOnTheMap() throws Exception {
        SpaScheduleActivity spa = spaSchedule();
        GoogleMap map = map(spa);
        // Pins are ordered by branch, with the device's own pin last; the slider starts at 250 km.
        assertEquals(List.of("Espaço Zen Paulista", "Espaço Zen Pinheiros", "Sua localização"), pins(map));
        assertEquals("250 Km", text(spa.getWindow().getDecorView(), R.id.txKm));
        assertEquals(-46.686, framed(map).southwest.longitude, 1e-9);

        // At 2 km only the Paulista branch is close enough to the simulated fix to stay pinned.
        slide(spa, 2);
        assertEquals(List.of("Espaço Zen Paulista", "Sua localização"), pins(map));
        // No seed branch is in RJ, so only the device pin remains.
        uf(spa, "RJ");
        assertEquals(List.of("Sua localização"), pins(map));

        // a CEP nobody knows is refused; Copacabana's re-bases the distances
        cep(spa, "99999000");
        toast("CEP não encontrado.");
        cep(spa, "22021001");
        waitFor(() -> pins(map).contains("Espaço Zen Copacabana"));
        assertEquals(List.of("Espaço Zen Copacabana", "Sua localização"), pins(map));
        LatLngBounds bounds = framed(map);
        // Both corners share latitude -22.9711, so after the CEP search the camera frames a single
        // latitude.
        assertEquals(-22.9711, bounds.southwest.latitude, 1e-9);
        assertEquals(-22.9711, bounds.northeast.latitude, 1e-9);
    }

    /** Paulista comes without a latitude and Pinheiros without an address: Pinheiros alone is pinned, and its info window opens its page. */
    @Test
    @SuppressWarnings("unchecked")
    public void branchesWithoutLatitudeOrAddress() {
        Map<String, List<Map<String, Object>>> server = (Map<String, List<Map<String, Object>>>) System.getProperties().get("stubserver.tables");
        // The stub server's tables are live maps, so rows are edited in place; the Pinheiros row
        // is copied first and Paulista's old latitude kept, so finally can restore both.
        Map<String, Object> paulista = server.get("branch").get(0), pinheiros = server.get("branch").get(1), saved = new HashMap<>(pinheiros);
        Object latitude = paulista.put("Latitude", null);
        for (String field : List.of("Address", "Number", "District", "ZipCode")) pinheiros.put(field, "");
        try {
            SpaScheduleActivity spa = spaSchedule();
            GoogleMap map = map(spa);
            assertEquals(List.of("Espaço Zen Pinheiros", "Sua localização"), pins(map));
            map.showInfoWindow(map.getMarkers().get(0));
            assertEquals("", text(spa.getWindow().getDecorView(), R.id.txAddress));
            ((View) spa.findViewById(R.id.txAddress).getParent()).performClick();
            SpaDetailActivity detail = next(spa, SpaDetailActivity.class);
            // The page is ready once the schedule text is filled in.
            waitFor(() -> text(detail.getWindow().getDecorView(), R.id.txSchedule).length() > 0);
            assertEquals("Espaço Zen Pinheiros", detail.getTitle().toString());
        } finally {
            paulista.put("Latitude", latitude);
            pinheiros.putAll(saved);
        }
    }

    /** No branch at all: the map has no pin, and releasing the slider ends the progress that it starts. */
    @Test
    @SuppressWarnings("unchecked")
    public void noBranchesAndTheSlider() {
        List<Map<String, Object>> branches = ((Map<String, List<Map<String, Object>>>) System.getProperties().get("stubserver.tables")).get("branch");
        List<Map<String, Object>> saved = new ArrayList<>(branches);
        branches.clear();
        try {
            SpaScheduleActivity spa = spaSchedule();
            waitFor(() -> ((ViewFlipper) spa.findViewById(R.id.viewFlipper)).getDisplayedChild() == 1);
            // After the empty list is shown, settle lets pending work finish before the slider
            // starts its progress.
            settle();
            slide(spa, 100);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            branches.addAll(saved);
        }
    }

    /** From a pin's info window through the spa's page, step 1 (its second service, for a woman) and both suggestions declined, to step 3. */
    static List<Activity> toStep3(SpaScheduleActivity spa, Marker pin) {
        // The pin's info window puts the branch address into txAddress, whose parent opens the
        // branch page.
        map(spa).showInfoWindow(pin);
        ((View) spa.findViewById(R.id.txAddress).getParent()).performClick();
        SpaDetailActivity detail = next(spa, SpaDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.txSchedule).length() > 0);
        click(detail, R.id.txConfirm);
        HomeScheduleStep1Activity step1 = next(detail, HomeScheduleStep1Activity.class);
        waitFor(() -> step1.findViewById(R.id.layPicker).getVisibility() == View.VISIBLE);
        ((NumberPicker) step1.findViewById(R.id.timePicker)).setValue(1);
        click(step1, R.id.imgServiceNext);
        click(step1, R.id.txWoman);
        click(step1, R.id.txConfirm);
        ScheduleServiceSuggestionActivity suggestion = next(step1, ScheduleServiceSuggestionActivity.class);
        click(suggestion, R.id.txCancel);
        ProductSuggestionActivity product = next(suggestion, ProductSuggestionActivity.class);
        // a service with no product to suggest goes straight on
        waitFor(() -> text(product.getWindow().getDecorView(), R.id.txName).length() > 0 || shadowOf(product).peekNextStartedActivity() != null);
        // If no product is suggested the screen starts step 3 by itself; otherwise the suggestion
        // is declined.
        if (shadowOf(product).peekNextStartedActivity() == null) click(product, R.id.txCancel);
        // Screens are listed in start order, which close needs to pass results back from the
        // deepest screen.
        return List.of(spa, detail, step1, suggestion, product, next(product, HomeScheduleStep3Activity.class));
    }

    @Test
    public void bookAtTheSpa() {
        SpaScheduleActivity spa = spaSchedule();
        // Marker 0 is Espaço Zen Paulista.
        Marker paulista = map(spa).getMarkers().get(0);
        List<Activity> chain = toStep3(spa, paulista);
        // The info window's address adds the complement "Loja 5", which the branch page leaves out
        // and step 3 shows again.
        assertEquals("Avenida Paulista, 1000, Bela Vista, 01310-100, Loja 5", text(spa.getWindow().getDecorView(), R.id.txAddress));
        SpaDetailActivity detail = (SpaDetailActivity) chain.get(1);
        View page = detail.getWindow().getDecorView();
        assertEquals("Espaço Zen Paulista", detail.getTitle().toString());
        assertEquals("Avenida Paulista, 1000, Bela Vista, 01310-100", text(page, R.id.txAddress));
        assertEquals("(11) 3333-4444", text(page, R.id.txPhone));
        assertTrue(text(page, R.id.txSchedule).startsWith("Segunda: 09:00 - 21:00\nTerça: 09:00 - 21:00\n"));
        assertTrue(text(page, R.id.txSchedule).endsWith("Sábado: 09:00 - 21:00\n"));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.image)).getDrawable() != null);

        HomeScheduleStep3Activity step3 = (HomeScheduleStep3Activity) chain.get(5);
        assertEquals("Avenida Paulista, 1000, Bela Vista, 01310-100, Loja 5", text(step3.getWindow().getDecorView(), R.id.txPlace));
        waitFor(() -> step3.findViewById(R.id.txAddCard).isShown());
        click(step3, R.id.txAddCard);
        ChooseCardActivity choose = next(step3, ChooseCardActivity.class);
        chooseCard(choose);
        // The card result reaches step 3 first, then the terms box is ticked and the booking
        // confirmed.
        close(step3, choose);
        ((TextView) step3.findViewById(R.id.cbTerms)).performClick();
        click(step3, R.id.txConfirm);
        // Confirming finishes every screen down to the map, which finishing proves.
        close(chain.toArray(new Activity[0]));
        assertTrue(spa.isFinishing());

        // The new booking must then appear in My Schedule as a woman's Drenagem Linfática at R$
        // 170,00, status Solicitada.
        HomeBookingTest.listed(Robolectric.buildActivity(MyScheduleActivity.class).setup().get(),
                "Mulher | Drenagem Linfática | R$ 170,00 |", "Solicitada");
    }

    @Test
    public void spaWithoutCardPayment() {
        SpaScheduleActivity spa = spaSchedule();
        // Marker 1 is Espaço Zen Pinheiros, open Monday to Friday from 10:00 to 20:00.
        List<Activity> chain = toStep3(spa, map(spa).getMarkers().get(1));
        assertTrue(text(chain.get(1).getWindow().getDecorView(), R.id.txSchedule).startsWith("Segunda: 10:00 - 20:00\n"));
        assertTrue(text(chain.get(1).getWindow().getDecorView(), R.id.txSchedule).endsWith("Sexta: 10:00 - 20:00\n"));
        // Espaço Zen Pinheiros takes no card: once its details are in, the payment block stays hidden and nothing can be confirmed
        HomeScheduleStep3Activity step3 = (HomeScheduleStep3Activity) chain.get(5);
        // Step 3 shows a dialog while the branch details load; the payment block is checked only
        // after it closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(step3.findViewById(R.id.txAddCard).isShown());
        ((TextView) step3.findViewById(R.id.cbTerms)).performClick();
        click(step3, R.id.txConfirm);
        toast(step3.getString(R.string.card_required));
    }

    @Test
    public void locationRefusedThenRetried() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        SpaScheduleActivity spa = spaSchedule();
        ViewFlipper flipper = spa.findViewById(R.id.viewFlipper);
        // The screen asks for fine location with request code 312, and the refusal is answered
        // with that same code.
        assertEquals(312, shadowOf(spa).getLastRequestedPermission().requestCode);
        spa.onRequestPermissionsResult(312, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        toast("Acesse as opções da aplicação para habilitar a permissão necessária.");
        // Child 2 of the flipper is the location error page, with buttons for the app settings and
        // for another try.
        assertEquals(2, flipper.getDisplayedChild());
        // Earlier starts are cleared so the next started activity read is the one this button
        // launches.
        shadowOf(spa).clearNextStartedActivities();
        click(spa, R.id.btnEnableLocation);
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, shadowOf(spa).getNextStartedActivity().getAction());

        // allowed now, but the GPS is off: the dialog sends to the location settings, and back from there the map loads
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission granted but GPS off, another try stays on the error page and shows a
        // framework dialog that leads to the location settings.
        click(spa, R.id.btnTryAgain);
        assertEquals(2, flipper.getDisplayedChild());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(spa).getNextStartedActivity().getAction());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Coming back from settings resumes the screen, which retries with GPS on and pins the two
        // branches and the device.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(spa);
        assertEquals(3, map(spa).getMarkers().size());
        assertEquals(1, flipper.getDisplayedChild());
    }
}
