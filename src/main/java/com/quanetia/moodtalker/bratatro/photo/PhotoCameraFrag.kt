/*
 * Shows a CameraX preview and takes photos, passing each saved image's Uri to a view model shared
 * through the host activity. On first view setup, authPermission either binds the camera at once
 * or asks for camera permission; a granted request leads into startPreview. startPreview gets the
 * camera provider asynchronously, builds new preview and capture use cases, unbinds everything and
 * binds them to the view lifecycle for the current lens, setting isPreviewStarted only when the
 * bind succeeds. The view model's picStep and exitAnalyze values, together with onPause, onResume
 * and onDestroyView, release and rebind the camera. takePhoto does nothing until a startPreview
 * call has created imageCapture.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.feature.album.MediaData
import com.quanetia.feature.album.R
import com.quanetia.moodtalker.bratatro.clickLock
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoCameraBinding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PhotoCameraFrag : BaseVBindingFrag<MdrBratatroFragPhotoCameraBinding>() {

    /**
     * Taken from rootActivity rather than this fragment, so picStep, exitAnalyze, picMode and the
     * takePhoto event are shared with whatever else uses the same activity.
     */
    private val viewModel by lazy { rootActivity.getViewModel(PhotoAnalyzeVM::class.java) }
    private var cameraExecutor: ExecutorService? = null
    /**
     * Read by the next startPreview to choose the camera, and by takePhoto to decide whether the
     * saved image is mirrored.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null
    /**
     * Stays null until the provider future resolves in startPreview, and goes back to null in
     * onDestroyView.
     */
    private var imageCapture: ImageCapture? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var isPreviewStarted: Boolean = false

    /**
     * Fragments may only register result callbacks early in their lifecycle, so initCreate reads
     * this lazy property to force registration before any click can launch it.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> by lazy {
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                binding.llPermission.hide()
                startPreview()
            } else {
                // On denial the permission panel stays visible, so btnAuth can start the system
                // request again.
                binding.llPermission.show()
                ToastUtils.showToast("需要相机权限才能使用此功能")
            }
        }
    }

    /**
     * With isRequest false, an ungranted permission causes no dialog and nothing changes; with the
     * default true, a ConfirmDialog explains the need and only its confirm action launches the
     * system request.
     */
    private fun authPermission(isRequest: Boolean = true) {
        // 检查相机权限
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.llPermission.hide()
            startPreview()
        } else if (isRequest) {
            ConfirmDialog(
                requireContext(),
                getString(R.string.mdr_common_permission_desc, "分享图片与小动物交流", "拍照"),
                null,
                getString(
                    R.string.cancel
                ),
                getString(R.string.confirm),
                true
            ) {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }.show()
        }
    }

    private fun rotateCamera() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }

        // 重新绑定相机后会重新启动预览
        isPreviewStarted = false
        // startPreview unbinds all use cases before binding, so the previous lens's preview and
        // capture are replaced rather than added.
        startPreview()
    }

    private fun startPreview() {
        // Guards against binding twice. The flag is cleared by rotateCamera, onPause,
        // onDestroyView and whenever the camera is released, and set only after a successful bind,
        // so a failed bind is retried on the
        // next resume.
        if (isPreviewStarted) return

        // Made visible before the provider future resolves, so the view is already shown while the
        // bind is pending.
        binding.vPreview.visibility = View.VISIBLE

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so binding and the view lifecycle owner are used
        // on the main thread.
        cameraProviderFuture.addListener({
            try {
                // The future has already completed when the listener runs, so get does not block;
                // a failed future throws here and ends in the outer catch.
                cameraProvider = cameraProviderFuture.get()

                // 配置预览
                preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.vPreview.surfaceProvider)
                }

                // 设置图像捕获用例
                imageCapture = ImageCapture.Builder()
                    .setResolutionSelector(
                        ResolutionSelector.Builder()
                            .setResolutionStrategy(ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY)
                            .build()
                    )
                    .build()

                // 摄像头选择
                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(lensFacing)
                    .build()

                // The inner try separates bind failures, such as no camera matching the required
                // lens, from provider failures; either way only a toast appears and the flag stays
                // false.
                try {
                    // 解除现有绑定并重新绑定
                    cameraProvider?.unbindAll()

                    // 绑定用例到相机
                    cameraProvider?.bindToLifecycle(
                        viewLifecycleOwner, // 使用Fragment的视图生命周期持有者
                        cameraSelector,
                        preview, // 单独传递preview用例
                        imageCapture  // 单独传递imageCapture用例
                    )

                    isPreviewStarted = true
                } catch (e: Exception) {
                    ToastUtils.showToast("相机预览失败: ${e.message}")
                }
            } catch (e: Exception) {
                ToastUtils.showToast("相机初始化失败: ${e.message}")
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        // Copies the nullable property into a local so it can be used without further null checks,
        // and returns silently if no bind has happened yet.
        val imageCapture = imageCapture ?: return

        // 创建输出文件
        val photoFile = File(
            requireContext().getExternalFilesDir(null),
            SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) + ".jpg"
        )

        // 设置元数据
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .setMetadata(ImageCapture.Metadata().apply {
                // 如果使用前置摄像头，设置镜像效果
                isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
            })
            .build()

        // 添加拍照回调
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                // A failed capture only shows a toast; nothing is retried or posted to the view
                // model.
                override fun onError(exc: ImageCaptureException) {
                    ToastUtils.showToast("拍照失败: ${exc.message}")
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val mediaData = MediaData(output.savedUri, true)

                    // 传递图片给 ViewModel
                    viewModel.takePhoto.postEvent(mediaData)
                }
            }
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.picStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Skips repeated deliveries of the same step so the camera is not rebound or
                // released twice.
                if (oldOne != null && oldOne == newOne) return
                when (newOne) {
                    // 进入拍照步骤
                    0 -> {
                        // A new executor is created here because leaving step 2 shut the previous
                        // one down.
                        cameraExecutor = Executors.newSingleThreadExecutor()
                        authPermission(false)
                    }
                    // 离开拍照步骤，释放相机
                    2 -> {
                        // Releases the camera but leaves vPreview visible, unlike exitAnalyze,
                        // which also hides it.
                        cameraProvider?.unbindAll()
                        isPreviewStarted = false
                        cameraExecutor?.shutdown()
                    }
                    else -> {}
                }
            }
        })
        observe(viewModel.exitAnalyze) {
            // Hides the preview and releases the camera; the next startPreview makes the view
            // visible again.
            binding.vPreview.visibility = View.INVISIBLE
            cameraExecutor?.shutdown()
            cameraProvider?.unbindAll()
            isPreviewStarted = false
        }
    }

    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        cameraPermissionLauncher
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Kept invisible until startPreview begins binding.
        binding.vPreview.visibility = View.INVISIBLE

        binding.ivAlbum.setOnClickListener {
            binding.ivAlbum.clickLock()
            // picMode is set to 1 before the view model is asked to open the album.
            viewModel.picMode.postValue(1)
            viewModel.toOpenAlbum()
        }
        binding.ivShoot.setOnClickListener {
            binding.ivShoot.clickLock()
            takePhoto()
        }
        binding.ivRotate.setOnClickListener {
            binding.ivRotate.clickLock()
            rotateCamera()
        }
        binding.btnAuth.setOnClickListener {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        cameraExecutor = Executors.newSingleThreadExecutor()
        // The first setup uses the default isRequest, so a missing permission shows the
        // explanatory dialog.
        authPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraExecutor?.shutdown()
        cameraProvider?.unbindAll()
        // Dropping these references makes the next view's startPreview build a fresh provider and
        // fresh use cases.
        cameraProvider = null
        preview = null
        imageCapture = null
        isPreviewStarted = false
    }

    override fun onPause() {
        super.onPause()
        cameraProvider?.unbindAll()
        isPreviewStarted = false
    }

    override fun onResume() {
        super.onResume()
        // Rebinds only when permission is already granted; resuming never prompts, so after a
        // denial the permission panel stays as it was.
        if (!isPreviewStarted && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startPreview()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragPhotoCameraBinding =
        MdrBratatroFragPhotoCameraBinding.inflate(inflater, container, false)

    companion object {
        // Millisecond precision gives each capture within the same second a distinct file name.
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }
}
