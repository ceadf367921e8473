/*
 * Each broadcast makes sure the channel exists on Android O and later, then posts one notification
 * that opens the app's launch screen and disappears when tapped.
 */
package org.sollavo.beforeandafter.preference.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import org.sollavo.beforeandafter.R

/**
 * Posts the daily reminder; a tap opens the app.
 */
class AlarmBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only on O and later; creating a channel that already exists with the same
        // ID does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.alarm_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Null if the package has no launch activity, in which case the notification has no tap
        // action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.alarm_notification_text))
            .setContentIntent(launch?.let { PendingIntent.getActivity(context, 0, it, 0) })
            .setAutoCancel(true)
            .build()
        // A fixed ID means a new reminder replaces one that is still showing instead of adding
        // another.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "reminder"
        private const val NOTIFICATION_ID = 1
    }
}
