/*
 * Produces identifiers: a hyphen-free random UUID, the platform ANDROID_ID, and a per-device UUID
 * kept in the private "device_uuid" preferences under the key "uuid". getDeviceUUID reads the
 * stored value first and builds a new one only when none is stored. The new value combines a hash
 * of a device id with a hash of a build description string. When userAgree is false the built
 * value is returned but not saved, so each such call with nothing stored gives a fresh random
 * result.
 */
package com.quanetia.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.util.UUID
import kotlin.random.Random

object IDUtils {

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID)
        return androidId
    }

    fun get32UUID(): String {
        // Dropping the four hyphens of the canonical form leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun getDeviceUUID(context: Context,userAgree:Boolean): String {
        var uuid = loadDeviceUUID(context);
        // An empty stored string counts as missing, the same as null.
        if (TextUtils.isEmpty(uuid)) {
            uuid = buildDeviceUUID(context,userAgree);
            if(userAgree){
                saveDeviceUUID(context,uuid)
            }
        }
        // A value reaching here is either a non-empty stored string or the non-null result of
        // buildDeviceUUID.
        return uuid!!;
    }


    private fun loadDeviceUUID(context: Context): String? {
        // SharedPreferences 文件名
        val prefName = "device_uuid"

        // 获取 SharedPreferences 对象
        val sharedPrefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        // 从 SharedPreferences 中加载设备UUID
        return sharedPrefs.getString("uuid", null)
    }
    private fun saveDeviceUUID(context: Context, uuid: String) {
        // SharedPreferences 文件名
        val prefName = "device_uuid"

        // 获取 SharedPreferences 对象
        val sharedPrefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        // 将设备UUID保存到 SharedPreferences
        sharedPrefs.edit().putString("uuid", uuid).apply()
    }

    private fun buildDeviceUUID(context: Context,userAgree:Boolean): String {
        var deviceId =
            if(userAgree)
                getAndroidId(context)
            else "9774d56d682e549c"
        // without consent (or with this fixed id) fall back to random values
        if ("9774d56d682e549c" == deviceId) {
            deviceId = Integer.toHexString(Random.Default.nextInt()) + Integer.toHexString(Random.Default.nextInt()) +
                Integer.toHexString(Random.Default.nextInt())
        }
        // The high 64 bits are the sign-extended hash of deviceId and the low 64 bits the hash of
        // the build string, so a stable ANDROID_ID on the same build always gives the same UUID.
        return UUID(
            deviceId.hashCode().toLong(),
            getBuildInfo().hashCode().toLong(),
        ).toString()
    }

    private fun getBuildInfo(): String {
        return StringBuffer()
            .append(Build.BRAND)
            .append("/")
            .append(Build.PRODUCT)
            .append("/")
            .append(Build.DEVICE)
            .append("/")
            .append(Build.ID)
            .append("/")
            .append(Build.VERSION.INCREMENTAL)
            .toString()
    }
}
