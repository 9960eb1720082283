// Stand-in for Play services' UserRecoverableAuthException, which is not rebuilt here; written for this project.
package com.google.android.gms.auth;

import android.content.Intent;

/** STAND-IN for Play services' UserRecoverableAuthException (see GoogleAuthUtil). */
public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** The activity intent that lets the user resolve the problem, e.g. grant consent. */
    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
