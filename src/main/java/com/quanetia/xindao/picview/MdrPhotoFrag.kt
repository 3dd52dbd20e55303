/*
 * Shows a swipeable, full-screen gallery of the image URIs passed in the host activity's intent,
 * with optional saving and, in edit mode, deletion. The URIs become indexed beans that are posted
 * to PicEditorVM.photoList, and an observer feeds that list into PicAdapter inside a ViewPager2.
 * Each page loads through BigImageView, and on success the adapter stores the file under its
 * position and calls onLoadFinish. onLoadFinish redraws the shared download bar only for the
 * current page. Saving and deleting both use position-keyed maps, so deleting a page shifts those
 * maps before the view model removes the item.
 */
package com.quanetia.xindao.picview

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.GlideImageViewFactory
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.screenWidth
import com.quanetia.ui.isAlive
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.permission.MediaPermissionHelper
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.views.drawable.FlowerLoadingDrawable
import com.quanetia.xindao.picview.databinding.MdrPicviewDialogPhotoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MdrPhotoFrag : BaseVBindingFrag<MdrPicviewDialogPhotoBinding>() {

    /**
     * 初始显示的图片位置
     */
    private val startIdx: Int by lazy {
        // Falls back to the first page when there is no activity or no extra.
        activity?.intent?.getIntExtra("extras_arg", 0) ?: 0
    }

    /**
     * 显示的图片的Uri集合
     */
    private val imageUri: Array<CharSequence?>? by lazy {
        // Null and empty entries may appear here; convertPhotoData drops them.
        activity?.intent?.getCharSequenceArrayExtra("extras_data")
    }

    /**
     * 图片编辑模块信息
     */
    private val photoConf: PhotoConfig? by lazy {
        activity?.intent?.getParcelableExtra("extras_style")
    }

    /**
     * 来源文字说明
     */
    private val sourceText: String? by lazy {
        activity?.intent?.getStringExtra("extras_append")
    }

    /**
     * 查看图片适配器
     */
    internal val photoAdapter: PicAdapter by lazy {
        // The adapter calls this after a successful load; onLoadFinish ignores pages other than
        // the current one.
        PicAdapter { pos, image ->
            onLoadFinish(pos, image)
        }
    }

    /**
     * 图片的下载/保存状态
     * 0:未下载；1:下载中；2:下载成功
     */
    internal val downloadPic: ArrayMap<Int, Int> by lazy {
        // Keys are adapter positions, and a missing key is read as state 0. Entries are re-keyed
        // by shiftAfterDelete when a page is removed.
        ArrayMap()
    }

    private val statVM: StatusListenerVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    private val viewModel: PicEditorVM by lazy {
        rootActivity.getViewModel(PicEditorVM::class.java)
    }

    /**
     * 是否进入过该图片页面
     */
    private val enterIdx: AtomicBoolean by lazy {
        // Makes sure the observer jumps to startIdx only on the first list it receives, so later
        // emissions such as deletions keep the current page.
        AtomicBoolean()
    }

    /**
     * 保存图片所需权限
     */
    private val storagePermissions: Array<String> by lazy {
        MediaPermissionHelper.getSavePermissions()
    }

    /**
     * 存储权限请求
     */
    private val storageLauncher: ActivityResultLauncher<Array<String>> by lazy {
        // Result launchers must be registered before the fragment is started, which is why
        // onCreate touches this lazy property.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // A single denied permission shows a toast and stops, so saveImage only runs when
            // every entry is granted.
            it.forEach { entry ->
                if (!entry.value) {
                    ToastUtils.showToast("获取存储权限失败")
                    return@registerForActivityResult
                }
            }
            saveImage()
        }
    }

    /**
     * 页面切换监听
     */
    private val pageChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reuses a file already loaded for this page; otherwise it rebinds the item so the
                // adapter loads it again. The indicator is 1-based, so position 2 of 5 reads
                // "3/5".
                if (picFiles[position]?.exists() == true) {
                    onLoadFinish(position, picFiles[position])
                } else {
                    photoAdapter.notifyItemChanged(position)
                }
                binding.tvIndicator.text = "${position + 1}/${photoAdapter.itemCount}"
            }
        }
    }

    /**
     * 标题界面高度
     */
    private val toolbarHeight: Int by lazy {
        getDp(56)
    }

    /**
     * 图片集合
     */
    internal val picFiles: ArrayMap<Int, File>
        get() = photoAdapter.itemFile

    /**
     * 检查存储权限
     */
    private fun checkPhotoPermission(): Boolean {
        // An empty permission list counts as granted.
        if (storagePermissions.isEmpty()) {
            return true
        }
        return storagePermissions.all {
            PermissionChecker.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 将图片的uri集合转换成带下标的图片集合
     */
    private fun convertPhotoData(imageUri: Array<CharSequence?>?): MutableList<IndexedPhotoBean>? {
        if (imageUri == null) {
            return null
        }
        val list = mutableListOf<IndexedPhotoBean>()
        // idx is the index in the original array, so skipped entries leave gaps: ["a", null, "b"]
        // gives beans (0,"a") and (2,"b").
        imageUri.forEachIndexed { idx, uri ->
            if (uri != null && uri.isNotEmpty()) {
                list.add(IndexedPhotoBean(idx, uri.toString()))
            }
        }
        return list
    }

    /**
     * 刷新当前页的下载按钮与图片大小显示
     */
    internal fun onLoadFinish(pos: Int, image: File?) {
        // The bar is shared by all pages, so results for off-screen pages must not touch it.
        if (pos != binding.vpImages?.currentItem) {
            return
        }
        // The bar shows only when a file is loaded, the config doesn't set canSave to false (a
        // null config allows saving), and the image isn't already saved. The icon shows only in
        // state 0, and the size text becomes the downloading label while the state is 1.
        binding.llDownload.visibility =
            if (image != null && photoConf?.canSave != false && downloadPic[pos] != 2) View.VISIBLE else View.GONE
        binding.ivDownload.visibility = if ((downloadPic[pos] ?: 0) == 0) View.VISIBLE else View.GONE
        binding.tvSize.text = when (downloadPic[pos]) {
            1 -> "下载中..."
            else -> PictureFileUtils.size2string(image?.length() ?: 0L)
        }
    }

    /**
     * 保存图片
     */
    private fun saveImage() {
        val pos = binding.vpImages.currentItem
        val pic = picFiles[pos]
        if (pic == null || !pic.exists()) {
            ToastUtils.showToast("图片未加载")
            return
        }

        if (!isAlive(this)) {
            return
        }

        // The dialog's confirm button requests permissions, and the launcher's callback calls
        // saveImage again once all of them are granted.
        if (!checkPhotoPermission()) {
            ConfirmDialog(
                requireContext(),
                contentStr = getString(R.string.mdr_common_permission_desc, "保存你想下载的图片", "相册"),
                rightTextStr = getString(R.string.confirm),
                leftTextStr = getString(R.string.cancel),
                onClickRight = {
                    storageLauncher.launch(storagePermissions)
                }
            ).apply { setCancelable(true) }.show()
            return
        }

        // State 1 hides the icon before the work starts, and the llDownload click checks that
        // icon, so a second save can't start meanwhile.
        downloadPic[pos] = 1
        onLoadFinish(pos, picFiles[pos])
        val uri = photoAdapter.data.getOrNull(pos)?.imageUrl.toString()
        lifecycleScope.launch(Dispatchers.IO) {
            // pos is captured, so the result lands on the page that was saved even if the user has
            // swiped away. The callback switches to Main before changing the map and views.
            PhotoUtils.saveImageMedia(rootActivity, picFiles[pos]!!, uri) { success, _ ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (success) {
                        ToastUtils.showToast("下载成功")
                        downloadPic[pos] = 2
                    } else {
                        ToastUtils.showToast("下载失败")
                        downloadPic[pos] = 0
                    }
                    onLoadFinish(pos, picFiles[pos])
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storageLauncher
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Edit mode leaves room for the bars: the top margin is the status height, or getDp(25) if
        // none has arrived yet, plus the toolbar, and the bottom margin is the toolbar.
        if (photoConf?.editMode == true) {
            binding.vpImages.apply {
                val mgl = layoutParams as ViewGroup.MarginLayoutParams
                mgl.topMargin = (statVM.statusHeight.value ?: getDp(25)) + toolbarHeight
                mgl.bottomMargin = toolbarHeight
                layoutParams = mgl
            }
        }
        binding.tvDel.visibility = if (photoConf?.editMode == true) View.VISIBLE else View.GONE

        observe(viewModel.photoList) {
            photoAdapter.setList(it)
            // The indicator stays hidden when there are zero or one photos.
            binding.tvIndicator.visibility = if ((it?.size ?: 0) > 1) View.VISIBLE else View.GONE
            binding.tvIndicator.text = "${binding.vpImages.currentItem + 1}/${it?.size}"
            if (!enterIdx.getAndSet(true)) {
                if (binding.vpImages.currentItem != startIdx) {
                    binding.vpImages.setCurrentItem(startIdx, false)
                }
            }
        }

        observe(statVM.statusHeight) {
            binding.vCoverTop.updateLayoutParams {
                // The top cover grows with the status-bar height reported by statVM.
                height = getDp(56) + it
            }
        }

        // The menu icon shows only when the config has a non-empty id.
        binding.ivDialogMenu.visibility =
            if (photoConf?.id.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        binding.tvSource.text = sourceText

        convertPhotoData(imageUri)?.let {
            if (it.isNotEmpty()) {
                binding.tvIndicator.visibility = if (it.size > 1) View.VISIBLE else View.GONE
                binding.tvIndicator.text = "${startIdx + 1}/${it.size}"

                // postValue hands the list to the observer above. An empty list is never posted,
                // so the pager stays empty.
                viewModel.photoList.postValue(it)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vpImages.apply {
            registerOnPageChangeCallback(pageChangeListener)
            adapter = photoAdapter
        }
        photoAdapter.apply {
            addChildClickViewIds(R.id.pv_image)
            setOnItemChildClickListener { _, _, _ ->
                activity?.safeBackPressed()
            }
        }
        binding.ivDialogMenu.apply {
            setOnClick {
            }
        }

        binding.llDownload.setOnClick {
            if (binding.ivDownload?.isVisible == true) {
                saveImage()
            }
        }

        binding.tvDel.setOnClick {
            val pos = binding.vpImages.currentItem
            // Both maps are shifted first, so their keys match the positions that remain once
            // delPic removes the item.
            shiftAfterDelete(picFiles, pos)
            shiftAfterDelete(downloadPic, pos)
            viewModel.delPic(pos)
        }

        binding.btnBack.setOnClick {
            activity?.safeBackPressed()
        }
    }

    /**
     * Moves every entry above pos down by one and drops pos. For keys {0,1,2,3} with pos 1, it
     * snapshots {2,3}, removes 1, 2 and 3, then writes 1 and 2, giving {0,1,2}. Taking the
     * snapshot first stops the re-keyed writes from clashing with entries that haven't moved yet.
     */
    private fun <T> shiftAfterDelete(map: ArrayMap<Int, T>, pos: Int) {
        val moved = map.filterKeys { it > pos }
        map.remove(pos)
        moved.keys.forEach { map.remove(it) }
        moved.forEach { (k, v) -> map[k - 1] = v }
    }

    override fun onDestroyView() {
        // The callback lives on the fragment, so it is detached from the pager before the view
        // goes away.
        binding.vpImages?.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels outstanding loads on BigImageViewer's shared loader.
        BigImageViewer.imageLoader().cancelAll()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrPicviewDialogPhotoBinding {
        return MdrPicviewDialogPhotoBinding.inflate(inflater, viewGroup, false)
    }

    class PicAdapter(val loadFinished: (pos: Int, file: File) -> Unit) :
        BaseQuickAdapter<IndexedPhotoBean, BaseViewHolder>(
            R.layout.mdr_picview_item_photo
        ) {

        /**
         * Maps an adapter position, taken when the load began, to the file that was loaded.
         */
        val itemFile = ArrayMap<Int, File>()

        /**
         * One drawable is shared by every item, sized as a square half the screen width.
         */
        private val loadingDrawable: FlowerLoadingDrawable by lazy {
            FlowerLoadingDrawable(context).apply {
                val len = screenWidth() / 2
                setBounds(0, 0, len, len)
            }
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)

            val picImg = viewHolder.getView<BigImageView>(R.id.pv_image)
            val progressImg = viewHolder.getView<ImageView>(R.id.iv_progress)
            picImg.setImageViewFactory(GlideImageViewFactory())
            picImg.setImageLoaderCallback(object : ImageLoader.Callback {
                // Holds the holder's position when a load starts or hits the cache. Results are
                // applied only if the holder is still at that position, so a recycled holder never
                // reports a file for another page.
                private val itemLock: AtomicInteger by lazy { AtomicInteger() }

                override fun onCacheHit(imageType: Int, image: File) {
                    itemLock.set(viewHolder.adapterPosition)
                }

                override fun onCacheMiss(imageType: Int, image: File) {
                }

                override fun onStart() {
                    itemLock.set(viewHolder.adapterPosition)
                    progressImg.isVisible = true
                    progressImg.setImageDrawable(loadingDrawable)
                    loadingDrawable.start()
                }

                override fun onProgress(progress: Int) {
                }

                override fun onFinish() {
                    if (itemLock.get() == viewHolder.adapterPosition) {
                        loadingDrawable?.stop()
                        progressImg.isVisible = false
                    }
                }

                override fun onSuccess(image: File) {
                    if (itemLock.get() == viewHolder.adapterPosition) {
                        loadingDrawable?.stop()
                        progressImg.isVisible = false
                        // Stores the file first, so picFiles already has it when the fragment's
                        // onLoadFinish runs.
                        itemFile[itemLock.get()] = image
                        loadFinished(itemLock.get(), image)
                    }
                }

                override fun onFail(error: Exception) {
                }
            })
        }

        override fun convert(holder: BaseViewHolder, item: IndexedPhotoBean) {
            // Starts the load; the callback set in onItemViewHolderCreated handles progress and
            // the result.
            holder.getView<BigImageView>(R.id.pv_image).showImage(Uri.parse(item.imageUrl))
        }
    }
}
