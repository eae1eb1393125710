/*
 * Context helpers for long toasts, typed system services, the device phone number and SMS
 * Retriever subscription. submitSms starts the retriever and registers the receiver only after
 * that start succeeds, storing the listener on the receiver. unSubmitSms treats that listener as
 * the registration flag, so it only acts after a successful submitSms.
 */
package ru.zenrodor.velorent.core.extension

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.widget.Toast

import com.google.android.gms.auth.api.phone.SmsRetriever

import ru.zenrodor.velorent.core.receivers.SmsBroadcastReceiver

fun Context.showToast(message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.showToast(throwable: Throwable) {
    Toast.makeText(this, throwable.message, Toast.LENGTH_LONG).show()
}

/**
 * A null message shows no toast at all.
 */
fun Context.showToast(message: String?) {
    message?.let {
        Toast.makeText(this, it, Toast.LENGTH_LONG).show()
    }
}

val Context.locationManager: LocationManager?
    get() = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

val Context.connectivityManager: ConnectivityManager?
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

val Context.telephonyManager: TelephonyManager?
    get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

val Context.phoneNumber: String?
    get() = try {
        telephonyManager?.line1Number
    } catch (e: SecurityException) {
        // Reading the line number needs a phone permission; without it the SecurityException is
        // swallowed and null is returned.
        null
    }

//подписка на получение смс через SmsRetriever
fun Context.submitSms(receiver: SmsBroadcastReceiver, listener: SmsBroadcastReceiver.Listener) {
    SmsRetriever.getClient(this)?.startSmsRetriever()?.apply {
        addOnSuccessListener {
            receiver.listener = listener
            registerReceiver(receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
        }
        addOnFailureListener {
            receiver.listener = null
            println("Failure on submitSms: ${it.message}")
        }
    }
}

fun Context.unSubmitSms(receiver: SmsBroadcastReceiver) {
    // Unregisters only while a listener is set, so a second call or a call after a failed start
    // does not unregister again.
    receiver.listener?.let {
        receiver.listener = null
        unregisterReceiver(receiver)
    }
}

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
