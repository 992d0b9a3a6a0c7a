package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import app.storage.prefs.core.PreferencesHelper;

import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.SplashScreenActivity;
import com.priraren.smartspa.dao.User;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

/** Base of the app's tests: the stand-in server runs in the test JVM; screens are joined by their Intents. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** A request still running would end in the next test's main looper: let it end in its own test. */
    @After
    public void finishRequests() {
        settle();
    }

    /** Runs the main looper until no web call has run for a while, so that a chain of calls has ended. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = pool.getActiveCount() == 0 ? quiet[0] + 1 : 0) >= 5);
    }

    /** Runs the main looper until the condition holds (web calls finish on worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity that {@code from} starts next and creates it from that Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        assertNotNull(activity);
        return activity;
    }

    /** The seeded customer Ana (stubs/server/data.txt), saved as the sign-in screen saves her, with her city chosen. */
    public static User signedIn() {
        User user = new User();
        user.userId = 1;
        user.userName = "Ana Souza";
        user.userEmail = "ana@example.com";
        user.userCpf = "123.456.789-09";
        user.userPhone = "(11) 98765-4321";
        user.userGender = "female";
        user.userCep = "01415-000";
        user.userAddress = "Rua Augusta";
        user.userNumber = "1500";
        user.userDistrict = "Consolação";
        user.userCity = "São Paulo";
        user.userState = "SP";
        user.userPaymentId = 5001;
        user.save();
        PreferencesHelper.putString("city_state_selected", "São Paulo/SP");
        return user;
    }

    /** Starts the app from its launcher with the saved session and returns Home once its own calls (the rating prompt's) have ended. */
    public static HomeActivity launchHome() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        HomeActivity home = next(splash, HomeActivity.class);
        settle();
        return home;
    }
}
