/*
 * Shows a dialog of swipeable pictures for one travel picture entry, which the parent MemoriesVM
 * looks up by the id passed in the arguments. initData fills the adapter and jumps to the entry's
 * chosen image. A page-change callback then keeps the counter and arrow buttons current, and
 * rebinds any page whose cached file is missing. The adapter owns two maps, read here through
 * getters: downloaded files by position and save status by URL. Tapping download checks storage
 * permission, saves the cached file on an IO coroutine, then updates the status and rebinds the
 * page on the main thread.
 */
package com.quanetia.moodtalker.travel.detail

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.github.piasy.biv.BigImageViewer
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.gone
import com.quanetia.moodtalker.travel.R
import com.quanetia.moodtalker.travel.databinding.MdrTravelDialogPicListBinding
import com.quanetia.ui.isAlive
import com.quanetia.util.ToastUtils
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.util.permission.MediaPermissionHelper
import com.quanetia.xindao.entity.travel.TravelPicBean
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.picview.PhotoUtils
import com.quanetia.xindao.route.navigation
import logging.AppLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description 显示照片列表
 */
class PicListDialog : BaseFillVBDialogFrag<MdrTravelDialogPicListBinding>() {

    private val viewModel by lazy {
        getParentViewModel(MemoriesVM::class.java)
    }

    private val picAdapter by lazy {
        PicAdapter()
    }

    /**
     * One lazily built instance, so initView registers the same callback object only once.
     */
    private val pageChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 图片文件不存在时刷新当前页
                picFiles[position]?.takeIf {
                    it.exists()
                } ?: picAdapter.notifyItemChanged(position)
                showPageInfo(position)
            }
        }
    }

    /**
     * Keyed by image URL, so the same URL shown on two pages shares one status; status 1 blocks a
     * second save while one is running.
     */
    private val downloadMap: ArrayMap<String, Int> // 0. 加载完成 1. 生成中 2. 已保存至相册
        get() = picAdapter.downloadPic

    /**
     * Keyed by adapter position; saveImage treats a missing or deleted file here as an image that
     * has not loaded.
     */
    private val picFiles: ArrayMap<Int, File>
        get() = picAdapter.itemFile

    private val storagePermissions: Array<String> by lazy {
        MediaPermissionHelper.getSavePermissions()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrTravelDialogPicListBinding {
        return MdrTravelDialogPicListBinding.inflate(inflater, container, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Without an id there is nothing to look up, so the dialog closes before touching the view
        // model.
        val picId = arguments?.getString("extras_arg")
        if (picId.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        val info = viewModel.getPicList(picId)
        showDesc(info)
        // A null entry gives an empty list, leaving the pager empty.
        val datas = info?.drawImgList ?: listOf()
        datas.run {
            picAdapter.setList(this)
        }
        // 选中的position
        val position = info?.drawImgList?.indexOf(info.drawImg) ?: 0
        if (position >= 0) {
            binding.vpPics.setCurrentItem(position, false)
            // Called directly so the counter is set even if no page-change callback follows the
            // jump.
            showPageInfo(position)
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vpPics.run {
            registerOnPageChangeCallback(pageChangeListener)
            adapter = picAdapter
            // ViewPager2's first child is its internal RecyclerView; turning off change animations
            // keeps a page from cross-fading when notifyItemChanged rebinds it.
            getChildAt(0)?.let { child ->
                (child as? RecyclerView)?.itemAnimator?.let {
                    if (it is SimpleItemAnimator) {
                        it.supportsChangeAnimations = false
                    }
                }
            }
        }
        binding.tvClose.setOnClickListener {
            safeDismiss()
        }
        binding.btnLeft.setOnClickListener {
            val index = binding.vpPics.currentItem - 1
            if (index >= 0) {
                binding.vpPics.currentItem = index
            }
        }
        binding.btnRight.setOnClickListener {
            val index = binding.vpPics.currentItem + 1
            if (index < picAdapter.itemCount) {
                binding.vpPics.currentItem = index
            }
        }

        picAdapter.addChildClickViewIds(R.id.btn_download, R.id.click_image)
        picAdapter.setOnItemChildClickListener { adapter, view, position ->
            val url = adapter.getItemOrNull(position) as? String ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btn_download -> {
                    // Status 0 or 2 allows another save; only status 1, a save in progress, is
                    // skipped.
                    if (downloadMap[url] != 1) {
                        saveImage(position, url, view)
                    }
                }

                R.id.click_image -> {
                    navigation("/picture_view/show_photo") {
                        withCharSequenceArray("extras_data", arrayOf(url))
                    }
                }
            }
        }
    }

    /**
     * 保存下载
     */
    private fun saveImage(position: Int, url: String, button: View) {
        // A detached fragment has no context, so requireContext below would throw.
        if (!isAdded) {
            return
        }
        // The save uses the file cached for this position, not a new download of the URL.
        val image = picFiles[position]
        if (image == null || !image.exists()) {
            ToastUtils.showToast("图片未加载")
            return
        }
        if (isAlive) {
            // When permission is missing, the confirm dialog's right button starts the request; a
            // granted result does nothing more here, so saving starts on the next tap.
            if (!checkPhotoPermission()) {
                val msg =
                    getString(R.string.mdr_common_permission_desc, "保存你想下载的图片", "相册")
                ConfirmDialog(requireContext(), contentStr = msg,
                    leftTextStr = getString(com.quanetia.xindao.picview.R.string.cancel),
                    rightTextStr = getString(com.quanetia.xindao.picview.R.string.confirm),
                    onClickRight = {
                        storageLauncher.launch(storagePermissions)
                    }).apply { setCancelable(true) }.show()
            } else {
                // Set before the coroutine starts, so a second tap during the save is filtered out
                // by the click listener.
                downloadMap[url] = 1 // 生成中
                lifecycleScope.launch(Dispatchers.IO) {
                    // 保存指定的图片
                    PhotoUtils.saveImageMedia(rootActivity, picFiles[position]!!, url) { succ, file ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (succ) {
                                ToastUtils.showToast("下载成功")
                                downloadMap[url] = 2
                                picAdapter.notifyItemChanged(position)
                            } else {
                                ToastUtils.showToast("下载失败")
                                // Resetting to 0 lets the user try the save again.
                                downloadMap[url] = 0
                                picAdapter.notifyItemChanged(position)
                            }
                            val log = "loadingPic : saveImage $position"
                            AppLogger.tag("").d(log)
                            if (isFileLoggingEnabled()) {
                                getFileLogger()?.writeLog(log)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkPhotoPermission(): Boolean {
        // An empty array means no permission is needed, so saving goes ahead.
        if (storagePermissions.isEmpty()) {
            return true
        }
        storagePermissions.forEach {
            // A single missing grant is enough to report false.
            if (PermissionChecker.checkSelfPermission(requireContext(), it) != PermissionChecker.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property registers the launcher during onCreate; registering after the
        // fragment is created throws IllegalStateException.
        storageLauncher
    }

    /**
     * 请求存储权限
     */
    private val storageLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            for ((_, value) in it) {
                // The first denied permission shows one toast and stops the loop.
                if (!value) {
                    ToastUtils.showToast("获取存储权限失败")
                    return@registerForActivityResult
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loader comes from the static BigImageViewer accessor, so cancelAll drops every
        // request it holds.
        BigImageViewer.imageLoader().cancelAll()
    }

    private fun showDesc(info: TravelPicBean?) {
        // Null fields become empty strings; legacy mode turns HTML tags in title and content into
        // styled text.
        val title = HtmlCompat.fromHtml(info?.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvTitle.text = title
        val desc = HtmlCompat.fromHtml(info?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvDesc.text = desc
    }

    private fun showPageInfo(position: Int) {
        // One-based display, so position 0 of 3 reads "1/3".
        binding.tvIndicator.text = "${position + 1}/${picAdapter.itemCount}"
        binding.btnLeft.visibility = if (position <= 0) View.GONE else View.VISIBLE
        // On the last page the right arrow hides; with one item both arrows hide, and with none
        // itemCount - 1 is -1, so the right arrow stays hidden.
        binding.btnRight.visibility = if (position >= picAdapter.itemCount - 1) View.GONE else View.VISIBLE
    }
}
