/*
 * Requests Android runtime permissions and sends the outcome to a callback built with a small
 * builder block. requestPermissions keeps only the permissions not yet granted. It registers the
 * callback with PermissionRequestCodes to get a request code, then either asks the callback to
 * show a rationale or makes the system request. The activity must forward its own result callback
 * to onRequestPermissionsResult, which finds the same callback by that code. It then reports a
 * full grant, or the denied permissions split by whether a rationale can be shown.
 */
package com.quanetia.util.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Activity.hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                        grantResults: IntArray) {

    with(PermissionRequestCodes) {
        // If the code is unknown, callback is null and every ?. call below is skipped.
        val callback = callbackFor(requestCode)
        // An empty result (e.g. a cancelled request) starts false, so onGranted is not called with
        // nothing granted.
        var grantedAll = grantResults.isNotEmpty()
        val deniedPermissions = mutableListOf<String>()
        val needRationale = mutableListOf<String>()

        permissions.forEachIndexed { index, s ->
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                grantedAll = false
                // A denial without a rationale to show goes to onDenied; one that still allows a
                // rationale goes to onRationaleNeeded.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this@onRequestPermissionsResult, s)) {
                    deniedPermissions += s
                } else {
                    needRationale += s
                }
            }
        }

        if (grantedAll) {
            callback?.onGranted()
        } else {
            // Both callbacks can fire for one result, e.g. one permission of each kind denied.
            if (needRationale.isNotEmpty()) {
                callback?.onRationaleNeeded(needRationale)
            }

            if (deniedPermissions.isNotEmpty()) {
                callback?.onDenied(deniedPermissions)
            }

        }
    }
}

fun Activity.requestPermissions(vararg permissions: String, callbacks: PermissionCallbackImpl.() -> Unit) {

    val callback =
            PermissionCallbackImpl().apply {
                callbacks()
            }

    val allNeeded = mutableListOf<String>()

    permissions.forEach {
        if (!hasPermission(it)) {
            allNeeded += it
        }
    }

    // When everything is already held, onGranted runs at once and no request code is taken.
    if (allNeeded.isNotEmpty()) {
        val rationalePermissions = mutableListOf<String>()
        val deniedPermissions = mutableListOf<String>()

        allNeeded.forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                rationalePermissions += it
            } else {
                deniedPermissions += it
            }
        }

        // The callback is registered before any request so that onRequestPermissionsResult can
        // find it by this code.
        val requestCode = PermissionRequestCodes.requestCodeFor(callback)

        // A rationale takes precedence; the system request is only made when none is needed
        if (rationalePermissions.isNotEmpty()) {
            callback.showRationale(PermissionRationale(this, rationalePermissions, requestCode))
        } else {
            if (deniedPermissions.isNotEmpty()) {
                ActivityCompat.requestPermissions(this, deniedPermissions.toTypedArray(), requestCode)
            }
        }
    } else {
        callback.onGranted()
    }
}
