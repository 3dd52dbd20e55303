/*
 * Checks runtime permissions and requests missing ones under REQUEST_CODE.
 * checkExternalStoragePermission takes its list from MediaPermissionHelper and returns true when
 * the list is empty or every entry is granted. Otherwise it starts a request and returns false, so
 * the caller learns the outcome from the permission result callback, not from the return value.
 */
package com.quanetia.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.util.permission.MediaPermissionHelper
import kotlin.jvm.JvmStatic

object PermissionUtils {
    const val REQUEST_CODE = 100
    const val NOTIFY_REQUEST_CODE = 201

    @JvmStatic
    fun checkPermission(activity: Context, permission: String?): Boolean {
        // A null permission is treated as not granted.
        return if (permission == null) {
            return false
        } else PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            activity, permission
        )
    }

    private fun checkPermissionAndroidVersion(): Boolean {
        return true
    }

    fun checkExternalStoragePermission(ve:ViewElement): Boolean {
        val permissions: Array<String> = MediaPermissionHelper.getSavePermissions()
        // 如果没有权限需要检查，则直接返回true
        if (permissions.isEmpty()) {
            return true
        }
        if (checkPermissionAndroidVersion()) { // 检查定义的所有权限是否都被授予
            for (permission in permissions) {
                // The request covers the whole list, so permissions that are already granted are
                // asked for again along with the first missing one.
                if (!checkPermission(ve.rootActivity, permission)) {
                    requestPermission(ve, permissions)
                    return false
                }
            }
        }
        return true
    }



    fun requestPermission(ve: ViewElement, permissions: Array<String>) {
        // A Fragment requests through itself so the result reaches its own callback; anything else
        // requests through rootActivity.
        if(ve is Fragment){
            ve.requestPermissions(permissions,REQUEST_CODE)
            return
        }
        ActivityCompat.requestPermissions(ve.rootActivity, permissions, REQUEST_CODE)
    }
}
