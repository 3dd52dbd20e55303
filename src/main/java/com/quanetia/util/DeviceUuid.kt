/*
 * Produces a per-install identifier string. getUuid first reads the value cached in the
 * device_uuid preferences file. Only when that value is null or empty does it build a new one from
 * the Android ID, or from random hex, paired with a hash of build fields. A new value is stored
 * only when userAgree is true, so without consent each call that finds nothing stored returns a
 * fresh value.
 */
package com.quanetia.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.util.UUID
import kotlin.random.Random

object DeviceUuid {

    private fun getBuildInfo(): String {
        return StringBuffer().apply {
            append(Build.BRAND).append("/")
            append(Build.PRODUCT).append("/")
            append(Build.DEVICE).append("/")
            append(Build.ID).append("/")
            append(Build.VERSION.INCREMENTAL)
        }.toString()
    }

    private fun getStoredUuid(context: Context): String? {
        val preferences = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE)
        return preferences.getString("uuid", null)
    }

    private fun generateUuid(context: Context, userAgree: Boolean): String {
        var deviceId = if (userAgree) getAndroidId(context) else "9774d56d682e549c"
        // Without consent, or when the Android ID equals this fixed string, the id becomes three
        // random ints in hex, so the result differs from call to call.
        if ("9774d56d682e549c" == deviceId) {
            deviceId = Integer.toHexString(Random.nextInt()) +
                    Integer.toHexString(Random.nextInt()) +
                    Integer.toHexString(Random.nextInt())
        }
        // Each half is a 32-bit hashCode sign-extended to Long, so the same id on the same build
        // gives the same UUID.
        return UUID(deviceId.hashCode().toLong(), getBuildInfo().hashCode().toLong()).toString()
    }

    private fun saveUuid(context: Context, uuid: String) {
        val preferences = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE)
        preferences.edit().putString("uuid", uuid).apply()
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getUuid(context: Context, userAgree: Boolean): String {
        var uuid = getStoredUuid(context)
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateUuid(context, userAgree)
            if (userAgree) {
                saveUuid(context, uuid)
            }
        }
        return uuid!!
    }

    fun createRandomUuid(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }
}
