/*
 * Runs a foreground service that keeps a low-priority notification up while audio plays. onCreate
 * registers the notification channel on Android O and later. Each start command reads the
 * EXTRA_TYPE integer into type and posts the notification built from it: 1 gives the sleep
 * wording, 2 the energy wording, and anything else the talk wording. Every start reuses
 * NOTIFICATION_ID, so a later start replaces the earlier notification instead of adding one.
 * onDestroy takes the notification down, and binding returns null.
 */
package com.quanetia.moodtalker.meditation

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.quanetia.moodtalker.bratatro.R

class PlayerForegroundService : Service() {

    companion object {
        const val EXTRA_TYPE = "extra_type"
        private const val CHANNEL_ID = "MeditationPlayer"
        private const val CHANNEL_NAME = "Player"
        private const val NOTIFICATION_ID = 1
    }

    /**
     * Assigned on every start command and read only by createNotification, so it must be set
     * before the notification is built.
     */
    private var type: Int = 0

    private fun createNotification(): Notification {
        val title = when (type) {
            1 -> "冥想助眠音频播放中"
            2 -> "能量唤醒音频播放中"
            else -> "正在聊愈中"
        }
        val bodyText = when (type) {
            1 -> "做个好梦吧"
            2 -> "唤醒你的能量"
            else -> "安心倾诉吧"
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(bodyText)
            .setSmallIcon(R.drawable.meditation_player_play)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "冥想音乐播放"
            }
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists with the same id does not add a second one,
            // so this is harmless on repeated service creation.
            manager.createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent or a missing extra gives 0, which selects the else wording.
        type = intent?.getIntExtra(EXTRA_TYPE, 0) ?: 0
        startForeground(NOTIFICATION_ID, createNotification())
        // If the system kills the process, the service is not recreated and the notification stays
        // gone until it is started again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // API 34 and later use the flag form; older versions use the boolean overload, where true
        // also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
    }


    override fun onBind(intent: Intent?): IBinder? = null

}
