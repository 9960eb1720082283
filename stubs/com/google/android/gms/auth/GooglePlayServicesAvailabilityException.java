// Stand-in for Play services' GooglePlayServicesAvailabilityException, which is not rebuilt here; written for this project.
package com.google.android.gms.auth;

import android.content.Intent;

/** STAND-IN for Play services' GooglePlayServicesAvailabilityException (see GoogleAuthUtil). */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int connectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
