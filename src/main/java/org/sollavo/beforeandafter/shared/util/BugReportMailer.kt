/*
 * Opens the user's mail app with a prefilled bug report addressed to the developer. The body
 * template is filled with that address, the SDK level, a fixed app version string and the device
 * model.
 */
package org.sollavo.beforeandafter.shared.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import org.sollavo.beforeandafter.R

class BugReportMailer {

    fun sendBugReportEmail(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.developer_mail_address)))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bug_report_mail_title))
            putExtra(
                Intent.EXTRA_TEXT, String.format(
                    context.getString(R.string.bug_report_mail_template),
                    context.getString(R.string.developer_mail_address),
                    Build.VERSION.SDK_INT,
                    "2.6.5",
                    Build.MODEL
                )
            )
        }
        // If no app handles mailto, startActivity would throw, so in that case nothing happens.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
