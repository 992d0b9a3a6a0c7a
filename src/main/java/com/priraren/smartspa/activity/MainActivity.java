/*
 * Shows the start screen: a raw-resource background video that plays in a loop, with buttons that
 * open LoginActivity (request 202) or RegisterActivity (request 203). When either returns
 * RESULT_OK, HomeActivity is started and this screen finishes, so back does not return to it. The
 * video is suspended in onPause and started again in onResume.
 */
package com.priraren.smartspa.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.priraren.smartspa.R;

public class MainActivity extends BaseActivity {
    private LinearLayout loginLayout;
    private LinearLayout registerLayout;
    private VideoView videoView;

    private void makeStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent status bar flag is set before setContentView in onCreate and applies
            // only on API 21 and above.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setupVideoAndButtons() {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from inside the app.
        final Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.background_video);

        this.videoView.setVideoURI(uri);
        this.videoView.start();
        // Starting again on completion is what makes the background video loop.
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(final MediaPlayer mediaPlayer) {
                MainActivity.this.videoView.start();
            }
        });

        this.loginLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                MainActivity.this.trackSelectContent("Click", "Login");

                final Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                Bundle options = new Bundle();
                // 202 and 203 are the only request codes that onActivityResult treats as a
                // finished sign-in or sign-up.
                MainActivity.this.startActivityForResult(intent, 202, options);
            }
        });

        this.registerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                MainActivity.this.trackSelectContent("Click", "Inscreva-se");

                final Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                Bundle options = new Bundle();
                MainActivity.this.startActivityForResult(intent, 203, options);
            }
        });
    }

    protected void bindViews() {
        this.loginLayout = (LinearLayout)this.findViewById(R.id.layLogin);
        this.registerLayout = (LinearLayout)this.findViewById(R.id.layRegister);
        final ImageView logoImage = (ImageView)this.findViewById(R.id.imgLogo);
        final ImageView backImage = (ImageView)this.findViewById(R.id.imgBackground);
        this.videoView = (VideoView)this.findViewById(R.id.videoView);
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a login and a registration with RESULT_OK lead to HomeActivity; a cancelled child
        // leaves this screen as it is.
        if (resultCode == Activity.RESULT_OK && (requestCode == 203 || requestCode == 202)) {
            this.startActivity(new Intent(this, HomeActivity.class));
            this.finish();
        }
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = "Login";
        makeStatusBarTranslucent();
        this.setContentView(R.layout.activity_main);
        this.setupTransitions();
        this.bindViews();
        this.setupVideoAndButtons();
    }

    protected void onPause() {
        super.onPause();
        // suspend releases the player while the screen is hidden; onResume starts the video again.
        this.videoView.suspend();
    }

    protected void onResume() {
        super.onResume();
        this.videoView.start();
    }
}
