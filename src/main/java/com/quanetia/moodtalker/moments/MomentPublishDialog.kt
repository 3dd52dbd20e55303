/*
 * Lets the user compose a moment from text, at most one image and a choice among three eggs
 * ("bear", "deer", "fox") who may see it. Shared state lives in MomentEditVM: uploadPic holds the
 * image, atEggUIds the chosen eggs, publishing the busy flag, and publishSucEvent fires on
 * success. Click handlers write to these values, and the observers set up in initData redraw the
 * UI from them. A picked image passes from the system photo picker or EasyAlbum to onSelectPic,
 * which compresses it, reads its size, posts it to uploadPic and starts the upload. The send
 * button checks the eggs and the image state before calling submitMoment.
 */
package com.quanetia.moodtalker.moments

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.feature.album.EasyAlbum
import com.quanetia.feature.album.Folder
import com.quanetia.feature.album.MediaData
import com.quanetia.feature.album.interfaces.MediaFilter
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogPublishBinding
import com.quanetia.moodtalker.moments.notify.MomentNotifyOpenDialog
import com.quanetia.moodtalker.moments.widget.GlideImageLoader
import com.quanetia.ui.configStatusBar
import com.quanetia.ui.layoutHideNavigation
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.UriUtils
import com.quanetia.util.getDp
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.util.isNotificationOpen
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.util.permission.MediaPermissionHelper
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.hapticFeedback
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadUriImage
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfo
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import logging.AppLogger
import id.zelory.compressor.Compressor
import org.kodein.di.instance

/**
 * Dialog fragment bound to the publish layout. Apart from its lazy launchers and injected store,
 * it keeps no state of its own; all editing state is read from and written to viewModel.
 */
class MomentPublishDialog : BaseFillVBDialogFrag<MdrMomentsDialogPublishBinding>() {

    /**
     * The same list is used to check whether any permission is granted and as the request passed
     * to permissionLauncher.
     */
    private val storagePermissions by lazy {
        MediaPermissionHelper.getRequiredPermissions()
    }

    // 权限请求启动器
    private val permissionLauncher by lazy {
        // One granted permission is enough, matching checkAlbumPermission's any. The album then
        // reopens with startAlbum(false), so the permission dialog is not shown again.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty() && permissions.any { it.value }) {
                startAlbum(false)
            } else {
                ToastUtils.showToast("获取相册权限失败")
            }
        }
    }

    private val photoPickerLauncher by lazy {
        // A null uri means the user left the picker without choosing. A chosen uri is wrapped in
        // MediaData and takes the same onSelectPic path as an album result.
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult
            onSelectPic(MediaData(uri, false))
        }
    }

    internal val viewModel by lazy { getViewModel(MomentEditVM::class.java) }

    // 当前用户上次发布时选择的伙伴
    private val userLastMomentAt by getAppKodein().instance<Store<List<String>>>("User@userLastMomentAtStore")

    /**
     * 20M 的文件大小限制
     */
    private val LIMIT_SIZE = 20 * 1024 * 1024

    /**
     * Sets up the EasyAlbum config before any startAlbum call and registers the view-model
     * observers, then plays the entry animation.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Album folders are sorted by name with String.compareTo, which is case-sensitive.
        EasyAlbum.config()
            .setImageLoader(GlideImageLoader())
            .setDefaultFolderComparator(Comparator<Folder> { l, r -> l.name.compareTo(r.name) })
            .setItemAnimator(DefaultItemAnimator())

        // Every change to uploadPic redraws the image area, whether it comes from a new pick, from
        // the close button setting it to null, or from the view model during upload.
        observe(viewModel.uploadPic) { pic ->
            checkAndShowPhoto(pic)
        }

        // The notification check runs before safeDismiss because it reads context and shows a
        // dialog on rootActivity, which needs the fragment still attached.
        observe(viewModel.publishSucEvent) { momentId ->
            // 检查是否需要提示打开通知
            checkShowMomentNotifyOpen(momentId)
            safeDismiss()
        }

        // While publishing, a loading animation replaces the button label; false or null restores
        // "发送".
        observe(viewModel.publishing) { publishing ->
            if (publishing == true) {
                binding.asiLoading.show()
                binding.asiLoading.openAssets("button_loading_white.svga")
                binding.btnSend.text = ""
            } else {
                // Resource 0 clears the running animation image before the view is hidden.
                binding.asiLoading.setImageResource(0)
                binding.asiLoading.hide()
                binding.btnSend.text = "发送"
            }
        }

        // A null list counts as empty. All three eggs are redrawn on every change, not only the
        // one that was toggled.
        observe(viewModel.atEggUIds) { ids ->
            val uids = ids ?: ArrayList()
            // 刷新蛋状态
            checkItemSelected(binding.flBear, uids.contains("bear"), "bear")
            checkItemSelected(binding.flDeer, uids.contains("deer"), "deer")
            checkItemSelected(binding.flFox, uids.contains("fox"), "fox")
        }

        binding.userHalfView.loadImageSilent(getUserInfo()?.halfWhiteOutlineImg)
        animateAppear()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.btnSend.setOnClick {
            it.hapticFeedback()
            binding.etContent.hideSoftKeyboard()
            // At least one egg must be selected before anything is sent.
            if (viewModel.atEggUIds.value.isNullOrEmpty()) {
                ToastUtils.showToast("请选一个可观看碎碎念的伙伴")
                return@setOnClick
            }
            // Sending goes ahead when there is no image, or when the image has a non-empty
            // pictureKey. Otherwise the toast tells why: for example, uploadStat 1 with no key yet
            // gives "正在上传中", and checkResult 0 gives "不合规".
            if (!viewModel.uploadPic.value?.pictureKey.isNullOrEmpty() || viewModel.uploadPic.value == null) {
                viewModel.submitMoment(binding.etContent.text.toString())
            } else {
                val pic = viewModel.uploadPic.value
                if (pic?.uploadStat == 1) {
                    ToastUtils.showToast("图片正在上传中")
                } else if (pic?.checkResult == 0) {
                    ToastUtils.showToast("图片不合规")
                } else {
                    ToastUtils.showToast("上传图片失败了")
                }
            }
        }
        binding.tvCancel.setOnClick {
            safeDismiss()
        }

        // 吞掉选图容器点击事件
        binding.flImage.setOnClickListener {

        }

        binding.ivClose.setOnClickListener {
            // Setting null makes checkAndShowPhoto hide the preview and show the add button again.
            viewModel.uploadPic.postValue(null)
        }
        // Both the add button and the retry button on the error view open the album with the
        // permission check on.
        binding.flAdd.setOnClickListener {
            startAlbum()
        }
        binding.btnError.setOnClickListener {
            startAlbum()
        }

        binding.flBear.setOnClick {
            onEggCheckChanged("bear")
        }
        binding.flDeer.setOnClick {
            onEggCheckChanged("deer")
        }
        binding.flFox.setOnClick {
            onEggCheckChanged("fox")
        }

        // 内容输入框监听，输入内容后才可发送
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Sending is enabled only once the text is non-empty. Until the first edit, the button
            // keeps whatever state the layout gives it.
            override fun afterTextChanged(s: Editable?) {
                binding.btnSend.isEnabled = !s.isNullOrEmpty()
            }
        })

        // 有上次发布记录时优先使用上次的选择
        if (userLastMomentAt.value.isNullOrEmpty()) {
            val uids = arrayListOf("bear", "deer", "fox")
            for (uid in uids) {
                onEggCheckChanged(uid, false)
            }
        } else {
            val uids = userLastMomentAt.value
            uids?.forEach {
                onEggCheckChanged(it, false)
            }
        }
    }

    /**
     * resetAnimate sets fixed start values first. The background then pops in over 300ms with
     * overshoot, the half-body slides up from 64dp starting at 260ms, and the background's
     * children fade in from 300ms.
     */
    private fun animateAppear() {
        resetAnimate()

        binding.bgView.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(300)
            .setStartDelay(0)
            .setInterpolator(OvershootInterpolator(1.5f))
            .start()

        binding.userHalfView.animate().translationY(0f).alpha(1f)
            .setDuration(250)
            .setStartDelay(260)
            .setInterpolator(OvershootInterpolator(1.05f))
            .start()

        // 子 View 都延迟 300ms 渐显
        for (i in 0 until binding.bgView.childCount) {
            val child = binding.bgView.getChildAt(i)
            child.animate().alpha(1f)
                .setDuration(200)
                .setStartDelay(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    /**
     * Puts every view that animateAppear animates back to its start state: scale 0.01, alpha 0 and
     * a 64dp downward offset.
     */
    private fun resetAnimate() {
        binding.bgView.scaleX = 0.01f
        binding.bgView.scaleY = 0.01f
        binding.bgView.alpha = 0f

        binding.userHalfView.translationY = getDp(64f)
        binding.userHalfView.alpha = 0f

        for (i in 0 until binding.bgView.childCount) {
            val child = binding.bgView.getChildAt(i)
            child.alpha = 0f
        }
    }

    /**
     * Expects child 0 of the frame to be a PagAnimationView and child 1 a TextView. The as? casts
     * give null for any other child type and every use is null-guarded, so those updates are then
     * skipped. An unknown uid uses the bear assets and drawable.
     */
    private fun checkItemSelected(view: FrameLayout, selected: Boolean, uid: String) {
        val imageView = view.getChildAt(0) as? PagAnimationView // 只保留 PagAnimationView 实例
        val nameView = view.getChildAt(1) as? TextView

        // 更改背景
        view.setBackgroundResource(if (selected) R.drawable.moment_edit_bg_checked else R.drawable.moment_edit_bg_normal)

        // 更改内部头像CG
        if (selected) {
            imageView?.loops = 1
            // 播放选中的 pag 动画
            val assetPath = when (uid) {
                "fox" -> "moments/moment_edit_fox.pag"
                "deer" -> "moments/moment_edit_deer.pag"
                else -> "moments/moment_edit_bear.pag"
            }
            // The animation reopens only when the path changes. For example, when deer is toggled
            // all three eggs are redrawn, but an already selected bear keeps its current asset and
            // does not restart.
            if (imageView?.assetPath != assetPath) {
                imageView?.setImageResource(0)
                imageView?.openAssets(assetPath)
            }
        } else {
            // 显示默认的蛋图片
            when (uid) {
                "fox" -> {
                    imageView?.setImageResource(R.drawable.moment_edit_egg_fox)
                }

                "deer" -> {
                    imageView?.setImageResource(R.drawable.moment_edit_egg_deer)
                }

                else -> {
                    imageView?.setImageResource(R.drawable.moment_edit_egg_bear)
                }
            }
        }

        // 更改名字字体颜色
        nameView?.setTextColor(if (selected) Color.WHITE else 0xFF7B8080.toInt())
    }

    /**
     * Shows the notification opt-in dialog with the moment id only when a context exists,
     * notifications are off and the view model has no saved record of the dialog. The record is
     * then saved, so later publishes take the else branch, which posts onMomentPublished with the
     * id.
     */
    private fun checkShowMomentNotifyOpen(momentId: String) {
        if (context != null && !context!!.isNotificationOpen() && !viewModel.checkMomentNotifyOpened()) {
            MomentNotifyOpenDialog().also {
                it.momentId = momentId
            }.show(rootActivity)
            viewModel.saveMomentNotifyOpen()
        } else {
            // 通知心聊去获取新数据
            BrataTroEvent.onMomentPublished.postEvent(momentId)
        }
    }


    /**
     * 蛋的选择状态
     */
    private fun onEggCheckChanged(eggUid: String, checkMember: Boolean = true) {
        // Toggles membership: for example, ["bear","deer"] with a deer tap becomes ["bear"]. An
        // existing list is changed in place and posted again. postValue delivers it to observers
        // on the main thread, so value is updated only after that runs.
        val uids = viewModel.atEggUIds.value ?: ArrayList()
        if (uids.contains(eggUid)) {
            uids.remove(eggUid)
            viewModel.atEggUIds.postValue(uids)
        } else {
            uids.add(eggUid)
            viewModel.atEggUIds.postValue(uids)
        }
    }

    /**
     * Returns true when any one required permission is granted.
     */
    private fun checkAlbumPermission(): Boolean = storagePermissions.any {
        PermissionChecker.checkSelfPermission(requireContext(), it) == PermissionChecker.PERMISSION_GRANTED
    }



    /**
     * 设置图片数据
     * 1. 压缩图片（gif 直接使用原文件）
     * 2. 读取图片尺寸
     * 3. 更新 [viewModel.uploadPic] 并上传图片
     */
    private fun onSelectPic(picData: MediaData?) {
        // The size check comes before any work. The limit is 20 × 1024 × 1024 = 20971520 bytes,
        // and a file of exactly that size is rejected.
        picData ?: return
        // 检查文件大小
        if (picData.fileSize >= LIMIT_SIZE) {
            ToastUtils.showToast("图片太大了，换一张吧")
            return
        }

        // 清除图片错误
        viewModel.imageError.postEvent(SpeechErrorBean(0))

        // Runs in lifecycleScope, so the work is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val orgPath = picData.path
            // GIFs are detected only by a ".gif" path suffix, compared in lower case; a null path
            // counts as not GIF.
            val isGif = orgPath?.lowercase(Locale.getDefault())?.endsWith(".gif") == true
            val compressFile = try {
                // Without a path, or for a non-GIF, the uri is copied to a file and compressed; a
                // GIF file is used as is. Any exception, including one from the !! on a null copy,
                // makes compressFile null and ends in the load-failure toast.
                if (orgPath == null || !isGif) {
                    val inputFile = UriUtils.uriToFileApiQ(picData.uri, context)
                    Compressor.compress(requireContext(), inputFile!!)
                } else {
                    File(orgPath)
                }
            } catch (e: Exception) {
                null
            }

            // 真实尺寸
            val width: Int
            val height: Int
            if (compressFile != null && compressFile.exists()) {
                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
                // decoding pixels.
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    inSampleSize = 1
                }
                BitmapFactory.decodeFile(compressFile.absolutePath, options)
                width = options.outWidth
                height = options.outHeight
                "compress: after ${width}".let {
                    AppLogger.tag("").d(it)
                    if (isFileLoggingEnabled()) {
                        getFileLogger()?.writeLog(it)
                    }
                }
            } else {
                ToastUtils.showToast("图片加载失败")
                return@launch
            }

            // type removes the "image/" prefix, so "image/png" becomes "png"; without a mime type
            // it falls back to getDefaultType(isGif). uploadStat 1 makes the preview show its
            // loading state at once.
            val pictureEntity = PictureEntity(
                path = compressFile.absolutePath,
                height = height,
                width = width,
                type = picData.mime?.replace("image/", "") ?: picData.getDefaultType(isGif),
                originUri = picData.uri,
                makeType = 3,
                photoTime = picData.createTime,
                uploadStat = 1
            )
            // The entity is posted before the upload starts, so the preview and spinner appear
            // while uploadImage works on the compressed file.
            viewModel.uploadPic.postValue(pictureEntity)

            // 上传图片
            viewModel.uploadImage(pictureEntity, compressFile)
        }
    }

    /**
     * Shows one of three states. A null pic shows only the add button. An upload failure
     * (uploadStat 2) or a violation (checkResult 0) shows the error view and leaves the add and
     * preview containers as they were. This check comes before the loading one, so checkResult 0
     * shows the violation even when uploadStat is 1. Any other pic shows the preview, with the
     * spinner only while uploadStat is 1.
     */
    private fun checkAndShowPhoto(pic: PictureEntity?) {
        if (pic == null) {
            // 显示 `添加图片` 按钮
            binding.flImage.hide()
            binding.clsError.hide()
            binding.flAdd.show()
        } else if (pic.uploadStat == 2 || pic.checkResult == 0) {
            // 上传或者检测错误，显示错误
            binding.ivImage.setImageResource(R.drawable.ic_talkheal_pic_holder_sq)
            binding.clsError.show()
            binding.vLoading.visibility = View.INVISIBLE
            binding.tvError.text =
                if (pic.checkResult == 0) "图片内容违规" else "图片上传失败"
        } else {
            binding.flAdd.hide()
            binding.flImage.show()
            binding.clsError.hide()

            // 上传中 loading
            binding.vLoading.visibility =
                if (pic.uploadStat == 1) View.VISIBLE else View.INVISIBLE

            // 根据地址显示图片
            pic.originUri?.let {
                binding.ivImage.loadUriImage(it)
            }
        }
    }

    /**
     * Uses the system photo picker when it is available, which asks for no permission. Otherwise,
     * when needAuth is set and no permission is granted, a confirm dialog explains the request and
     * its right button starts permissionLauncher. In every other case, EasyAlbum opens for one
     * image and sends its first selection, or null, to onSelectPic.
     */
    private fun startAlbum(needAuth: Boolean = true) {
        val isGallery =
            MediaPermissionHelper.isPhotoPickerAvailable(requireContext())
        if (isGallery) {
            photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            return
        }

        if (needAuth && !checkAlbumPermission()) {
            val npd = ConfirmDialog(
                requireContext(),
                contentStr = getString(
                    R.string.mdr_common_permission_desc,
                    "发送碎碎念图片",
                    "相册"
                ),
                leftTextStr = getString(R.string.cancel),
                rightTextStr = getString(R.string.confirm),
                onClickRight = {
                    permissionLauncher.launch(storagePermissions)
                },
            )
            npd.show()
        } else {
            EasyAlbum.from(requireContext())
                .setFilter(ImageMediaFilter()) // 只显示图片媒体文件
                .setShowCamera(true) // 显示拍照按钮
                .setAdRes(R.drawable.heal_photo_album_ad, false) // 设置广告资源
                .setSelectedLimit(1) // 设置最大选择数量
                .setOverLimitCallback {
                    ToastUtils.showToast("同时只能发送一张")
                }
                .setAllString("全部图片")
                .start { result ->
                    onSelectPic(result.selectedList.firstOrNull())
                }
        }
    }

    /**
     * Reading the lazy launchers here runs registerForActivityResult during onCreate. Registering
     * after the fragment passes the CREATED state throws an IllegalStateException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher
        photoPickerLauncher
    }

    /**
     * Builds a full-screen dialog with a 0.8 dim, a fade window animation, a configured status bar
     * and hidden navigation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setDimAmount(0.8f)
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.configStatusBar(1)
            window?.layoutHideNavigation()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrMomentsDialogPublishBinding.inflate(inflater, viewGroup, false)

    /**
     * Keeps only items that are neither videos nor GIFs in the album, and tag returns a fixed
     * identifier for the filter.
     */
    class ImageMediaFilter : MediaFilter {

        override fun accept(media: MediaData): Boolean {
            return !media.isVideo && !media.isGif
        }

        override fun tag(): String {
            return "Filter_All_Images"
        }
    }

}
