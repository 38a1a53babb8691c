// Stand-in for Facebook Login's LoginResult (facebook-common, left out with Facebook Login: see LoginManager): the
// access token a login answered.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
