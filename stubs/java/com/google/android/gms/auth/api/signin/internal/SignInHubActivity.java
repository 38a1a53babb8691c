// Stand-in for Google Sign-In's account page (SignInHubActivity of play-services-auth, left out: see GoogleSignIn): it
// signs in the phone's Google account (the AccountManager account of type "com.google") and answers it; with no Google
// account on the phone the sign-in is cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, GoogleSignInAccount.fromAccount(accounts[0])));
        finish();
    }
}
