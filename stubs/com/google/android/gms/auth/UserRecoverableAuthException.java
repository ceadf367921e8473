/* Stand-in for Google Play services' UserRecoverableAuthException (see GoogleAuthUtil.java here). */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(String message) {
        super(message);
    }

    /**
     * Always null here, unlike the SDK's recovery intent.
     */
    public Intent getIntent() {
        return null;
    }
}
