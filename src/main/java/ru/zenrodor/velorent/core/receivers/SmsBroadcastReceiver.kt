/*
 * Listens for SMS Retriever broadcasts, finds a six-digit code and a four-hex-digit tail in the
 * message text, and passes both to the attached listener. A timeout status is passed on instead.
 * The listener must be set before a broadcast arrives, or the result is dropped.
 */
package ru.zenrodor.velorent.core.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsBroadcastReceiver : BroadcastReceiver() {

    var listener: Listener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            extras?.let {
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
                // Status codes other than SUCCESS and TIMEOUT fall through this when, so the
                // listener hears nothing for them.
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                        // Expects six digits, optional whitespace, '#', then four hex digits;
                        // the first match anywhere in the message is used.
                        val pattern = Pattern.compile("\\d{6}\\s*[#]\\p{XDigit}{4}")
                        val matcher = pattern.matcher(message)
                        Log.d("SmsBroadcastReceiver", "CommonStatusCodes.SUCCESS")
                        if (matcher.find()) {
                            // For example, "Code 123456 #a1F9" matches as "123456 #a1F9". The
                            // first six characters give "123456" and the last four give "a1F9", so
                            // any whitespace between them never reaches the listener.
                            val serverConfirm = matcher.group(0)
                            listener?.onSMSReceived(
                                serverConfirm.substring(0, 6),
                                serverConfirm.substring(serverConfirm.length - 4, serverConfirm.length)
                            )
                        } else {
                            Log.d("SmsBroadcastReceiver", "not matched to $pattern")
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> listener?.onTimeOut()
                }
            }
        }
    }

    interface Listener {
        /**
         * otp is the leading six digits and session is the trailing four hex digits of the matched
         * text.
         */
        fun onSMSReceived(otp: String, session: String)
        fun onTimeOut()
    }

}
