/*
 * Checks where the splash screen leads on start. A fresh install stores the configuration reply in
 * preferences and opens the main screen, and a failed configuration request still opens it, with
 * an error toast. A saved user opens home, and an installed version name of 0.9 first shows a
 * dialog whose negative button moves on to main. Each test builds the splash with Robolectric and
 * hands next, from AppTest, the activity class it expects to be started.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import app.storage.prefs.core.PreferencesHelper;

import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.MainActivity;
import com.priraren.smartspa.activity.SplashScreenActivity;
import com.priraren.smartspa.dao.User;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void aNewInstallStoresTheConfigAndLandsOnMain() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // The expected numbers are those the stub server's config row replies with; each default
        // of 0, false or empty makes a key that was never written fail.
        assertEquals(2, PreferencesHelper.getInt("minimumSessionRequestTime", 0));
        assertEquals(6, PreferencesHelper.getInt("maxCancelTime", 0));
        assertTrue(PreferencesHelper.getBoolean("isPercent", false));
        assertEquals(10.0, PreferencesHelper.getDouble("discountValue", 0), 0.001);
        assertTrue(PreferencesHelper.getString("usageTerms", "").length() > 0);
    }

    /** The configuration service fails (its reply cannot be written: HTTP 500): the app moves on without it. */
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedConfigurationRequestStillLandsOnMain() {
        // The stub server's tables, shared through a system property as lists of column-to-value
        // rows; editing the config row changes the next reply.
        Map<String, List<Map<String, Object>>> server = (Map<String, List<Map<String, Object>>>) System.getProperties().get("stubserver.tables");
        Map<String, Object> config = server.get("config").get(0);
        // put returns the old value, kept so the finally block can restore the row for later tests
        // in the same JVM.
        Object discount = config.put("DiscountValue", "indisponível");
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            next(splash, MainActivity.class);
            assertTrue(splash.isFinishing());
            assertEquals(splash.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
        } finally {
            config.put("DiscountValue", discount);
        }
    }

    @Test
    public void aSavedUserLandsOnHome() {
        User user = new User();
        user.userId = 1;
        user.userName = "Ana Souza";
        // Only this saved row differs from a fresh install, and it sends the splash to home rather
        // than main.
        user.save();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        next(splash, HomeActivity.class);
    }

    @Test
    public void anotherVersionAsksToUpdateAndNoMovesOn() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        info.versionName = "0.9";
        // Installing the edited package info again is what makes the app read 0.9 as its version
        // name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // While the dialog is up, no screen has been started.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(splash, MainActivity.class);
    }
}
