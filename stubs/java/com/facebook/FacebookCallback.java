// Stand-in for the Facebook SDK's FacebookCallback (facebook-common, left out with Facebook Login: see LoginManager):
// how a login answers the app.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
