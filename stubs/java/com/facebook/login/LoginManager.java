// Stand-in for Facebook Login's LoginManager (facebook-common and facebook-login, which log in through the Facebook app
// or facebook.com and are left out of the build): a login opens the stand-in's login page (com.facebook.FacebookActivity)
// for a result; the app hands that result to its CallbackManager (the served facebook-core one), where the callback
// registered here makes it the current AccessToken and answers the app's FacebookCallback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /** The SDK's login request code (its default request code offset, 0xface). */
    private static final int REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
            if (resultCode != Activity.RESULT_OK || token == null) {
                callback.onCancel();
                return true;
            }
            AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), data.getStringExtra(FacebookActivity.EXTRA_USER_ID),
                    data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
            return true;
        });
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        ((CallbackManagerImpl) callbackManager).unregisterCallback(REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
