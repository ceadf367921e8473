/* Stand-in for Google Sign-In's client (see GoogleSignIn.java here). */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(
                null, null, new String[] {"com.google"}, null, null, null, null);
    }
}
