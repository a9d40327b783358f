package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ネットワークの接続状態を監視する
 *
 * Between start() and stop() the default network's changes are followed; connectedFlow holds
 * whether a network with internet access is up. scope lives as long as the manager.
 */
class NetworkConnectionManager(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val connected = MutableStateFlow(isConnectedNow())

    /**
     * 接続中ならtrue
     */
    val connectedFlow: StateFlow<Boolean> = connected

    private var registered = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connected.value = true
        }

        override fun onLost(network: Network) {
            connected.value = isConnectedNow()
        }
    }

    /**
     * 監視を始める (a second call while started does nothing)
     */
    fun start() {
        if (registered) return
        connected.value = isConnectedNow()
        connectivityManager.registerDefaultNetworkCallback(callback)
        registered = true
    }

    /**
     * 監視をやめる
     */
    fun stop() {
        if (!registered) return
        connectivityManager.unregisterNetworkCallback(callback)
        registered = false
    }

    private fun isConnectedNow(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
