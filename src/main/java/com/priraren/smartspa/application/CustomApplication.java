package com.priraren.smartspa.application;

import android.app.Application;

import app.storage.prefs.core.PreferencesHelper;

import com.activeandroid.ActiveAndroid;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up what every screen relies on before the first one opens: the preferences store, the
 * local database and the image loader; and holds the analytics tracker.
 */
public class CustomApplication extends Application {

    private FirebaseAnalytics tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesHelper.init(this);
        ActiveAndroid.initialize(this);

        // No cache: a replaced picture keeps its URL (the profile's GetImage.ashx), so each load asks the server.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build());
    }

    public synchronized FirebaseAnalytics getDefaultTracker() {
        if (tracker == null) {
            tracker = FirebaseAnalytics.getInstance(this);
        }
        return tracker;
    }
}
