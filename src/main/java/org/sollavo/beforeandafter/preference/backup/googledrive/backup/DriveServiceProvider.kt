/*
 * Builds a Google Drive client for one Android account, authorized through OAuth2 for the app-data
 * scope, with an optional root URL read from the app's preferences.
 */
package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.accounts.Account
import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import java.util.Collections

object DriveServiceProvider {

    /**
     * Each call builds a new client; the object caches nothing between calls.
     */
    fun createDriveService(context: Context, account: Account): Drive {

        // The DRIVE_APPDATA scope limits access to the app's hidden app-data folder, not the
        // user's other Drive files.
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            Collections.singleton(DriveScopes.DRIVE_APPDATA)
        )
        // Requests are authorized as this account.
        credential.setSelectedAccount(account)

        return Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory.getDefaultInstance(),
            credential
        ).setApplicationName("BeforeAndAfter")
            // Unset, the client keeps Google's root URL.
            .apply { Preferences.getString(context, PreferenceKeys.DRIVE_ROOT_URL)?.let { setRootUrl(it) } }
            .build()
    }
}
