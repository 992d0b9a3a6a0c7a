/*
 * Launches the activity that the manifest marks as the launcher, then follows each activity the
 * current one starts until one starts nothing within five seconds, and draws that last screen to
 * target/screen.png. Each round builds the next activity through Robolectric from the intent that
 * the previous activity recorded, so the chain of screens is followed as the app itself starts
 * them.
 */
package com.priraren.smartspa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): launches the manifest's launcher activity,
 * follows the screens it starts until the app rests, and writes target/screen.png of that screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built from the manifest's launcher entry; its component names the first activity class
        // to build.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Started " + type.getSimpleName());
            Activity started = current;
            // Each screen gets its own five-second budget, counted from the end of its setup.
            long end = System.currentTimeMillis() + 5000;
            // Peeking leaves the recorded intent in place, so getNextStartedActivity below still
            // finds it.
            while (shadowOf(started).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                waitFor(() -> true);
                Thread.sleep(50);
            }
            // Taking the intent consumes it; a null ends the loop, so current is the last screen
            // built.
            intent = shadowOf(started).getNextStartedActivity();
        }
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so Android ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landed on " + current.getClass().getSimpleName() + ": target/screen.png");
    }
}
