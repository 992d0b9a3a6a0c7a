// Stand-in for the Facebook SDK's AccessToken: the token of the local sign-in, kept for the process.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Started trackers hear of each change. */
    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old;
        synchronized (AccessToken.class) {
            old = current;
            if (old == token) {
                return;
            }
            current = token;
        }
        AccessTokenTracker.changed(old, token);
    }

    /** Nothing to refresh from; an expired token is dropped. */
    public static void refreshCurrentAccessTokenAsync() {
        AccessToken token = getCurrentAccessToken();
        if (token != null && token.expires.before(new Date())) {
            setCurrentAccessToken(null);
        }
    }

    public String getToken() {
        return token;
    }

    public Date getExpires() {
        return expires;
    }

    String getUserId() {
        return userId;
    }
}
