package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.priraren.smartspa.activity.MainActivity;
import com.priraren.smartspa.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void aNewInstallLandsOnMain() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(2, app.storage.prefs.core.PreferencesHelper.getInt("minimumSessionRequestTime", 0));
    }
}
