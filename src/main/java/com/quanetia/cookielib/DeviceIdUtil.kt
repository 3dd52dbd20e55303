/*
 * Produces a device id string. getDeviceInfo reads a saved value from a private SharedPreferences
 * file. If that value is missing or empty, it builds one from the Android ID (or random hex
 * without consent) and a hash of build fields, strips the dashes, and saves it only with consent.
 * Without consent nothing is stored, so each call builds a new random id unless one was saved
 * earlier.
 */
package com.quanetia.cookielib

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID
import kotlin.random.Random

object DeviceIdUtil {
    private const val KEY_DEVICE_UUID = "imindera_devicev2"

    private fun buildDeviceUUID(context: Context, userAgree: Boolean): String? {
        return try {
            var androidId = if (userAgree) {
                getAndroidId(context)
            } else {
                "9774d56d682e549c"
            }
            // Without consent the placeholder is always used, so this half becomes three random
            // ints in hex, each one to eight characters long.
            if ("9774d56d682e549c" == androidId) {
                androidId = Integer.toHexString(Random.nextInt()) + Integer.toHexString(Random.nextInt()) +
                        Integer.toHexString(Random.nextInt())
            }
            val buffer = StringBuffer().append("xindao0810").append("/").append(Build.BOARD).append("/")
                .append(Build.BRAND).append("/").append(Build.HARDWARE).append("/").append(Build.MODEL).append("/")
                .append(Build.PRODUCT)
            // The id's hash becomes the high 64 bits and the build string's hash the low 64, each
            // sign-extended from Int; for example UUID(1, 2) prints
            // 00000000-0000-0001-0000-000000000002.
            UUID((androidId?.hashCode() ?: 0).toLong(), buffer.toString().hashCode().toLong()).toString()
        } catch (e: Exception) {
            ""
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String? {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun loadDeviceUUID(context: Context): String? {
        return context.getSharedPreferences(KEY_DEVICE_UUID, Context.MODE_PRIVATE).getString("uuid", null)
    }

    private fun saveDeviceUUID(context: Context, uuid: String?) {
        context.getSharedPreferences(KEY_DEVICE_UUID, Context.MODE_PRIVATE).edit().putString("uuid", uuid).apply()
    }

    fun getDeviceInfo(context: Context, userAgree: Boolean): String {
        var uuid = loadDeviceUUID(context)
        if (uuid.isNullOrEmpty()) {
            uuid = buildDeviceUUID(context, userAgree)?.replace("-", "")
            if (userAgree) {
                saveDeviceUUID(context, uuid)
            }
        }
        // Falls back to undefined when building failed and returned an empty string.
        return if (uuid.isNullOrEmpty()) "undefined" else uuid
    }
}
