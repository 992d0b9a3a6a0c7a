/*
 * Pairs an access token string with an application id as a value meant for use as a key: equality
 * and hash cover both fields, and either field may be null. The one-argument constructor takes the
 * token from an AccessToken and the id from FacebookSdk. Both constructors end in the two-argument
 * one.
 */
package com.facebook.appevents;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.Serializable;

class AccessTokenAppIdPair implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String accessTokenString;
    private final String applicationId;

    public AccessTokenAppIdPair(AccessToken accessToken) {
        // Going through the two-argument constructor applies the same null rule to the token.
        this(accessToken.getToken(), FacebookSdk.getApplicationId());
    }

    /**
     * Serialized as the nested SerializationProxyV1 form. Its readResolve rebuilds the object through the
     * two-argument constructor.
     */
    private Object writeReplace() {
        return new SerializationProxyV1(accessTokenString, applicationId);
    }

    public String getAccessTokenString() {
        return accessTokenString;
    }

    public String getApplicationId() {
        return applicationId;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so comparing with null returns false rather than throwing.
        if (!(o instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair p = (AccessTokenAppIdPair)o;
        return (Utility.areObjectsEqual(p.accessTokenString, this.accessTokenString) &&
                Utility.areObjectsEqual(p.applicationId, this.applicationId));
    }

    @Override
    public int hashCode() {
        // A null field adds 0, which matches equals treating two nulls as equal. XOR gives a pair
        // and its swapped strings the same hash, but equals still tells them apart.
        return (this.accessTokenString == null ? 0 : this.accessTokenString.hashCode()) ^
                (this.applicationId == null ? 0 : this.applicationId.hashCode());
    }

    public AccessTokenAppIdPair(String accessToken, String appId) {
        // A token for which Utility.isNullOrEmpty returns true is stored as null.
        this.accessTokenString = (Utility.isNullOrEmpty(accessToken) ? null : accessToken);
        this.applicationId = appId;
    }

    static class SerializationProxyV1 implements Serializable {
        /**
         * Fixed id of the stream form; changing it makes streams written earlier unreadable.
         */
        private static final long serialVersionUID = -2488473066578201069L;

        private final String accessTokenString;
        private final String appId;

        private SerializationProxyV1(String tokenString, String appId) {
            this.accessTokenString = tokenString;
            this.appId = appId;
        }

        private Object readResolve() {
            return new AccessTokenAppIdPair(accessTokenString, appId);
        }
    }
}
