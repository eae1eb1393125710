/*
 * Extension helpers for strings: encrypting and decrypting text through EcnUtils, decoding HTML to
 * plain text, parsing numbers, grouping digits in thousands and turning phone input into formatted
 * or compact forms. The regexes toPhone and regexpDigits are built once at file level and shared
 * by toCompactPhoneNumber and toDigits, and isNumber and isNegativeNumber feed the check and sign
 * handling in thousandDelimited. It also holds the fixed screen-name table for analytics.
 */
package ru.zenrodor.velorent.core.extension

import android.os.Build
import android.telephony.PhoneNumberUtils
import android.text.Html
import androidx.core.text.HtmlCompat
import ru.zenrodor.velorent.core.util.EcnUtils
import java.util.Locale

/**
 * encrypt and decrypt each build their key from the same SECURE_PHRASE through
 * EcnUtils.generateKey on every call, so the two stay paired only while that constant is
 * unchanged.
 */
fun String.encrypt() = EcnUtils.encryptMsg(this,EcnUtils.generateKey(SECURE_PHRASE))

fun String.decrypt() = EcnUtils.decryptMsg(this,EcnUtils.generateKey(SECURE_PHRASE))


/**
 * The only input that encrypt and decrypt pass to EcnUtils.generateKey, so changing it changes the
 * key for both.
 */
const val SECURE_PHRASE = "Settings.Secure."

// Screen class names mapped to the screen names reported to analytics
val YandexMetricaScreenNameMapping = hashMapOf(
    "ru.zenrodor.velorent.setup.info.InfoPagesFragment" to "\u041f\u0440\u0438\u0432\u0435\u0442\u0441\u0442\u0432\u0438\u0435",
    "ru.zenrodor.velorent.setup.signin.SignInFragment" to "\u041b\u043e\u0433\u0438\u043d",
    "ru.zenrodor.velorent.main.map.MapFragment" to "\u041a\u0430\u0440\u0442\u0430",
    "ru.zenrodor.velorent.ui.splash.SplashActivity" to "\u041b\u043e\u0433\u043e",
    "ru.zenrodor.velorent.rent.station.StationFragment" to "\u0421\u0442\u0430\u043d\u0446\u0438\u044f",
    "ru.zenrodor.velorent.main.stations.StationsListFragment" to "\u0421\u043f\u0438\u0441\u043e\u043a \u0421\u0442\u0430\u043d\u0446\u0438\u0439",
    "ru.zenrodor.velorent.rent.tariff.TariffListFragment" to "\u0421\u043f\u0438\u0441\u043e\u043a \u0442\u0430\u0440\u0438\u0444\u043e\u0432",
    "ru.zenrodor.velorent.setup.RulesFragment" to "\u0420\u0443\u043a\u043e\u0432\u043e\u0434\u0441\u0442\u0432\u043e",
    "ru.zenrodor.velorent.setup.confirmPhone.ConfirmPhoneFragment" to "\u0421\u041c\u0421 \u0432\u0435\u0440\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u044f",
    "ru.zenrodor.velorent.ui.profile.payments.PaymentListFragment" to "\u0421\u043f\u0438\u0441\u043e\u043a \u043f\u043b\u0430\u0442\u0435\u0436\u043d\u044b\u0445 \u0441\u0438\u0441\u0442\u0435\u043c",
    "ru.zenrodor.velorent.main.franchise.FranchiseFragment" to "\u0424\u0440\u0430\u043d\u0448\u0438\u0437\u0430",
    "ru.zenrodor.velorent.rent.failure.VehicleFailureFragment" to "\u041d\u0435\u0438\u0441\u043f\u0440\u0430\u0432\u043d\u043e\u0441\u0442\u0438 \u0441\u0430\u043c\u043e\u043a\u0430\u0442\u0430",
    "ru.zenrodor.velorent.main.notifications.NotificationsFragment" to "\u041d\u043e\u0442\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u044f",
    "ru.zenrodor.velorent.history.HistoryFragment" to "\u0418\u0441\u0442\u043e\u0440\u0438\u044f \u0437\u0430\u043a\u0430\u0437\u043e\u0432",
    "ru.zenrodor.velorent.setup.register.RegisterUserFragment" to "\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f",
    "ru.zenrodor.velorent.main.orders.CurrentOrdersFragment" to "\u0417\u0430\u043a\u0430\u0437\u044b",
    "ru.zenrodor.velorent.setup.SupportFragment" to "\u041f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0430",
    "ru.zenrodor.velorent.setup.education.EducationVideoFragment" to "\u0421\u043f\u0438\u0441\u043e\u043a \u043e\u0431\u0443\u0447\u0430\u044e\u0449\u0435\u0433\u043e \u0432\u0438\u0434\u0435\u043e",
    "ru.zenrodor.velorent.setup.YouTubeFragment" to "\u041e\u0431\u0443\u0447\u0430\u044e\u0449\u0435\u0435 \u0432\u0438\u0434\u0435\u043e",
    "ru.zenrodor.velorent.main.franchise.FranchiseFragment" to "\u0424\u0440\u0430\u043d\u0448\u0438\u0437\u0430"
)

/**
 * Removes every character except digits and '+', e.g. "+7 (900) 123-45-67" becomes "+79001234567".
 */
val toPhone = "[^\\d+]".toRegex()

/**
 * Removes every non-digit character, including '+' and '-'.
 */
val regexpDigits = "[^\\d]".toRegex()

/**
 * True only when the whole string parses as a Long, so "", "12.5" and values beyond the Long range
 * give false.
 */
fun String.isNumber() = this.toLongOrNull() != null

/**
 * A string that is not a Long counts as 0, so it gives false.
 */
fun String.isNegativeNumber() = (this.toLongOrNull() ?: 0) < 0

/**
 * Parses the string as HTML and returns its plain text, e.g. "a &amp; b" becomes "a & b"; a null
 * receiver gives "".
 */
fun String?.htmlDecode(): String {

    this?.let {
        // Uses the framework parser from API 24 (N) and HtmlCompat below it, both with the legacy
        // mode flag.
        val str = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        } else {
            HtmlCompat.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        }

        return str?.toString() ?: ""
    }

    return ""
}


/**
 * Case-insensitive substring check; a null receiver gives false instead of throwing.
 */
fun String?.contain(other: String) = this?.contains(other, true) ?: false

/**
 * Adds a leading '+' if missing, then formats with the device locale's country; if formatting
 * returns null, the '+'-prefixed input is returned unchanged.
 */
val String.toPhoneNumber: String
    get() {
        var num = this
        if (!num.startsWith('+')) num = "+$num"
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PhoneNumberUtils.formatNumber(num, Locale.getDefault().country)
        } else {
            PhoneNumberUtils.formatNumber(num)
        } ?: num)
    }


/**
 * Groups digits in threes from the right by walking index down from length in steps of 3 and
 * prepending each slice plus a space. For "1234567", index takes 7, 4 and 1, giving "567 ", then
 * "234 567 ", then "1 234 567 ". Strings of three characters or fewer, and non-numbers, come back
 * unchanged.
 */
val String.thousandDelimited: String
    get() = if (length > 3 && isNumber()) {
        var targetString = ""
        (length downTo 1 step 3).forEach { index ->
            targetString = when {
                // A full three-character slice that ends at index.
                index > 3 -> "${subSequence((index - 3), index)} $targetString"
                // When only the '-' sign is left, it is joined without a space, so "-123456"
                // becomes "-123 456" and not "- 123 456".
                index == 1 && isNegativeNumber() -> "${subSequence(0, index)}$targetString"
                else -> "${subSequence(0, index)} $targetString"
            }
        }
        // Drops the trailing space that every step appends.
        targetString.trim()
    } else this

val String.toCompactPhoneNumber: String
    get() = this.replace(toPhone, "")

val String.toDigits: String
    get() = this.replace(regexpDigits, "")
