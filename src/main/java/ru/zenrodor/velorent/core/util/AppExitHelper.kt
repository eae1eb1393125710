/*
 * Implements press-back-twice-to-exit. The first press sets a flag and shows a toast, and a timer
 * clears the flag after EXIT_DOUBLE_TAP_TIMEOUT. A press while the flag is set opens
 * NoInternetActivity with the finish-app extra and then ends the process. The shared instance lets
 * callers use one flag.
 */
package ru.zenrodor.velorent.core.util

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.ui.common.NoInternetActivity

class AppExitHelper() {

    companion object{
        /**
         * 5000 ms: a second press within five seconds of the first one exits.
         */
        const val EXIT_DOUBLE_TAP_TIMEOUT=5000L
        val instance=AppExitHelper()
    }

    // set by the first back press, reset after EXIT_DOUBLE_TAP_TIMEOUT
    private var isSecondTap=false

    fun onBackPressed(activity:Activity){
        if(isSecondTap){
            val intent=Intent(activity, NoInternetActivity::class.java)
            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(NoInternetActivity.BUNDLE_FINISH_APP, true)
            activity.startActivity(intent)
            activity.finish()
            // The process ends right after the activity start is requested.
            exitProcess(-1)
        }else{
            isSecondTap=true
            Toast.makeText(activity, R.string.tap_second_time_to_exit_app, Toast.LENGTH_LONG).show()
            Observable.timer(EXIT_DOUBLE_TAP_TIMEOUT,TimeUnit.MILLISECONDS)
                .makeBackground()
                .subscribe(  {
                    isSecondTap=false
                },{})

        }
    }

}
