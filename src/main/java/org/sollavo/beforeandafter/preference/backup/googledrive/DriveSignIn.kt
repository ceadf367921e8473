/*
 * Holds the Google sign-in setup and Drive names that DriveBackupTask and RestoreTask share, so
 * both use one request code, one folder and one payload name.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes

/**
 * The Google sign-in that the Drive backup and restore share, with Drive's app-data scope.
 */
object DriveSignIn {
    /**
     * Both tasks return early from onActivityResult when the request code differs from this.
     */
    const val REQUEST_SIGN_IN = 1
    /**
     * Serves both as the space that is listed and as the parent of created files, so the backup
     * files sit in the app-data folder.
     */
    const val APP_DATA = "appDataFolder"
    const val PAYLOAD = "backup.json"

    fun intent(context: Context): Intent {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_APPDATA))
            .build()
        return GoogleSignIn.getClient(context, options).signInIntent
    }

    /** Hands on the signed-in account, or the error of a failed or cancelled sign-in. */
    fun result(data: Intent?, onAccount: (Account) -> Unit, onError: (Exception) -> Unit) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { onAccount(it.account!!) }
            .addOnFailureListener(onError)
    }
}
