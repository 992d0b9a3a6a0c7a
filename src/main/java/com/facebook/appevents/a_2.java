package com.facebook.appevents;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.Serializable;

/**
 * A value pair of access token and app id. Two instances are equal when both fields match.
 */
class a_2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String b;
    private final String c;

    public a_2(AccessToken accessToken) {
        this(accessToken.getToken(), FacebookSdk.getApplicationId());
    }

    /**
     * Serialized as the nested b_2 form. Its readResolve rebuilds the object through the
     * two-argument constructor.
     */
    private Object writeReplace() {
        return new b_2(b, c);
    }

    public String a() {
        return b;
    }

    public String b() {
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 p = (a_2)o;
        return (Utility.areObjectsEqual(p.b, this.b) &&
                Utility.areObjectsEqual(p.c, this.c));
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so an instance with both fields null hashes to 0.
        return (this.b == null ? 0 : this.b.hashCode()) ^
                (this.c == null ? 0 : this.c.hashCode());
    }

    public a_2(String accessToken, String appId) {
        // A token for which Utility.isNullOrEmpty returns true is stored as null.
        this.b = (Utility.isNullOrEmpty(accessToken) ? null : accessToken);
        this.c = appId;
    }

    static class b_2 implements Serializable {
        private static final long serialVersionUID = -2488473066578201069L;

        private final String b;
        private final String c;

        private b_2(String tokenString, String appId) {
            this.b = tokenString;
            this.c = appId;
        }

        private Object readResolve() {
            return new a_2(b, c);
        }
    }
}
