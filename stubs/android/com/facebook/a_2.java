// Stand-in for the access token type as the app events classes see it (getToken = the token string); AccessToken implements it.
package com.facebook;

public interface a_2 {
    String getToken();
}
