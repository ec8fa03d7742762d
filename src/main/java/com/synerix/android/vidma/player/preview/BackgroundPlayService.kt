/*
 * Keeps a notification posted while a video plays in the background; tapping it opens
 * VidmaVideoActivity with the extra "from_channel". onCreate creates the channel (API 26+) before
 * building the notification and passing it to startForeground. onStartCommand stores the
 * "displayName" extra in the shared field and reposts the notification under the same ID 4321,
 * which replaces the existing one. buildNotification reads that field, so the extra must be stored
 * before the rebuild. Each lifecycle log is verbose level 2, gated by AppLogger.hasKey.
 */
package com.synerix.android.vidma.player.preview

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import logging.AppLogger
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import vidma.mkv.xvideo.player.videoplayer.free.R

/**
 * Foreground service that shows an ongoing notification with the name of the video
 * being played in the background.
 */
class BackgroundPlayService : Service() {

    /**
     * Used as the notification title; empty at first, so the notification posted from onCreate has
     * no title until onStartCommand sets it.
     */
    var displayName = ""

    override fun onBind(intent: Intent): IBinder? {
        if (AppLogger.hasKey(2)) {
            Log.v("BackgroundPlayService", "onBind")
        }
        // Null means callers cannot bind; the service only runs when started.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "vidma_player_foreground_channel",
                    name,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val notification = buildNotification()
        // Notification ID 4321 is reused by every notify call, so reposts replace this
        // notification instead of adding new ones.
        startForeground(4321, notification)
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(4321, notification)
        if (AppLogger.hasKey(2)) {
            Log.v("BackgroundPlayService", "onCreate")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppLogger.hasKey(2)) {
            Log.v("BackgroundPlayService", "onDestroy")
        }
        // Passing true also removes the notification.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (AppLogger.hasKey(2)) {
            Log.v("BackgroundPlayService", "onStartCommand")
        }
        // The default onStartCommand result is START_STICKY, so after a system restart the intent
        // can be null; the current name is then kept.
        if (intent != null) {
            // A missing extra becomes an empty title through orEmpty.
            displayName = intent.getStringExtra("displayName").orEmpty()
        }
        val notification = buildNotification()
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(4321, notification)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (AppLogger.hasKey(2)) {
            Log.v("BackgroundPlayService", "onUnbind")
        }
        return super.onUnbind(intent)
    }

    fun buildNotification(): Notification {
        val builder = NotificationCompat.Builder(this, "vidma_player_foreground_channel")
        builder.setContentTitle(displayName)
        builder.setContentText(getString(R.string.vidma_playing))
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setWhen(System.currentTimeMillis())

        val intent = Intent(this, VidmaVideoActivity::class.java).apply {
            putExtra("from_channel", "background_play_service")
        }
        // FLAG_CANCEL_CURRENT drops the earlier PendingIntent for request code 1234, so each
        // rebuild gets a fresh one.
        val piFlags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pi = PendingIntent.getActivity(this, 1234, intent, piFlags)
        builder.setContentIntent(pi)
        // An ongoing notification cannot be swiped away by the user.
        builder.setOngoing(true)

        return builder.build()
    }
}

/** The log gate: true when messages of [level] (2 verbose ... 6 error) are logged. */
private fun AppLogger.hasKey(level: Int): Boolean = logging.AppLog.isLoggable(level)
