/*
 * A full-screen dialog fragment that guides the user through uploading one review screenshot for
 * the activity whose id it receives. It gets the activity detail from a JSON argument, or asks
 * FiveRankSubmitVM to fetch it, and showActivity renders it; an "expired" status closes the dialog
 * at once. A picked image is size-checked, compressed unless it is a GIF, measured, posted to
 * viewModel.uploadPic and handed to viewModel.uploadImage. The uploadPic observer then updates the
 * preview and the submit button's look. Submitting needs viewModel.imageKey, and a successful
 * submit opens FiveRankWaitingDialog and slides the content out before dismissal.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.PermissionChecker
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.quanetia.appstore.AppStoreFail
import com.quanetia.appstore.goToMarket
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.feature.album.EasyAlbum
import com.quanetia.feature.album.MediaData
import com.quanetia.feature.album.interfaces.MediaFilter
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.FiverankDialogSubmitBinding
import com.quanetia.moodtalker.bratatro.util.GlideImageLoader
import com.quanetia.ui.layoutHideNavigation
import com.quanetia.util.NavUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.UriUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.compatJson
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.util.permission.MediaPermissionHelper
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.entity.vip.FiveRankDetailBean
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadUriImage
import com.quanetia.xindao.route.util.event
import compress.ImageConfigUtils
import kotlinx.coroutines.launch
import logging.AppLogger
import java.io.File
import java.util.Locale

class FiveRankSubmitDialog : BaseFillVBDialogFrag<FiverankDialogSubmitBinding>() {

    companion object {
        private const val KEY_ACTIVITY_ID = "activity_id"
        private const val KEY_ACTIVITY_DETAIL = "activity_detail"

        /**
         * Packs the id and the detail serialized as JSON into the arguments, so both survive
         * re-creation; initData turns a detail that cannot be parsed into null and falls back to
         * fetching by id.
         */
        fun show(
            activity: FragmentActivity,
            activityId: Long,
            info: FiveRankDetailBean? = null
        ) {
            FiveRankSubmitDialog().apply {
                arguments = Bundle().apply {
                    putLong(KEY_ACTIVITY_ID, activityId)
                    putString(KEY_ACTIVITY_DETAIL, info.toJson())
                }
            }.show(activity, allowStateLoss = true)
        }
    }

    /**
     * Stays 0 when the arguments carry no id.
     */
    private var activityId: Long = 0L // 活动Id
    private var detailFromJson: FiveRankDetailBean? = null // 活动详情

    private val storagePermissions: Array<String> by lazy {
        MediaPermissionHelper.getRequiredPermissions()
    }
    /**
     * Counts as granted when any one requested permission is granted. If two are requested and
     * only the second is granted, the album still opens; an empty or all-denied result shows the
     * failure toast.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> by lazy {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.isNotEmpty()) {
                result.entries.forEach {
                    if (it.value) {
                        startAlbum(needAuth = false)
                        // Returns so the failure toast after the loop is skipped once a permission
                        // has opened the album.
                        return@registerForActivityResult
                    }
                }
            }
            ToastUtils.showToast("获取相册权限失败")
        }
    }
    /**
     * A null uri means the picker was closed without a choice, so nothing happens.
     */
    private val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> by lazy {
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri ?: return@registerForActivityResult
            onSelectPic(MediaData(uri, false))
        }
    }

    internal val viewModel by lazy { getViewModel(FiveRankSubmitVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册权限请求回调
        permissionLauncher
        photoPickerLauncher
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.layoutHideNavigation()
            window?.setDimAmount(0.8f)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FiverankDialogSubmitBinding {
        return FiverankDialogSubmitBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Observers are attached before the detail is posted or requested, so the first result reaches
     * showActivity.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        activityId = arguments?.getLong(KEY_ACTIVITY_ID) ?: 0L
        val detailJson = arguments?.getString(KEY_ACTIVITY_DETAIL)
        detailFromJson = try {
            compatJson.fromJson(detailJson, FiveRankDetailBean::class.java)
        } catch (e: Exception) {
            null
        }

        // 初始化 EasyAlbum 配置
        EasyAlbum
            .config()
            .setImageLoader(GlideImageLoader())
            .setDefaultFolderComparator { t1, t2 ->
                t1.name.compareTo(t2.name)
            }
            .setItemAnimator(DefaultItemAnimator())

        viewModel.run {
            observe(this.actDetail) {
                it ?: return@observe
                // An expired activity is closed with safeDismiss directly, skipping the slide-out
                // animation.
                if (it.status == "expired") {
                    ToastUtils.showToast("活动已过期")
                    safeDismiss()
                    return@observe
                }
                showActivity(it)
            }
            observe(this.submitSuc) {
                // The activity check keeps requireActivity from throwing when the fragment is
                // already detached.
                if (it == true && activity != null) {
                    FiveRankWaitingDialog.show(requireActivity())
                    animateDisappear()
                    // 事件统计
                    event("HPTJ0006")
                }
            }
            observe(this.uploadPic) {
                checkAndShowPhoto(it)
            }
        }

        // 优先用 detailFromJson 刷新活动详情
        if (detailFromJson != null) {
            viewModel.actDetail.postValue(detailFromJson)
        } else {
            viewModel.getActivityDetail(activityId)
        }
        animateAppear()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 设置 dialogView 的高度
        with(binding.dialogView) {
            // Waits for layout, because root insets and measuredHeight are not available before
            // it.
            this.doOnLayout {
                // 获取底部导航栏高度
                var navigationBarHeight =
                    ViewCompat.getRootWindowInsets(binding.root)
                        ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
                // If the insets report no navigation bar, NavUtils is used as a fallback.
                if (navigationBarHeight == 0) {
                    if (NavUtils.checkDeviceHasNavigationBar(requireContext())) {
                        navigationBarHeight = NavUtils.getNavigationBarHeight(requireContext())
                    }
                }
                // The scroll container's bottom margin is replaced only when a bar was found;
                // otherwise the layout's own margin stays.
                if (navigationBarHeight > 0) {
                    binding.scrollContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = getDp(64) + navigationBarHeight
                    }
                }

                // 获取高度
                val deviceHeight = binding.root.measuredHeight
                // For example, a root measured at 2400 px with getDp(100) returning 300 caps the
                // dialog at 2100 px.
                val maxDialogHeight = deviceHeight - getDp(100)
                // 限制 dialogView 的最大高度
                binding.dialogView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintMaxHeight = maxDialogHeight
                }
            }
        }

        // The feedback, preview and spinner views start hidden; showActivity and checkAndShowPhoto
        // show them later.
        binding.feedbackView.isVisible = false
        binding.uploadImage.isVisible = false
        binding.loadingView.isVisible = false

        binding.backView.setOnClickListener {
            animateDisappear()
            // 事件统计
            event("HPTJ0002")
        }
        // 上传图片
        binding.btnUpload.setOnClickListener {
            startAlbum()
            // 事件统计
            event("HPTJ0004")
        }
        // 前往
        binding.btnToNext.setOnClickListener {
            // 跳转到市场
            goMarkets()
            // 事件统计
            event("HPTJ0003")
        }
        // 提交好评
        binding.btnSubmit.setOnClickListener {
            // The button is never disabled, so the check happens here. Without an imageKey,
            // uploadStat 1 gets the "uploading" toast and any other state gets the "choose a
            // screenshot" toast.
            val imageKey = viewModel.imageKey
            if (imageKey != null) {
                viewModel.submitFiveRank(activityId, imageKey)
            } else {
                val uploadPic = viewModel.uploadPic.value
                if (uploadPic?.uploadStat == 1) {
                    ToastUtils.showToast("图片正在上传中")
                } else {
                    ToastUtils.showToast("请选择好评截图")
                }
            }
        }
        checkSendButton()
    }

    /**
     * The success callback is empty; only the NONE_STORE and NONE_APP failures show a toast, and
     * every other failure is ignored.
     */
    private fun goMarkets() {
        activity?.let { act ->
            act.goToMarket(
                {
                },
                {
                    when (it) {
                        AppStoreFail.NONE_STORE -> {
                            ToastUtils.showToast("没有找到应用商店")
                        }

                        AppStoreFail.NONE_APP -> {
                            ToastUtils.showToast("林间聊愈室暂时没有在这个渠道上架")
                        }

                        else -> {

                        }
                    }

                }
            )
        }
    }

    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    private val LIMIT_SIZE = 20 * 1024 * 1024 // 20 M
    /**
     * 选择图片后的回调
     */
    private fun onSelectPic(picData: MediaData?) {
        picData ?: return
        // The test is >=, so a file of exactly 20,971,520 bytes is rejected too.
        if (picData.fileSize >= LIMIT_SIZE) {
            ToastUtils.showToast("图片太大了，换一张吧")
            return
        }
        // Posts a SpeechErrorBean(0) event to imageError before the new image is processed.
        viewModel.imageError.postEvent(SpeechErrorBean(0))
        lifecycleScope.launch {
            val path = picData.path
            // Detects a GIF by its path extension only. A GIF file is used as is, while other
            // images are copied from their uri and compressed. Any exception leaves file null,
            // which leads to the "load failed" toast.
            val isGif = path != null && path.lowercase(Locale.getDefault()).endsWith(".gif")
            val file = if (isGif) {
                try {
                    File(path!!)
                } catch (e: Exception) {
                    null
                }
            } else {
                try {
                    UriUtils.uriToFileApiQ(picData.uri, context)?.let {
                        ImageConfigUtils.compressImageByQuality(requireContext(), it)
                    }
                } catch (e: Exception) {
                    null
                }
            }
            if (file == null || !file.exists()) {
                ToastUtils.showToast("图片加载失败")
                return@launch
            }
            // inJustDecodeBounds reads only the dimensions without allocating pixels; if decoding
            // fails, BitmapFactory sets outWidth and outHeight to -1.
            val tmpOptions = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                inSampleSize = 1
            }
            BitmapFactory.decodeFile(file.absolutePath, tmpOptions)
            val realWidth: Int = tmpOptions.outWidth
            val realHeight: Int = tmpOptions.outHeight
            val afterL = "compress: after ${realWidth}"
            AppLogger.tag("").d(afterL)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(afterL)
            }
            // The type drops the "image/" prefix, so "image/png" becomes "png"; getDefaultType is
            // used only when the mime is null. The entity starts with uploadStat 3.
            val picEntity = PictureEntity(
               path = file.absolutePath,
                width = realWidth,
                height = realHeight,
                type = picData.mime?.replace("image/", "")
                    ?: picData.getDefaultType(isGif),
                originUri = picData.uri,
                photoTime = picData.createTime,
                uploadStat = 3,
                makeType = 1
            )
            // The entity is posted first so the preview appears, then the upload starts with the
            // same file.
            viewModel.uploadPic.postValue(picEntity)
            viewModel.uploadImage(picEntity, file)
        }
    }
    /**
     * Applies an upload state to the preview. Null hides the preview and spinner; stat 2 or
     * checkResult 0 hides both, shows a toast and returns early.
     */
    private fun checkAndShowPhoto(pic: PictureEntity?) {
        if (pic == null) {
            binding.loadingView.hide()
            binding.uploadImage.hide()
        } else {
            if (pic.uploadStat == 2 || pic.checkResult == 0) {
                binding.loadingView.hide()
                binding.uploadImage.hide()
                // checkResult 0 chooses the "content violation" message even when uploadStat is
                // also 2.
                val msg = when(pic.checkResult) {
                    0 -> { "图片内容违规" }
                    else -> { "图片上传失败"}
                }
                ToastUtils.showToast(msg)
                checkSendButton()
                return
            }
            binding.uploadImage.show()
            // isInvisible keeps the spinner's space in the layout; it shows only while uploadStat
            // is 1.
            binding.loadingView.isInvisible = (pic.uploadStat != 1)
            pic.originUri?.let {
                // The preview loads from the original uri, not from the compressed file.
                binding.uploadImage.loadUriImage(it)
            }
        }
        this.checkSendButton()
    }

    private fun checkSendButton() {
        // Both conditions must hold: with stat 3 but a null imageKey, canSend is false and the
        // button is marked selected. isSelected only changes the look; the click handler still
        // runs.
        val canSend = viewModel.uploadPic.value?.uploadStat == 3 && viewModel.imageKey != null
        binding.btnSubmit.isSelected = !canSend
    }

    /**
     * 打开相册选择图片，需要时先申请权限
     */
    private fun startAlbum(needAuth: Boolean = true) {
        // The system photo picker needs no storage permission, so it is preferred whenever it is
        // available.
        if (MediaPermissionHelper.isPhotoPickerAvailable(requireContext())) {
            photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            return
        }
        // The permission callback re-enters with needAuth false, so the explanation dialog is not
        // shown a second time.
        if (needAuth && !checkAlbumPermission()) {
            val desc = getString(
                R.string.mdr_common_permission_desc,
                "发送好评截图",
                "相册"
            )
            val cancel = getString(R.string.cancel)
            val confirm = getString(R.string.confirm)
            ConfirmDialog(
                requireContext(),
                contentStr = desc,
                leftTextStr = cancel,
                rightTextStr = confirm,
                onClickRight = {
                    permissionLauncher.launch(storagePermissions)
                }
            ).show()
        } else {
            // EasyAlbum is set up for one image, with no camera and with videos and GIFs filtered
            // out; the first selected item, or null, goes to onSelectPic.
            EasyAlbum
                .from(requireContext())
                .setFilter(ImageMediaFilter())
                .setShowCamera(false)
                .setAdRes(R.drawable.heal_photo_album_ad, false)
                .setSelectedLimit(1)
                .setOverLimitCallback {
                    ToastUtils.showToast("同时只能发送一张")
                }
                .setAllString("全部图片")
                .start { albumResult ->
                    onSelectPic(albumResult.selectedList.firstOrNull())
                }
        }
    }

    /**
     * Any single granted permission counts; an empty permission array returns false.
     */
    private fun checkAlbumPermission(): Boolean {
        storagePermissions.forEach {
            if (PermissionChecker.checkSelfPermission(requireContext(), it) == PermissionChecker.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

    /**
     * Shows the first example image when the list is not empty. A "failed" status switches to the
     * audit feedback and the resubmit wording, and every other status shows the example view.
     */
    private fun showActivity(info: FiveRankDetailBean) {
        info.exampleImages?.let {
            if (it.isNotEmpty()) {
                binding.simpleImage.loadImageSilent(it.getOrNull(0))
            }
        }
        if (info.status == "failed") {
            binding.simpleView.isVisible = false
            binding.feedbackView.isVisible = true
            binding.step2Title.text = "再次提交好评截图"
            binding.btnSubmit.text = "再次提交"
            // A null audit reason shows an empty label.
            binding.feedbackLabel.text = info.auditReason ?: ""
        } else {
            binding.feedbackView.isVisible = false
            binding.simpleView.isVisible = true
            binding.step2Title.text = "提交好评截图，请不要冒名盗图"
            binding.btnSubmit.text = "完成提交"
        }
    }

    private fun animateAppear() {
        // Resetting first means the entry always starts 400 below and transparent, then moves up
        // over 240 ms after a 30 ms delay.
        resetAnimate()
        binding.contentView.animate().translationY(0f).alpha(1f).setDuration(240L).setStartDelay(30L).start()
    }

    private fun resetAnimate() {
        binding.contentView.translationY = getDp(400f)
        binding.contentView.alpha = 0f
    }

    private fun animateDisappear() {
        // withEndAction runs only when the animation ends without being cancelled, so dismissal
        // waits for the 240 ms slide-out.
        binding.contentView.animate().translationY(getDp(400f)).alpha(0f).setDuration(240L)
            .setStartDelay(0L).withEndAction {
                safeDismiss()
            }.start()
    }

    class ImageMediaFilter : MediaFilter {

        /**
         * 过滤掉视频和Gif
         * @param media 数据源
         * @return 是否满足筛选项
         */
        override fun accept(media: MediaData): Boolean {
            return !media.isVideo && !media.isGif
        }

        /**
         * 标记值
         */
        override fun tag(): String {
            // Returns a fixed identifier string for this filter.
            return "Filter_All_Images"
        }
    }
}
