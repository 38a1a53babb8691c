// Stand-in for Facebook's login page (com.facebook.FacebookActivity of facebook-common, which logs in through the
// Facebook app or facebook.com): it logs in the phone's Facebook account (the AccountManager account of type
// "com.facebook.auth.login", which the Facebook app adds) and answers an access token for it, "facebook-" followed by
// the account's name, the identity the backend stand-in keeps; with no such account on the phone the login is cancelled.
package com.facebook;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.facebook.auth.login");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_TOKEN, "facebook-" + accounts[0].name)
                    .putExtra(EXTRA_USER_ID, accounts[0].name)
                    .putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS)));
        }
        finish();
    }
}
