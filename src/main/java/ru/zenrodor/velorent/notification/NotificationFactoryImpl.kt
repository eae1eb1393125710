/*
 * Builds the app's push notifications from a PushMessage, and on Android O and later registers the
 * one channel they post to. buildNotification uses the app name when the title is missing and an
 * empty string when the subtitle is missing. It wraps the message into an intent for
 * NotificationActivity and sets both the standard text and a custom heads-up layout. After build,
 * it patches the finished Notification by reflection when a vendor class is present on the device.
 * createChannel and the builder both use channelId, so on O and later the channel must be created
 * under that id before any notification appears.
 */
package ru.zenrodor.velorent.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.PushMessage
import ru.zenrodor.velorent.core.extension.notificationManager
import ru.zenrodor.velorent.ui.common.NotificationActivity

class NotificationFactoryImpl(private val context: Context) : NotificationFactory {

    /**
     * Used by the builder, by setChannelId and by the channel lookup, so all three must agree; for
     * example, package "a.b" gives "a.b.notification".
     */
    private val channelId = context.packageName + ".notification"

    override fun buildNotification(message: PushMessage, visibility: Int): Notification {
        val title = message.title ?: context.getString(R.string.app_name)
        val subtitle = message.subtitle ?: ""

        val intent = Intent(context, NotificationActivity::class.java)

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(NotificationFactory.NOTIFICATION_TYPE, message.operation)

        // The raw title and subtitle go into the extras, so the activity receives null wherever
        // the shown text used a fallback.
        intent.putExtra("BUNDLE_NOTIFICATION_MESSAGE", message.subtitle)
        intent.putExtra("BUNDLE_NOTIFICATION_TITLE", message.title)

        // The request code comes from message.hashCode(), so each distinct message gets its own
        // PendingIntent; messages with equal hash codes share one, and FLAG_UPDATE_CURRENT makes
        // the later extras replace the earlier.
        val pendingIntent = PendingIntent.getActivity(context, message.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        val priority = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) NotificationCompat.PRIORITY_HIGH
        else 4

        // Custom heads-up layout that shows the same fallback-applied title and subtitle as the
        // standard content.
        val rv = RemoteViews(context.packageName, R.layout.view_notification).apply {
            setTextViewText(R.id.tvTitle, title)
            setTextViewText(R.id.tvMessage, subtitle)
        }

        var builder = getNotificationBuilder()
        builder.setChannelId(channelId)
                .setPriority(priority)
                .setColor(ContextCompat.getColor(context, R.color.orange))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_stat_default)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setVisibility(visibility)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setCustomHeadsUpContentView(rv)
                .setStyle(NotificationCompat.BigTextStyle())

        val notification = builder.build()
        // Called only after build because it modifies the built Notification object itself.
        setupXiaomiNotification(notification)

        return notification
    }

    override fun createChannel() {
        // Channels exist only from O onward, so on earlier versions nothing is registered and the
        // builder's priority is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel()
    }

    private fun getNotificationBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val mNotificationManager = context.notificationManager
        // Creates the channel only when it is absent, so repeated calls change nothing once it
        // exists.
        if (mNotificationManager.getNotificationChannel(channelId) == null) {
            val name = context.getString(R.string.notification_channel_name)
            val description = context.getString(R.string.notification_channel_description)
            val importance = android.app.NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelId, name, importance)
            mChannel.description = description
            mChannel.enableLights(true)
            mChannel.enableVibration(false)
            mChannel.setShowBadge(true)
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    private fun setupXiaomiNotification(notification: Notification) {
        // Does nothing when the vendor class cannot be loaded. When it loads, a new instance gets
        // its customizedIcon field set to true and is stored in the notification's
        // extraNotification field; exceptions from these steps propagate out of buildNotification.
        val miuiNotificationClass = getMiuiNotificationClass()
        if (miuiNotificationClass != null) {
            val miuiNotification = miuiNotificationClass.newInstance()
            val customizedIconField = miuiNotification.javaClass.getDeclaredField(CUSTOMIZED_ICON)
            customizedIconField.isAccessible = true
            customizedIconField.set(miuiNotification, true)
            val extraNotificationField = notification.javaClass.getField(EXTRA_NOTIFICATION)
            extraNotificationField.isAccessible = true
            extraNotificationField.set(notification, miuiNotification)
        }
    }

    private fun getMiuiNotificationClass(): Class<*>? {
        // Every exception from the lookup is swallowed and turned into a null result.
        try {
            return Class.forName(MIUI_NOTIFICATION)
        } catch (ignore: Exception) {
        }
        // not MIUI
        return null
    }

    companion object {
        private const val CUSTOMIZED_ICON = "customizedIcon"
        private const val MIUI_NOTIFICATION = "android.app.MiuiNotification"
        private const val EXTRA_NOTIFICATION = "extraNotification"
    }
}
