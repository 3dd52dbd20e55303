/*
 * Shows a full-screen carousel of daily start cards with a share panel that slides up from the
 * bottom, and keeps the share payload in step with the card currently in view. initData reads the
 * day number and optional chapter id from the arguments, asks LifeDayListVM for the card list, and
 * builds the pager adapter when that list arrives. initView lays out the ViewPager2 so
 * neighbouring cards peek in at the sides, then mounts ShareLayoutFrag. When the slide-in
 * animation ends, and on each page selection, the current card's bitmap is copied, encoded as PNG
 * off the main thread, and pushed into ShareVM.
 */
package com.quanetia.xindao.lifeplan

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.cookielib.observe
import com.quanetia.ui.configStatusBar
import com.quanetia.ui.isAlive
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyStartCardBean
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.feature.views.transform.AlphaTransformer
import com.quanetia.xindao.feature.views.transform.BottomScaleTransformer
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogOpenCardShareBinding
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LifePlanOpenCardShareDialog : BaseVBDialogFrag<MdrLifeplanDialogOpenCardShareBinding>() {

    companion object {
        const val ARG_DAY_NUM = "day_num"

        const val ARG_CHAPTER_ID = "chapter_id" // 可选：指定章节ID

        /**
         * Both values travel in the arguments bundle and are read back in initData, so they
         * survive the fragment being recreated.
         */
        fun newInstance(chapterId: Long, dayNum: Int) : LifePlanOpenCardShareDialog {
            val args = Bundle().apply {
                putInt(ARG_DAY_NUM, dayNum)
                putLong(ARG_CHAPTER_ID, chapterId)
            }
            return LifePlanOpenCardShareDialog().apply {
                arguments = args
            }
        }
    }

    private var dayNum: Int = 0

    private val statusVM by lazy { getViewModel(StatusListenerVM::class.java) }

    private val viewModel by lazy { getViewModel(LifeDayListVM::class.java) }

    private val shareFrag by lazy { ShareLayoutFrag() }

    internal val shareViewModel by lazy { getViewModel(ShareVM::class.java) }

    private var adapter: LifePlanPagerAdapter? = null

    private var myBitmap: Bitmap? = null

    /**
     * Holds the latest snapshot coroutine; snapAndShowShare cancels it before starting another, so
     * a superseded snapshot stops at its next suspension point and the isActive check keeps it
     * from reaching ShareVM.
     */
    private var snapJob: Job? = null

    /**
     * Seeds the share fragment with type 3 info before any card image exists.
     * commitAllowingStateLoss lets the replace go through even if state has already been saved,
     * then the panel slide-in starts.
     */
    private fun initSharePanel() {
        shareFrag.arguments = Bundle().apply {
            putParcelable("share_info", ShareWebInfo(
                title = "林间聊愈室",
                content = "分享这次todolist",
                shareUrl = null,
                type = 3,
            ))
            putString("share_title", "")
        }
        childFragmentManager.beginTransaction().run {
            replace(R.id.frag_share, shareFrag)
            commitAllowingStateLoss()
        }
        shareCl()
    }

    /**
     * post defers the work until after layout, so height is measured. Setting translationY to that
     * height parks the panel just below its resting place, and the 500 ms animation brings it back
     * to 0. Its end action takes the first snapshot with the default 300 ms delay.
     */
    private fun shareCl() {
        // 从下滑出
        binding.fragShare.apply { post {
            // 设置初始位置（屏幕下方/不可见）
            translationY = height.toFloat()

            // 执行滑入动画
            animate()
                .translationY(0f) // 到达最终位置
                .alpha(1f)
                .withEndAction {
                    snapAndShowShare()
                }
                .setDuration(500L)
                .start()
        } }
    }

    /**
     * After the delay, reads the pager's current item and asks the adapter for the fragment it
     * created at that position. It copies that fragment's cardBitmap into a new ARGB_8888 bitmap
     * on the main thread. If there is no fragment, no bitmap or a recycled bitmap, sourceBitmap
     * stays null and picFile is sent as null.
     */
    private fun snapAndShowShare(delay: Long = 300L) {
        if (!isAlive) return // 如果 Fragment 已经不可用

        snapJob?.cancel()
        snapJob = lifecycleScope.launch {
            delay(delay)

            val currentPosition = binding.cardFrag.currentItem // 直接获取当前卡片
            val fragment = adapter?.getFragmentAtPosition(currentPosition)
            val bitmap = fragment?.cardBitmap
            val sourceBitmap = if (bitmap != null && !bitmap.isRecycled) {
                val copy = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                Canvas(copy).apply {
                    drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    drawBitmap(bitmap, 0f, 0f, null)
                }
                copy
            } else null

            withContext(Dispatchers.IO) {
                if (!isAlive) return@withContext // 如果 Fragment 已经不可用

                val bitmapBytes = sourceBitmap?.toByteArray(Bitmap.CompressFormat.PNG)

                // 更新分享信息
                val shareData = ShareWebInfo(
                    title = "林间聊愈室",
                    content = "分享这次启动卡",
                    shareUrl = null,
                    picFile = bitmapBytes,
                    type = 2,
                )

                // Encoding can take a while, so the fragment and the job are checked again before
                // the view model is touched.
                if (isAlive && isActive) { // 再次检查可用性
                    shareViewModel.updateShareInfo(shareData)
                }
            }
        }
    }

    /**
     * FragmentStateAdapter creates pages lazily, and fragmentRefs records the fragment last
     * created for each position. A position that has not been created yet returns null, and a
     * recreated position overwrites its entry.
     */
    class LifePlanPagerAdapter(
        fragment: Fragment,
        private val dataList: List<LifePlanDailyStartCardBean>
    ) : FragmentStateAdapter(fragment) {

        private val fragmentRefs = mutableMapOf<Int, LifePlanOpenCardFrag>()

        override fun createFragment(position: Int): Fragment {
            val fragment = LifePlanOpenCardFrag.newInstance(dataList[position])
            fragmentRefs[position] = fragment
            return fragment
        }

        override fun getItemCount(): Int = dataList.size

        fun getFragmentAtPosition(position: Int): LifePlanOpenCardFrag? {
            return fragmentRefs[position]
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // getInt yields 0 both when arguments are missing and when the key is absent.
        dayNum = arguments?.getInt(ARG_DAY_NUM) ?: 0
        // 从外部指定的章节ID设置
        arguments?.getLong(ARG_CHAPTER_ID)?.let { chapterId ->
            if (chapterId > 0) {
                // getLong returns 0 for a missing key, so the > 0 check leaves targetChapterId
                // untouched when no chapter was given.
                viewModel.targetChapterId = chapterId
            }
        }

        observe(statusVM.statusHeight) { statusHeight ->
            with(binding) {
                val params = ivClose.layoutParams as ViewGroup.MarginLayoutParams
                // Pushes the close button below the status bar. A null emission throws here.
                params.topMargin = statusHeight!!
                ivClose.layoutParams = params
            }
        }

        // Each emission replaces the adapter, which rebuilds every page from the new list. A null
        // list throws.
        observe(viewModel.openCardData) { data ->
            // 初始化适配器
            adapter = LifePlanPagerAdapter(this@LifePlanOpenCardShareDialog, data!!)
            binding.cardFrag.adapter = adapter
        }
        // 加载初始章节数据
        viewModel.getOpenCardData(dayNum)
    }

    // 初始化视图设置
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivClose.setOnClickListener { safeDismiss() }

        with(binding) {

            // 禁用父容器的裁剪
            (cardFrag.parent as ViewGroup).apply {
                clipChildren = false
                clipToPadding = false
            }

            cardFrag.run {
                // 禁用ViewPager2自身和所有子视图的裁剪
                clipChildren = false
                clipToPadding = false

                // 禁用过度滚动效果
                overScrollMode = View.OVER_SCROLL_NEVER
                // 预加载页面数，提升切换流畅度
                offscreenPageLimit = 1 // 预加载左右各1页

                // 获取到RecyclerView并设置padding（RecyclerView是ViewPager2的内部组件）
                val recyclerView = getChildAt(0) as RecyclerView
                // Padding that narrows the RecyclerView's content area makes each side card show
                // cardWidth × visiblePercent of width. For example, with phoneScreenWidth() = 1080
                // and cardWidth = 1100: 1100 × 0.671 = 738.1, so (1080 − 738.1) / 2 = 170.95,
                // which toInt truncates to 170 on each side.
                val cardWidth = 405.getDp() // 卡片宽度
                val visiblePercent = 0.671f // 侧边卡片可见比例
                val horizontalPadding = ((phoneScreenWidth() - cardWidth * visiblePercent)) / 2

                recyclerView.setPadding(
                    horizontalPadding.toInt(),
                    recyclerView.paddingTop,
                    horizontalPadding.toInt(),
                    recyclerView.paddingBottom
                )
                // Clipping stays off so the neighbouring pages draw into that padding instead of
                // being cut at its edge.
                recyclerView.clipChildren = false
                recyclerView.clipToPadding = false

                // Both transformers run on every page in the order they are added, alpha first,
                // then the bottom scale.
                val compositePageTransformer = CompositePageTransformer()
                compositePageTransformer.addTransformer(AlphaTransformer(0.8f))
                compositePageTransformer.addTransformer(BottomScaleTransformer(0.90f, 0.7f))
                setPageTransformer(compositePageTransformer)
                
                // 允许用户滑动切换页面
                binding.cardFrag.isUserInputEnabled = true
                
                // Each newly selected card triggers an immediate snapshot, cancelling any one
                // still pending.
                binding.cardFrag.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // 页面选择变化主回调
                        snapAndShowShare(0L)
                    }
                })
            }

            // Runs last, after the pager is configured, because the slide-in's end action reads
            // binding.cardFrag.
            initSharePanel()
        }
    }

    /**
     * Builds a full-screen, centred dialog with a 0.95 dim behind it and an alpha in/out window
     * animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseFillDialog).apply {
            window?.run {
                setDimAmount(0.95f)
                setWindowAnimations(R.style.AlphaInOutAnim)
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                configStatusBar(1)
                setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * The view is inflated with attachToRoot set to false, so it is not added to viewGroup here.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanDialogOpenCardShareBinding =
        MdrLifeplanDialogOpenCardShareBinding.inflate(inflater, viewGroup, false)
}
