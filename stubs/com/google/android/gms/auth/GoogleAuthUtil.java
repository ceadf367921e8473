/*
 * Stand-in for Google Play services' GoogleAuthUtil, which asks the Play services app on a device
 * for OAuth tokens. Plain: the token names the account it was asked for, which is what the local
 * Drive server (stubs/localserver) accepts.
 */
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) {
        return "local-token-" + accountName;
    }

    /**
     * Does nothing, where the SDK drops the cached token.
     */
    public static void clearToken(Context context, String token) {
    }
}
