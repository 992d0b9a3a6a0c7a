// Stand-in for the Facebook sign-in: logInWithReadPermissions signs in the local identity named by the system properties facebook.id, facebook.name and facebook.email.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class LoginManager {
    private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The local identity (id, name and, if set, email), or null when facebook.id or facebook.name is not set. */
    public static Map<String, String> identity() {
        String id = System.getProperty("facebook.id");
        String name = System.getProperty("facebook.name");
        if (id == null || id.isEmpty() || name == null || name.isEmpty()) {
            return null;
        }
        Map<String, String> identity = new HashMap<>();
        identity.put("id", id);
        identity.put("name", name);
        String email = System.getProperty("facebook.email");
        if (email != null && !email.isEmpty()) {
            identity.put("email", email);
        }
        return identity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** The result reaches the callback registered by then, on the main thread, as a sign-in screen's result would. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finishLogin();
            }
        });
    }

    private void finishLogin() {
        if (callback == null) {
            return;
        }
        Map<String, String> identity = identity();
        if (identity == null) {
            callback.onError(new FacebookException("No Facebook identity is set (facebook.id, facebook.name)"));
            return;
        }
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        AccessToken accessToken = new AccessToken(token.toString(), identity.get("id"), new Date(System.currentTimeMillis() + TOKEN_LIFETIME));
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }
}
