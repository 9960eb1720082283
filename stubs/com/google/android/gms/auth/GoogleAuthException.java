// Stand-in for Play services' GoogleAuthException, which is not rebuilt here; written for this project.
package com.google.android.gms.auth;

/** STAND-IN for Play services' GoogleAuthException (see GoogleAuthUtil). */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
