package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import android.accounts.Account
import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import java.util.Collections

object DriveServiceProvider {

    fun createDriveService(context: Context, account: Account): Drive {

        // Only the app-data scope is requested, so this service reaches just this app's hidden
        // Drive folder.
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            Collections.singleton(DriveScopes.DRIVE_APPDATA)
        )
        // Tokens are requested for the selected account, so it must be set before the credential
        // is used.
        credential.setSelectedAccount(account)

        return Drive.Builder(
            d.a.c.a.a.a.b.a.a(),
            d.a.c.a.c.j.a(),
            credential
        ).setApplicationName("BeforeAndAfter")
            .build()
    }
}
