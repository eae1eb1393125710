/*
 * Tracks whether the device has a usable network and whether recent requests succeeded, and
 * publishes the combined result to subscribers. onResume registers a listener that depends on the
 * Android version: a default-network callback on N and later, a cellular/Wi-Fi network callback on
 * Lollipop through M, and a connectivity broadcast receiver before that. onPause unregisters that
 * listener. Listener events and the request outcomes reported through onRequestOk and
 * onRequestFail all pass into setConnectionState, which emits a new ConnectionState only when it
 * changes, unless the caller forces it. While toBackground's flag is set, request failures are
 * ignored.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import ru.zenrodor.velorent.core.extension.contain

class ConnectionStateMonitor {
    /**
     * Starts with both flags true, so an early "network up" event with no request failure matches
     * it and emits nothing.
     */
    var state: ConnectionState = ConnectionState(true, true)
    /**
     * A BehaviorSubject replays the last emitted state to new subscribers, but this initial value
     * is never emitted, so subscribers get nothing until the first change.
     */
    val connectionStates: Subject<ConnectionState> = BehaviorSubject.create()
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var networkReceiver: NetworkReceiver? = null
    private var paused: Boolean = false


    fun onResume(context: Context) {
        println("ConnectionStateMonitor onResume")

        // The manager and listener are created once, on the first resume. Later resumes register
        // the same listener object again, so onPause has to run between two resumes.
        if (connectivityManager == null) {
            connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                networkCallback = MyNetworkCallback()
            } else {
                networkReceiver = NetworkReceiver()
            }
        }

        if (SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager!!.registerDefaultNetworkCallback(networkCallback!!)
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            val builder: NetworkRequest.Builder = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            val networkRequest: NetworkRequest = builder.build()
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback!!)
        } else {
            context.registerReceiver(networkReceiver, IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        }

        // Re-check the active network shortly after resuming
        if (state.requestsOk) {
            // The timer fires once after five seconds on RxJava's computation scheduler, so
            // updateConnection runs off the caller's thread. The subscription is not stored, so
            // onPause does not cancel it.
            Observable.timer(5, TimeUnit.SECONDS)
                .subscribe {
                    updateConnection()
                }
        }
    }


    fun onPause(context: Context) {
        println("ConnectionStateMonitor onPause")
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (networkCallback != null && connectivityManager != null) {
                connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
            }
        } else {
            context.unregisterReceiver(networkReceiver)
        }
    }

    var lastRequestFailed: Boolean? = null

    @Synchronized
    private fun setConnectionState(state: Boolean, shouldReplace: Boolean = false) {

        // requestsOk is false only after a failure. For example, a null or false lastRequestFailed
        // gives true, and true gives false.
        val newState = ConnectionState(
            state,
            lastRequestFailed != true
        )

        // Example: if the current state is (true, true), calling setConnectionState(true) returns
        // here without emitting. shouldReplace skips this check, so every counted failure is
        // emitted.
        if (!shouldReplace && this.state.networkOk == newState.networkOk && this.state.requestsOk == newState.requestsOk) {
            return
        }

        connectionStates.onNext(newState)
        this.state = newState
    }


    /**
     * Does nothing before the first onResume, because the manager is still null. The result comes
     * only from the active network's isConnected.
     */
    private fun updateConnection() {
        if (connectivityManager != null) {
            val activeNetwork: NetworkInfo? = connectivityManager!!.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                setConnectionState(true)
            } else {
                setConnectionState(false)
            }
        }
    }


    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == android.net.ConnectivityManager.CONNECTIVITY_ACTION) {
                println("MyNetworkReceiver onReceive ")
                updateConnection()
            }
        }
    }

    inner class MyNetworkCallback: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            println("MyNetworkCallback onAvailable $network")
            setConnectionState(true)
        }

        override fun onLost(network: Network) {
            println("MyNetworkCallback onLost $network")
            // Before N, the callback follows every cellular or Wi-Fi network, so losing one of
            // them may leave another connected. The code therefore checks the active network
            // again. On N and later, losing the default network is taken as offline.
            if (SDK_INT < Build.VERSION_CODES.N) {
                updateConnection()
            } else {
                setConnectionState(false)
            }
        }
    }

    @Synchronized
    fun onRequestOk() {
        // The failure flag is cleared before recomputing, so requestsOk becomes true while
        // networkOk keeps its current value.
        lastRequestFailed = false;
        setConnectionState(state.networkOk)
    }

    @Synchronized
    fun onRequestFail(reason: String, error: Throwable?) {
        println("ConnectionStateMonitor onRequestFail $reason ${error?.message}")

        if (paused) {
            return
        }
        // Only a "connect" reason or a matching error message marks requests as failed. Any other
        // failure leaves the state unchanged.
        if (reason == "connect" || isErrorMessageLikeNoConnection(error)) {
            lastRequestFailed = true;
            setConnectionState(false, true)
        }
    }


    /**
     * Returns false for a null error. Otherwise the error message is checked against each pattern
     * through the contain extension.
     */
    fun isErrorMessageLikeNoConnection(error: Throwable?): Boolean {
        val patterns = arrayOf(
            "Unable to resolve host",
            "failed to connect"
        )

        return error?.let{
            patterns.any {
                error.message.contain(it)
            }
        } ?: false
    }


    fun fromBackground() {
        println("fromBackground")
        paused = false
    }


    fun toBackground() {
        println("toBackground")
        paused = true
    }




    companion object {
        /**
         * Created eagerly, and shared through getInstance.
         */
        private val instance = ConnectionStateMonitor()

        fun getInstance(): ConnectionStateMonitor {
            return instance
        }
    }

    class ConnectionState(
        val networkOk: Boolean,
        val requestsOk: Boolean
    ) {
        /**
         * True only when the network is up and no request failure is outstanding.
         */
        fun isAllOk(): Boolean {
            return networkOk && requestsOk
        }
    }
}
