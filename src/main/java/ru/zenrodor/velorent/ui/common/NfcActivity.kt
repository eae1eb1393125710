/*
 * Acts as the entry point for a deep link or an NFC tag. It takes a link string from the launching
 * intent and, when the link names an undock action with a numeric id, asks VehiclesInteractor to
 * place a one-tap order and opens the rent screen. The url field is filled once in onCreate and
 * then read by handleUrl. Every failure shows a toast, waits two seconds, opens the map and
 * finishes the activity. Users without saved auth are sent to the auth screen instead, and the
 * intent is not read.
 */
package ru.zenrodor.velorent.ui.common

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.ui.common.di.CommonModule

class NfcActivity : BaseActivityWithMenuDrawer() {

    @Inject
    lateinit var vehiclesInteractor: VehiclesInteractor

    /**
     * An empty value means no link was found, which ends in the default error.
     */
    private var url: String = ""
    override fun toggleProgressBar(enabled: Boolean) { TODO("Not yet implemented") }
    override fun injectFragment(fragment: Fragment, tag: String) { TODO("Not yet implemented") }
    override fun showWarning(show: Boolean, message: String) { TODO("Not yet implemented") }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before vehiclesInteractor is used anywhere
        // below.
        ComponentHolder.applicationComponents(applicationContext)
            .plus(CommonModule())
            .also { it.inject(this) }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nfc)

        if(preferences.auth == null){
            showToast("Сканирование NFC требует авторизации")
            // Observable.timer emits on RxJava's computation scheduler, so navigation is posted
            // back with runOnUiThread.
            Observable.timer(2, TimeUnit.SECONDS)
                .subscribe {
                    runOnUiThread{
                        navigateToAuthScreen()
                    }
                }
            return
        }

        // The link has three possible sources: the data URI of an ACTION_VIEW intent, the payload
        // of an NDEF tag, or, otherwise, the BUNDLE_NFC_URL extra.
        if(intent != null && intent?.action == Intent.ACTION_VIEW){
            url = intent?.data.toString()
        }else if(intent != null && intent?.action == NfcAdapter.ACTION_NDEF_DISCOVERED) {
            val msg = parseNfcIntentUrl(intent)

            // A null or empty tag payload leaves url empty.
            if(!msg.isNullOrEmpty()){
                url = msg
            }
        } else {
            intent.extras?.also {
                url = it.getString(BUNDLE_NFC_URL, "")
            }
        }

        if(url.isEmpty()){
            showErrorAndDie(getString(R.string.nfc_default_error))
        } else {
            handleUrl()
        }

    }

    private fun handleUrl(){
        // The prefix replaced here is turned into a host and path so that java.net.URL can parse
        // it. For example, prefix + "undock?id=42" gets the path /mobilelink/undock, which gives
        // the action "undock" and the query "id=42".
        val fullUrl: String = "https://" + url.replace("e-motion:", "app.e-motion24.ru/mobilelink/")
        val parsedUrl = URL(fullUrl)

        val action = parsedUrl.path.replace("/mobilelink/", "")
        val queryParams = HashMap<String, String>()
        // Each pair is split on "=". A key with no "=" maps to "", and a repeated key keeps its
        // last value.
        parsedUrl.query?.split("&")?.forEach {
            val parts = it.split("=")
            queryParams[parts[0]] = parts.getOrElse(1) { "" }
        }

        when(action){
            "undock" -> {
                // The id must be present and must parse as an Int. Values such as "abc", or a
                // number too large for Int, give null and fall to the same error.
                if(queryParams["id"].isNullOrEmpty()){
                    showErrorAndDie(getString(R.string.nfc_error_wrong_url))
                } else{
                    queryParams["id"]?.toIntOrNull()?.also {
                        handleUndock(it)
                    } ?: showErrorAndDie(getString(R.string.nfc_error_wrong_url))
                }
            }
            else -> showErrorAndDie(getString(R.string.nfc_error_wrong_url))
        }
    }

    /**
     * Shows the message, then after two seconds opens the map screen on the UI thread and
     * finishes.
     */
    private fun showErrorAndDie(text: String){
        showToast(text)
        Observable.timer(2, TimeUnit.SECONDS)
            .subscribe {
                runOnUiThread{
                    navigateTo(R.id.action_map)
                    this.finish()
                }
            }
    }

    private fun handleUndock(id: Int){
       // On success this opens the rent screen and finishes. Any error goes through
       // showErrorAndDie with the HTTP error text.
       vehiclesInteractor.makeOrderSingleClick(id)
           .subscribe({
               navigateTo(R.id.action_rent)
               this.finish()
           }, {
               showErrorAndDie(getString(R.string.nfc_error_http_error))
           })
    }



    companion object {
        /**
         * The extra key is read only when the intent is neither ACTION_VIEW nor NDEF_DISCOVERED.
         */
        var BUNDLE_NFC_URL: String = "BUNDLE_NFC_URL"
    }

}
