/*
 * Captures a single photo with the system camera and adds it to the shared Session selection. A
 * click on fl_camera checks the camera permission, asks through a confirm dialog and the
 * permission launcher if needed, then openCamera builds a destination Uri and launches the
 * capture. photoUri is the state shared between openCamera and the capture callback, which reads
 * the image size and byte size from that Uri. Both launchers are created in onCreate, because
 * activity-result registration must happen before the fragment is started.
 */
package com.quanetia.feature.album

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.core.os.EnvironmentCompat
import androidx.fragment.app.Fragment
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import java.io.File
import java.io.IOException

class TakePictureFrag : Fragment() {

    /**
     * Written by openCamera just before launching, and read back by the capture callback.
     */
    private var photoUri: Uri? = null
    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA
    )

    private val permissionLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // One denied permission stops the flow. An empty result map passes the loop, so
            // openCamera still runs.
            for ((_, value) in it) {
                if (!value) {
                    ToastUtils.showToast("")
                    return@registerForActivityResult
                }
            }
            openCamera()
        }
    }

    private val takePicLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                MediaData(photoUri, true).also {
                    val size = Utils.getImageSize(context, photoUri)
                    it.width = size.width
                    it.height = size.height
                    // Byte size comes from the descriptor's statSize. A missing context, a null
                    // descriptor or any exception gives 0L.
                    it.fileSize = runCatching {
                        photoUri?.let { uri -> context?.contentResolver?.openFileDescriptor(uri, "r")?.use { fd -> fd.statSize } }
                    }.getOrNull() ?: 0L
                    // If Session.result is null, nothing is added, but confirm and the back press
                    // still run.
                    Session.result?.selectedList?.add(it)
                    Session.confirm()
                    activity?.safeBackPressed()
                }
            } else {
                ToastUtils.showToast("", true)
            }
        }
    }

    private fun checkAndOpenCamera() {
        if (!checkPermission()) {
            // The dialog appears only when a permission is missing. The system request starts only
            // from its right button.
            ConfirmDialog(
                requireContext(),
                contentStr = getString(R.string.mdr_common_permission_desc, "", ""),
                leftTextStr = getString(
                    R.string.cancel
                ),
                rightTextStr = getString(R.string.confirm),
                onClickRight = {
                    permissionLauncher.launch(cameraPermissions)
                }
            ).apply { setCancelable(true) }.show()
        } else {
            openCamera()
        }
    }

    /**
     * Returns false at the first permission that is not granted.
     */
    private fun checkPermission(): Boolean {
        cameraPermissions.forEach {
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    it
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    private fun createImageFile(context: Context): File? {
        var dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Falls back to the app cache when the external pictures directory is missing or not
        // mounted.
        if (dir == null || Environment.MEDIA_MOUNTED != EnvironmentCompat.getStorageState(dir)) {
            dir = context.cacheDir
        }
        // createTempFile puts random digits between the prefix and ".jpg", so names stay unique.
        // Its IOException is caught in openCamera.
        return File.createTempFile(genImageName(), ".jpg", dir)
    }

    /**
     * On Q and later, the capture is written into a new MediaStore row. The external volume is
     * used when mounted, the internal one otherwise.
     */
    private fun createImageUriQ(context: Context): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, genImageName() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            context.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values)
        }
    }

    private fun genImageName(): String {
        // For example, an elapsedRealtime of 123456 ms gives "MoodTalker_123456".
        return "MoodTalker_" + SystemClock.elapsedRealtime()
    }

    private fun openCamera() {
        // A detached fragment has no context, so nothing is launched.
        val context = context ?: return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                photoUri = createImageUriQ(context)
            } else {
                val photoFile = createImageFile(context)
                if (photoFile != null) {
                    photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val authority = "${context.packageName}.album.provider"
                        FileProvider.getUriForFile(
                            context,
                            authority,
                            photoFile
                        )
                    } else {
                        Uri.fromFile(photoFile)
                    }
                }
            }
            takePicLauncher.launch(photoUri)
        } catch (e: IOException) {
            ToastUtils.showToast("打开相机失败:${e.localizedMessage}", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy launchers here forces their registration in time. Registering first
        // from a click would throw.
        permissionLauncher
        takePicLauncher
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.album_frag_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call means no click handler is set if the layout lacks fl_camera.
        view.findViewById<View>(R.id.fl_camera)?.setOnClickListener {
            checkAndOpenCamera()
        }
    }
}
