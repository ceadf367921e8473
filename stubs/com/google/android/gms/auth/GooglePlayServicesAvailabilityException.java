/* Stand-in for Google Play services' availability error (see GoogleAuthUtil.java here). */
package com.google.android.gms.auth;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    public GooglePlayServicesAvailabilityException(String message) {
        super(message);
    }

    /**
     * Fixed here, where the SDK's reports the Play services status.
     */
    public int getConnectionStatusCode() {
        return 0;
    }
}
