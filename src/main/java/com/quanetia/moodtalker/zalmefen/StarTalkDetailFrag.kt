/*
 * Shows one star-talk result, looked up by an id taken from the hosting activity's intent. The id
 * is sent to StarTalkVM, and each starResult emission re-renders from viewModel.userStarTalk.
 * Rendering inflates a star-graph layout into flStar and fills its WordItemView children with the
 * chosen words. Once those children are laid out, lines are drawn through them to the
 * selected-topic view, and a share panel opens in a child container. Below, a four-page ViewPager2
 * shows result fragments, and its page callback cross-fades the four title views and shows or
 * hides the left and right arrows.
 */
package com.quanetia.moodtalker.zalmefen

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkDetailBinding
import com.quanetia.moodtalker.zalmefen.startalk.ResultCharacterFrag
import com.quanetia.moodtalker.zalmefen.startalk.ResultMoodFrag
import com.quanetia.moodtalker.zalmefen.startalk.ResultMotiveFrag
import com.quanetia.moodtalker.zalmefen.startalk.ResultRevelationFrag
import com.quanetia.moodtalker.zalmefen.startalk.StarTalkVM
import com.quanetia.moodtalker.zalmefen.widget.WordItemView
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.entity.speech.StarTalkUserBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.views.transform.AlphaTransformer
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.youth.banner.transformer.ScaleInTransformer

import logging.AppLogger

class StarTalkDetailFrag : BaseVBindingFrag<MdrZalmefenFragStartalkDetailBinding>() {

    /**
     * Resolved from rootActivity rather than from this fragment, so the result is read from
     * whatever StarTalkVM instance that activity holds.
     */
    private val viewModel by lazy { rootActivity.getViewModel(StarTalkVM::class.java) }

    /**
     * Indexed by graph - 1 in inflateGraph: graph 1 gives square, 2 gives taper, 3 gives spoon,
     * and any other value falls back to the first entry.
     */
    private val graphLayout by lazy {
        arrayOf(
            R.layout.mdr_zalmefen_star_graph_square,
            R.layout.mdr_zalmefen_star_graph_taper,
            R.layout.mdr_zalmefen_star_graph_spoon,
        )
    }

    /**
     * The order must match PageAdapter positions (0 character, 1 mood, 2 motive, 3 revelation),
     * because the page callback indexes this array by page position.
     */
    private val tittleViews by lazy {
        arrayOf(
            binding.tvCharacter,
            binding.tvMood,
            binding.tvMotive,
            binding.tvRevelation
        )
    }

    private val pageChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {

            /**
             * Page from the most recent onPageSelected; it starts at 0 to match the pager's
             * initial page.
             */
            private var lastSelected = 0

            // Cross-fades the title images between the last selected page and the one being scrolled to.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val scrollLog = "onPageScrolled, $lastSelected, $position $positionOffset $positionOffsetPixels"
                AppLogger.tag("").d(scrollLog)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(scrollLog)
                }
                val lastView = tittleViews.getOrNull(lastSelected)
                if (positionOffset > 0f) {
                    // For example, going back from lastSelected 2 reports position 1, so index 1
                    // is next; going forward from lastSelected 1 reports position 1, so index 2 is
                    // next.
                    val nextViewIndex = if (lastSelected > position) position else lastSelected + 1
                    val nextView = tittleViews.getOrNull(nextViewIndex)?.apply {
                        visibility = View.VISIBLE
                    }
                    // Going backwards, ViewPager2 reports the left page with an offset falling
                    // from 1 toward 0, so the alphas are swapped to keep the target fading in.
                    if (lastSelected > nextViewIndex) {
                        nextView?.alpha = 1f - positionOffset
                        lastView?.alpha = positionOffset
                    } else {
                        nextView?.alpha = positionOffset
                        lastView?.alpha = 1f - positionOffset
                    }
                } else {
                    // An offset of zero means the pager has settled: the last selected title is
                    // made fully opaque and every other visible title except the one at position
                    // is hidden.
                    lastView?.run {
                        alpha = 1f
                        visibility = View.VISIBLE
                    }
                    tittleViews.forEachIndexed { index, view ->
                        if (index != position && view.visibility == View.VISIBLE) {
                            view.alpha = 0f
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            /**
             * Runs before scrolling settles. Only fully opaque non-current titles are hidden here,
             * leaving the partly faded ones for onPageScrolled to finish.
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                lastSelected = position
                val selectLog = "onPageScrolled- onPageSelected, ${binding.vpResult.currentItem}, $position"
                AppLogger.tag("").d(selectLog)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(selectLog)
                }
                val currentView = tittleViews.getOrNull(position)
                tittleViews.forEachIndexed { index, view ->
                    if (index != position && view.visibility == View.VISIBLE && view.alpha == 1f) {
                        view.visibility = View.INVISIBLE
                    }
                }
                currentView?.run {
                    visibility = View.VISIBLE
                }
                // The arrow bounds follow the four pages in PageAdapter: no left arrow on page 0
                // and no right arrow on page 3.
                binding.btnLeft.isVisible = position > 0
                binding.btnRight.isVisible = position < 3
            }
        }
    }

    /**
     * FragmentStateAdapter built from a Fragment keeps its pages in this fragment's child fragment
     * manager.
     */
    private val pageAdapter by lazy { PageAdapter(this) }

    private val shareFrag: ShareLayoutFrag by lazy { ShareLayoutFrag() }

    /**
     * ViewPager2 clamps the target to the adapter range, and the arrows are hidden at the ends
     * anyway.
     */
    private fun animNextPage(offset: Int) {
        binding.vpResult.setCurrentItem(binding.vpResult.currentItem + offset, true)
    }

    /**
     * Null when the fragment is detached or the extra is absent.
     */
    private fun getStarTalkId(): String? {
        return activity?.intent?.getStringExtra("extras_arg")
    }

    /**
     * A null graph does nothing. If flStar already has children, the earlier layout is kept, so
     * repeated starResult emissions do not re-inflate. For example, graph 0 gives getOrNull(-1),
     * which is null, and falls back to square.
     */
    private fun inflateGraph(graph: Int?) {
        graph ?: return
        if (binding.flStar.childCount > 0) return
        val layoutId = graphLayout.getOrNull(graph - 1) ?: graphLayout.first()
        binding.flStar.removeAllViews()
        layoutInflater.inflate(layoutId, binding.flStar, true)
    }

    /**
     * Child positions are relative to flStar, so offsetY is added to them but not to tpSelected.
     * For example, a child with left 40, width 60, top 10, height 30 and offsetY 300px gives point
     * (70, 325). Invisible children are skipped, so unmatched words get no line.
     */
    private fun lineStarItem() {
        val points = arrayListOf<PointF>()
        val offsetY = getDp(100)
        binding.flStar.run {
            for (i in 0 until childCount) {
                val child = getChildAt(i) as? WordItemView
                child ?: continue
                if (child.isVisible) {
                    points.add(
                        PointF(
                            child.left + (child.measuredWidth / 2f),
                            child.top + offsetY + (child.measuredHeight / 2f)
                        )
                    )
                }
            }
        }
        binding.run {
            points.add(
                PointF(
                    tpSelected.left + (tpSelected.measuredWidth / 2f),
                    tpSelected.top + (tpSelected.measuredHeight / 2f)
                )
            )
        }
        binding.vGraphLine.initPoints(points, getDp(36f))
        binding.vGraphLine.showProgress(1f)
    }

    /**
     * Line drawing waits for a layout pass in which the view model has chosen words and flStar has
     * children, so measured positions exist. The listener then removes itself so lines are built
     * once. Each call adds a new listener.
     */
    private fun observeViewTree() {
        binding.flStar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val chooseWordList = viewModel.userStarTalk?.chooseWordList
                if ((chooseWordList?.size ?: 0) > 0 && binding.flStar.childCount > 0) {
                    lineStarItem()
                    binding.flStar.removeOnLayoutChangeListener(this)
                }
            }
        })
    }

    /**
     * The one reused ShareLayoutFrag gets fresh arguments here, and shareLink may be null.
     * allowStateLoss lets the commit go through even after the fragment's state has been saved.
     */
    private fun showSharePanel() {
        val shareLink: String? = viewModel.userStarTalk?.shareUrl
        val bundle = Bundle().apply {
            putString("share_title", "")
            putParcelable("share_info", ShareWebInfo(
                null,
                "惊了！超准的AI读心测试！",
                "一下说中了我的想法",
                shareLink,
                null,
                null,
                null,
                null,
                1
            ))
            putBoolean("share_copy", true)
        }
        shareFrag.arguments = bundle
        childFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            replace(R.id.frag_share, shareFrag)
        }
    }

    /**
     * observeViewTree is registered before inflateGraph, so the layout change caused by inflating
     * the graph is what triggers line drawing.
     */
    private fun showStarDetail(starTalk: StarTalkUserBean?) {
        starTalk ?: return
        observeViewTree()
        inflateGraph(starTalk.graph)
        binding.tpSelected.run {
            setTopicName(starTalk.topicName)
            showProgress(20)
            lightTopic(true)
        }
        binding.flStar.run {
            val chooseList = starTalk.chooseWordList
            val connectList = starTalk.connectWordList
            // Child i is paired with chooseList[i] and is shown only when that word's id also
            // occurs in connectList. Otherwise it becomes INVISIBLE, keeping its space in the
            // graph.
            for (i in 0 until childCount) {
                val child = getChildAt(i) as? WordItemView
                val chooseWordItem = chooseList?.getOrNull(i)
                if (chooseWordItem == null || connectList?.firstOrNull { it.id == chooseWordItem.id } == null) {
                    child?.visibility = View.INVISIBLE
                } else {
                    child?.visibility = View.VISIBLE
                    child?.setData(chooseWordItem, true)
                }
            }
        }
        showSharePanel()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The feedback button is shown only when getMarketIllegalReport returns true.
        binding.btnFeedback.isVisible = getMarketIllegalReport()
        val id = getStarTalkId()
        // A missing or empty id shows a toast, finishes the host activity and skips the request.
        if (id.isNullOrEmpty()) {
            ToastUtils.showToast("参数错误")
            activity?.finish()
            return
        }
        // The emitted value is ignored; the bean is read from viewModel.userStarTalk instead.
        observe(viewModel.starResult) {
            showStarDetail(viewModel.userStarTalk)
        }
        // The id is read again from the intent; the check above ensures it is non-empty here.
        viewModel.getStarTalkDetail(getStarTalkId()!!)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The back button is pushed below the status bar. Both bottom areas get the navigation bar
        // height minus 20dp, floored at 0. For example, if 20dp is 60px, a 48px bar gives 0 and a
        // 126px bar gives 66.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBars.top
            }
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                .bottom.minus(getDp(20)).coerceAtLeast(0)
            binding.clsContent.setPadding(
                binding.clsContent.paddingLeft,
                binding.clsContent.paddingTop,
                binding.clsContent.paddingRight,
                bottom
            )
            binding.fragShare.setPadding(
                binding.fragShare.paddingLeft,
                binding.fragShare.paddingTop,
                binding.fragShare.paddingRight,
                bottom
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // Registered before the adapter is set, so the callback is already attached when the first
        // page is selected.
        binding.vpResult.registerOnPageChangeCallback(pageChangeListener)
        binding.vpResult.adapter = pageAdapter
        // Each page is both scaled by ScaleInTransformer and faded by AlphaTransformer with 0.3.
        binding.vpResult.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(ScaleInTransformer())
            addTransformer(AlphaTransformer(0.3f))
        })
        binding.btnBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        binding.btnLeft.setOnClickListener {
            animNextPage(-1)
        }
        binding.btnRight.setOnClickListener {
            animNextPage(1)
        }
        binding.btnFeedback.setOnClickListener {
            // The report is tagged "STAR_DIAGRAM" and uses the same intent id, which may be null.
            reportIllegalDialog(getStarTalkId(), null, "STAR_DIAGRAM")
        }
    }

    override fun getViewBinding(

        inflater: LayoutInflater, viewGroup: ViewGroup?

    ) = MdrZalmefenFragStartalkDetailBinding.inflate(inflater, viewGroup, false)

    /**
     * Four fixed result pages; any position above 2 maps to the revelation page.
     */
    class PageAdapter(parent: Fragment) : FragmentStateAdapter(parent) {

        override fun getItemCount() = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ResultCharacterFrag()
                1 -> ResultMoodFrag()
                2 -> ResultMotiveFrag()
                else -> ResultRevelationFrag()
            }
        }
    }
}
