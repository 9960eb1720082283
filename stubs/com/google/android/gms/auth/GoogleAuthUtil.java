// Stand-in for Play services' sign-in token call (GoogleAuthUtil), which is not rebuilt here; written for this project.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import java.io.IOException;

/**
 * STAND-IN for Google Play services' GoogleAuthUtil (play-services-auth), which is not rebuilt
 * here: sign-in is out of this project's reach. It does no sign-in and asks no server; it hands
 * back a fixed bearer token for the account, which is what the Drive stand-in server accepts. It
 * has only the members the app and google-api-client-android call.
 */
public final class GoogleAuthUtil {
    /** The token every account gets from this stand-in (after "stand-in-token:"). */
    public static final String TOKEN_PREFIX = "stand-in-token:";

    private GoogleAuthUtil() {
    }

    /**
     * Returns the stand-in token for the account; scope is accepted and not checked. Like Play
     * services' call, which blocks, it refuses the main thread.
     */
    public static String getToken(Context context, Account account, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("getToken called on the main thread");
        }
        if (account == null || account.name == null) {
            throw new GoogleAuthException("no account");
        }
        return TOKEN_PREFIX + account.name;
    }

    /** Deprecated form taking the account name, as GoogleAccountCredential calls it. */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        return getToken(context, accountName == null ? null : new Account(accountName, "com.google"), scope);
    }

    /** Nothing is cached by the stand-in, so there is nothing to clear. */
    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
