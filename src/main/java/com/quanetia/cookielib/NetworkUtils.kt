package com.quanetia.cookielib

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException

object NetworkUtils {
    /**
     * Codes returned by checkNetWorkState; NETWORK_NONE means no usable active network.
     */
    const val NETWORK_MOBILE = 0
    const val NETWORK_NONE = -1
    const val NETWORK_OTHERS = 2
    const val NETWORK_WIFI = 1

    fun checkNetWorkState(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                val activeNetwork = manager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = manager.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null) {
                        // Wi‑Fi is tested first, so a network with both Wi‑Fi and cellular
                        // transports reports NETWORK_WIFI; Ethernet and all others give
                        // NETWORK_OTHERS.
                        return when {
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
                            else -> NETWORK_OTHERS
                        }
                    }
                }
                // On API 28+ a missing network or missing capabilities gives NONE without trying
                // the older NetworkInfo path.
                return NETWORK_NONE
            }
            val info = manager.activeNetworkInfo
            // Requires only isAvailable, whereas getIpAddress requires isConnected.
            if (info != null && info.isAvailable) {
                return when (info.type) {
                    ConnectivityManager.TYPE_MOBILE -> NETWORK_MOBILE
                    ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
                    else -> NETWORK_OTHERS
                }
            }
        }
        return NETWORK_NONE
    }

    fun getHostIP(userAgree: Boolean): String {
        val defaultIp = "0.0.0.0"
        if (!userAgree) {
            return "0.0.0.0"
        }
        var hostIp: String? = null
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val ni = interfaces.nextElement()
                val addresses = ni?.inetAddresses
                while (addresses != null && addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (address !is Inet6Address && "127.0.0.1" != address.hostAddress) {
                        hostIp = address.hostAddress
                        // Leaves only the inner loop; the outer loop keeps scanning.
                        break
                    }
                }
            }
        } catch (e: SocketException) {
        }
        // A SocketException or no match leaves hostIp null, giving 0.0.0.0.
        return if (hostIp.isNullOrEmpty()) defaultIp else hostIp
    }

    /**
     * Wi‑Fi uses getLocalIpAddress and may return null. Cellular and Ethernet take the first
     * non-loopback IPv4 address from any interface. Other transports, no active network, a null
     * context or any exception give an empty string.
     */
    fun getIpAddress(context: Context?): String? {
        if (context == null) {
            return ""
        }
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                val activeNetwork = manager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = manager.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null) {
                        return when {
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> getLocalIpAddress(context)
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> getNetHostIp()
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> getNetHostIp()
                            else -> ""
                        }
                    }
                }
            } else {
                val info = manager.activeNetworkInfo
                if (info != null && info.isConnected) {
                    return when (info.type) {
                        ConnectivityManager.TYPE_MOBILE -> getNetHostIp()
                        ConnectivityManager.TYPE_WIFI -> getLocalIpAddress(context)
                        ConnectivityManager.TYPE_ETHERNET -> getNetHostIp()
                        else -> ""
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * On API 28+ this returns the first IPv4 link address of the active network only when that
     * network is Wi‑Fi, else null, without scanning interfaces. Below 28 it scans interfaces whose
     * name contains wlan in any case and returns the first non-loopback IPv4 address.
     */
    fun getLocalIpAddress(context: Context): String? {
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= 28) {
                val activeNetwork = manager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = manager.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        val linkAddresses = manager.getLinkProperties(activeNetwork)?.linkAddresses
                        if (!linkAddresses.isNullOrEmpty()) {
                            for (address in linkAddresses) {
                                if (address.address is Inet4Address) {
                                    return address.address.hostAddress
                                }
                            }
                        }
                    }
                }
                return null
            }
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val ni = interfaces.nextElement()
                if (ni.name.contains("wlan", true)) {
                    val addresses = ni.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        if (address is Inet4Address && !address.isLoopbackAddress) {
                            return address.hostAddress
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun getNetHostIp(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val addresses = interfaces.nextElement().inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        val hostAddress = address.hostAddress
                        if (!hostAddress.isNullOrEmpty()) {
                            return address.hostAddress!!
                        }
                        return "0.0.0.0"
                    }
                }
            }
        } catch (e: Exception) {
        }
        return "0.0.0.0"
    }

    /**
     * The lowest byte becomes the first octet, so 0x0101A8C0 gives 192.168.1.1. Masking with 0xff
     * keeps each octet within 0–255 even though shr copies the sign bit.
     */
    fun int2ip(ipInt: Int): String? {
        return (ipInt and 0xff).toString() + "." + (ipInt shr 8 and 0xff) + "." + (ipInt shr 16 and 0xff) + "." +
                (ipInt shr 24 and 0xff)
    }

    fun isNetConnect(): Boolean {
        val context = getApp()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= 28) {
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return true
                }
            }
            return false
        }
        // Below 28 only mobile and Wi‑Fi count, so an Ethernet or other network reports false.
        val state = checkNetWorkState(context)
        return state == NETWORK_MOBILE || state == NETWORK_WIFI
    }
}
