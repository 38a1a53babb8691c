// Stand-in for the Facebook SDK's FacebookAuthorizationException (facebook-common, left out with Facebook Login: see
// LoginManager): a login Facebook refused.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
