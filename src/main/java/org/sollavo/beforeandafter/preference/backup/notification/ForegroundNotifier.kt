/*
 * Builds and shows the ongoing progress notification that keeps a WorkManager CoroutineWorker in
 * the foreground. Every string comes from resource IDs fixed at construction, so one instance
 * serves a single channel and notification ID. showForeground builds its ForegroundInfo through
 * createForegroundInfo. That method first makes sure the low-importance channel exists, then
 * attaches a Cancel action that cancels the worker through WorkManager. Calling it again with the
 * same ID updates the same notification.
 */
package org.sollavo.beforeandafter.preference.backup.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import org.sollavo.beforeandafter.R

/**
 * ForegroundService 用の通知を表示する共通クラス。
 *
 * @param context コンテキスト
 * @param channelIdResourceId 通知チャンネルの ID リソース ID
 * @param channelNameResourceId 通知チャンネルの名前リソース ID
 * @param channelDiscriptionResourceId 通知チャンネルの説明リソース ID
 * @param titleResourceId 通知のタイトルリソース ID
 * @param notificationId 通知 ID
 */
class ForegroundNotifier(
    private val context: Context,
    private val channelIdResourceId: Int,
    private val channelNameResourceId: Int,
    private val channelDiscriptionResourceId: Int,
    private val titleResourceId: Int,
    private val notificationId: Int
) {
    /**
     * 通知チャンネルを作成する。
     */
    fun createNotificationChannel() {
        // Channels exist only from API 26 (O). On older versions nothing is created, and
        // NotificationCompat ignores the channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(channelIdResourceId)
            val channelName = context.getString(channelNameResourceId)
            val channelDescription = context.getString(channelDiscriptionResourceId)
            // Low importance makes the notification silent, which matters because it is reposted
            // on every progress update.
            val importance = NotificationManager.IMPORTANCE_LOW

            val notificationChannel = NotificationChannel(channelId, channelName, importance).apply {
                description = channelDescription
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose ID already exists does not fail, so createForegroundInfo
            // can call this on every update.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * ForegroundInfo を作成する。
     *
     * @param worker 通知からキャンセルする対象の CoroutineWorker
     * @param message 通知のメッセージ
     * @param progressMax 進捗の最大値
     * @param progressValue 進捗の現在値
     */
    fun createForegroundInfo(
        worker: CoroutineWorker,
        message: String,
        progressMax: Int,
        progressValue: Int
    ): ForegroundInfo {
        val channelId = context.getString(channelIdResourceId)
        val title = context.getString(titleResourceId)
        // ワークをキャンセルするためのアクションを作成
        val cancel = context.getString(R.string.cancel)
        // Tapping the notification's Cancel action fires this PendingIntent, which cancels the
        // work identified by this worker's UUID.
        val intent: PendingIntent = WorkManager.getInstance(context)
            .createCancelPendingIntent(worker.id)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // With indeterminate set to false the bar shows progressValue out of progressMax; for
        // example, 3 of 10 fills 30%. Ongoing keeps the user from swiping it away.
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(message)
            .setProgress(progressMax, progressValue, false)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .addAction(android.R.drawable.ic_delete, cancel, intent)
            .build()

        // Reusing notificationId across calls replaces the earlier notification instead of posting
        // a new one.
        return ForegroundInfo(notificationId, notification)
    }

    /**
     * ForegroundService 用の情報を表示する。
     *
     * @param worker 通知からキャンセルする対象の CoroutineWorker
     * @param message 通知のメッセージ
     * @param progressMax 進捗の最大値
     * @param progressValue 進捗の現在値
     */
    suspend fun showForeground(worker: CoroutineWorker, message: String, progressMax: Int, progressValue: Int) {
        // Suspends while WorkManager applies the foreground info, and each repeated call with a
        // new progressValue redraws the bar.
        worker.setForeground(createForegroundInfo(worker, message, progressMax, progressValue))
    }
}
