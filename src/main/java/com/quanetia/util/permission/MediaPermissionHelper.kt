package com.quanetia.util.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The media permissions each Android version asks for: reading images is READ_MEDIA_IMAGES from
 * Android 13 on, READ_EXTERNAL_STORAGE before; saving to the gallery needs WRITE_EXTERNAL_STORAGE
 * only before Android 10.
 */
object MediaPermissionHelper {

    fun getReadMediaPermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /** What picking images from the gallery needs. */
    fun getRequiredPermissions(): Array<String> = arrayOf(getReadMediaPermission())

    /** What saving an image to the gallery needs; empty when nothing does. */
    fun getSavePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) emptyArray()
        else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun isPhotoPickerAvailable(context: Context): Boolean =
        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
}
