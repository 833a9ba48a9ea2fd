/*
 * A bound service that keeps one connected flag and shows an ongoing foreground notification only
 * while that flag is set and no client is attached. Clients bind to it, get the instance from
 * TcpClientBinder, and then call its methods directly. clientConnect and clientDisconnect set the
 * flag. attach removes the notification, and detach posts it only if the flag is true, so
 * clientConnect must come before detach for anything to show. Destroying the service removes the
 * notification and clears the flag.
 */
package com.selrivex.android.surveyor.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.selrivex.android.surveyor.Constant
import com.selrivex.android.surveyor.R

class TcpClientService : Service() {

    /**
     * Only detach reads this flag. The connect and disconnect methods are the only ones that
     * change it.
     */
    private var connected = false
    private val binder: IBinder = TcpClientBinder()

    override fun onDestroy() {
        cancelNotification()
        clientDisconnect()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    fun clientConnect() {
        connected = true
    }

    /**
     * Once this runs, later detach calls show nothing until clientConnect is called again.
     */
    fun clientDisconnect() {
        connected = false
        cancelNotification()
    }

    fun attach() {
        cancelNotification()
    }

    /**
     * For example, clientConnect then detach puts the service in the foreground with a
     * notification, while detach alone does nothing.
     */
    fun detach() {
        if (connected) {
            createNotification()
        }
    }

    private fun createNotification() {
        val channelId = Constant.NOTIFICATION_CHANNEL_TCP_CLIENT

        // Notification channels exist only on API 26 and later. Older versions build the
        // notification without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId,
                getString(R.string.channel_name_foreground_service),
                NotificationManager.IMPORTANCE_LOW).apply {
                setShowBadge(false)
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.baseline_sync_24)
            .setContentTitle(getString(R.string.channel_name_foreground_service))
            .setContentText(getString(R.string.tcp_client_is_running))
            .setOngoing(true)
        val notification: Notification = notificationBuilder.build()
        // A fixed id means repeated calls replace one notification.
        startForeground(Constant.NOTIFY_MANAGER_START_FOREGROUND_SERVICE, notification)
    }

    private fun cancelNotification() {
        // Passing true also removes the notification, not just the foreground state.
        stopForeground(true)
    }

    /**
     * An inner class, so getService returns the enclosing service object for callers in the same
     * process.
     */
    inner class TcpClientBinder : Binder() {
        fun getService(): TcpClientService = this@TcpClientService
    }

}
