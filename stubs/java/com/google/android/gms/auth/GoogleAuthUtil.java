// Stand-in for Google's GoogleAuthUtil (play-services-auth-base, which asks Play services for OAuth tokens and is left
// out of the build): an account on the phone gets the token "google-" followed by its name, the identity the backend
// stand-in keeps; any other account is refused.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import java.io.IOException;
import java.util.Arrays;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {}

    public static String getToken(Context context, Account account, String scope) throws IOException {
        if (!Arrays.asList(AccountManager.get(context).getAccountsByType("com.google")).contains(account)) {
            throw new IOException("No Google account " + account.name + " on this phone");
        }
        return "google-" + account.name;
    }
}
