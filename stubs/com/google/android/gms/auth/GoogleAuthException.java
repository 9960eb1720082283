package com.google.android.gms.auth;

/** STAND-IN for Play services' GoogleAuthException (see GoogleAuthUtil). */
public class GoogleAuthException extends Exception {
    public GoogleAuthException() {
    }

    public GoogleAuthException(String message) {
        super(message);
    }
}
