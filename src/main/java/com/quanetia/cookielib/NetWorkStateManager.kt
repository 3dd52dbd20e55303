/*
 * Publishes whether the device has a usable connection as an observable Boolean. start registers a
 * NetworkCallback for internet-capable networks on API 28 and above, or registers this object as a
 * CONNECTIVITY_ACTION receiver below that. Either path posts new values into the store behind
 * netWork. stop undoes whichever registration start made. The first value comes from
 * NetworkUtils.isNetConnect when the object is first used, so the application must be available by
 * then.
 */
package com.quanetia.cookielib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.quanetia.cookielib.livedata.LiveValue
import com.quanetia.cookielib.livedata.Store

object NetWorkStateManager : BroadcastReceiver() {
    /**
     * Set only on API 28+ between start and stop; stop needs it to unregister and then clears it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * The initial value is read on first access to this object through NetworkUtils, which calls
     * getApp().
     */
    private val mNetWork = Store(NetworkUtils.isNetConnect())

    val netWork: LiveValue<Boolean>
        get() = mNetWork

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            Logger.d("\u73b0\u5728\u7684\u7f51\u7edc\u72b6\u6001" + NetworkUtils.checkNetWorkState(context))
            // Re-checks the active network instead of reading intent extras.
            mNetWork.postValue(NetworkUtils.isNetConnect())
        }
    }

    fun start() {
        val context = getApp()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= 28) {
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    mNetWork.postValue(true)
                }

                // Reports the internet capability of whichever network changed.
                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    val hasCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    mNetWork.postValue(hasCapability)
                }

                override fun onLost(network: Network) {
                    val active = manager.activeNetwork
                    // Ignores the lost network itself. For example, losing Wi‑Fi while cellular is
                    // active posts cellular's internet capability, and with no other network it
                    // posts false.
                    val capabilities = if (active != null && active != network) manager.getNetworkCapabilities(active) else null
                    mNetWork.postValue(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
                }
            }
            val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            manager.registerNetworkCallback(request, networkCallback!!)
            return
        }
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(this, filter)
    }

    fun stop() {
        val context = getApp()
        if (Build.VERSION.SDK_INT >= 28) {
            val callback = networkCallback
            if (callback != null) {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                manager.unregisterNetworkCallback(callback)
                networkCallback = null
            }
            return
        }
        // unregisterReceiver throws when the receiver is not registered, such as stop without
        // start, so the error is only logged.
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            Logger.e("Error unregistering receiver: " + e.message)
        }
    }
}
