/*
 * Gathers overlay and ROM-specific permission checks behind static entry points. On a ROM flagged
 * by RomChecker.isSpecialRom, overlay checks and requests go to BasicPermissions. Otherwise the
 * check calls Settings.canDrawOverlays and the request opens the system overlay settings screen,
 * both through reflection. The settings screen is started from the fragment with
 * REQUEST_CODE_OVERLAY, so that fragment receives the result. The remaining checks pass straight
 * to the rom helpers, and requestPermission hands off to PermissionRequester.
 */
package app.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import callback.OnPermissionResult
import logging.AppLogger
import rom.AutoStartChecker
import rom.BasicPermissions
import rom.DeviceOverlay
import rom.RomChecker
import rom.SecondaryPermissions
import rom.SpecialPermission
import kotlin.jvm.JvmStatic

object PermissionUtils2 {
    const val TAG = "PermissionUtils--->"
    /**
     * Request code handed to startActivityForResult so the fragment can recognise the
     * overlay-settings result in onActivityResult.
     */
    const val REQUEST_CODE_OVERLAY = 0xC7
 
    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) = PermissionRequester.request(activity, onPermissionResult)

    // Opens the system screen for granting this app the overlay permission
    @JvmStatic
    fun openOverlaySettings(fragment: Fragment) {
        try {
            var localClass: Class<*> = Settings::class.java
            // The action name is read reflectively from a static field, so get(null) needs no
            // instance; if the lookup throws, the catch only logs and no screen opens.
            var localField = localClass.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
            var localManageOverlayPermission = localField.get(null).toString()

            var intent = Intent(localManageOverlayPermission)
            // The package: URI limits the settings screen to this app's own entry.
            var uri: Uri = Uri.parse("package:${fragment.activity.packageName}")
            intent.data = uri

            fragment.startActivityForResult(intent, REQUEST_CODE_OVERLAY)
        } catch (e: Exception) {
            AppLogger.log(TAG, e.toString())
        }

    }

    @JvmStatic
    fun isOverlayAllowed(context: Context): Boolean {
        return canDrawOverlays(context)
    }

    fun canDrawOverlays(context: Context): Boolean {
        return if (RomChecker.isSpecialRom) {
            // ROM-specific check instead of Settings.canDrawOverlays
            hasBasicPermission(context)
        } else {
            // Starts true, so a failed reflective lookup or call leaves the method reporting
            // overlays as allowed.
            var allow = true
            try {
                var localClass: Class<*> = Settings::class.java
                var localMethod = localClass.getDeclaredMethod("canDrawOverlays", *arrayOf(Context::class.java))
                // Null receiver because canDrawOverlays is static; the returned object is cast to
                // Boolean.
                var localObject = localMethod.invoke(null, *arrayOf<Any>(context))
                allow = localObject as Boolean
            } catch (e: Exception) {
                Log.e(TAG, Log.getStackTraceString(e))
            }
            allow
        }
    }

    fun hasBasicPermission(context: Context): Boolean =
        BasicPermissions.check(context)

    fun requestOverlay(fragment: Fragment) {
        requestOverlayPermission(fragment)
    }

    fun requestOverlayPermission(fragment: Fragment) {
        if (RomChecker.isSpecialRom) {
            BasicPermissions.request(fragment)
        } else {
            try {
                openOverlaySettings(fragment)
            } catch (e: Exception) {
                AppLogger.log(TAG, Log.getStackTraceString(e))
            }
        }
    }

    fun hasSpecialPermission(context: Context): Boolean =
        SpecialPermission.check(context)

    fun checkSecondaryPermission(context: Context): Boolean =
        SecondaryPermissions.check(context)

    fun hasAutoStartPermission(context: Context): Boolean =
        AutoStartChecker.check(context)

    fun checkDeviceOverlay(context: Context): Boolean =
        DeviceOverlay.check(context)
}
