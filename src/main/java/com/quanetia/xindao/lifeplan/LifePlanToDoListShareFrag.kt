/*
 * Shows a full-screen dialog that plays a timed entrance animation for a daily to-do card. It then
 * draws part of its own view into a bitmap and passes it, as share data, to a share view model.
 * The meta given to newInstance is read back in initView. initData fetches a to-do list when the
 * meta has none, starts the animation chain, builds the title and attaches the share panel. The
 * chain is driven by delays: runAnimation leads to friend, flower and inner, inner schedules
 * shareCl, and shareCl's end action runs snapAndShowShare. The meta's version decides which of the
 * two card child fragments is faded in, and dismissal can open a day-finish dialog.
 */
package com.quanetia.xindao.lifeplan

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.ui.isAlive
import com.quanetia.ui.isValid
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.views.guide.util.ScreenUtils
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanActTodolistBinding
import com.quanetia.xindao.lifeplan.todolist.LifePlanCustomizationNewCardShareFrag
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Des: 获取自定义todoList卡片分享框
 */
class LifePlanToDoListShareFrag : BaseFillEdgeVBDialogFrag<MdrLifeplanActTodolistBinding>() {

    companion object {

        /**
         * The meta is stored under "extras_data", the same key initView reads back, so it must be
         * Serializable.
         */
        fun newInstance(data: LifePlanDailyTodoListMeta): LifePlanToDoListShareFrag {
            return LifePlanToDoListShareFrag().apply {
                arguments = Bundle().apply {
                    putSerializable("extras_data", data)
                }
            }
        }
    }

    /**
     * Null until initView reads the arguments; every use is null-safe, and the day number falls
     * back to 0.
     */
    private var data: LifePlanDailyTodoListMeta? = null

    /**
     * Lazy, so the instance that initView attaches is the same one that inner and initData later
     * call into.
     */
    val cardFrag by lazy {
        LifePlanCustomizationCardShareFrag()
    }

    val newCardFrag by lazy {
        LifePlanCustomizationNewCardShareFrag()
    }

    private val shareFrag by lazy {
        ShareLayoutFrag()
    }

    /**
     * One instance serves both the to-do request in initData and the share info update in
     * snapAndShowShare.
     */
    private val shareViewModel by lazy {
        getViewModel(ShareVM::class.java)
    }


    /**
     * Pops the flower image in from zero scale and full transparency to normal over 500 ms.
     */
    private fun flower() {
        binding.flowerIv.run {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(500)
                .start()
        }
    }

    private fun friend() {
        binding.friendIv.run {
            alpha = 0f
            // Starts one own height below its final place, so it relies on the view having been
            // measured; it is only called from runAnimation's delayed chain.
            translationY = height.toFloat()
            animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .start()
        }
    }

    private fun handleTitle(day: Int) {
        val builder = SpannableStringBuilder()
        val text = "重启人生计划   第 $day 天"
        builder.append(text)
        val color = "#F28130".safeColor()
        // The fixed prefix has no digits, so the first match is the day number; for day 12 the
        // spans cover "12", coloring it and drawing it at 1.5 times size.
        val index = text.indexOf(day.toString())
        builder.setSpan(
            ForegroundColorSpan(color),
            index,
            index + day.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            RelativeSizeSpan(1.5f),
            index,
            index + day.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTitle.text = builder
    }

    /**
     * Attaches the share panel with text-only info of type 3; snapAndShowShare later pushes type 2
     * info carrying the picture through the view model.
     */
    private fun initSharePanel() {

        val argus = Bundle()
        argus.putParcelable(
            "share_info",
            ShareWebInfo(title = "林间聊愈室", content = "分享这次todolist", shareUrl = null, type = 3)
        )
        argus.putString("share_title", "")

        shareFrag.arguments = argus
        childFragmentManager.beginTransaction()
            .replace(R.id.frag_share, shareFrag)
            .commitAllowingStateLoss()

    }


    /**
     * Runs last in the entrance chain; the title animation resumes from 0.2 progress while the
     * title and topic fade in.
     */
    private fun inner() {
        binding.titlePag.setAnimationProgress(0.2)
        binding.titlePag.alpha = 1f
        binding.titlePag.startAnimation()
        binding.clTitle.animate().alpha(1f).setDuration(800).start()
        binding.tvDesc.text = data?.dailyTopic
        binding.tvDesc.animate().alpha(1f).setDuration(600).setStartDelay(600).start()

        // For "v2" the legacy card, its image and its shadow stay invisible and only the new card
        // fades in; any other version fades in the legacy card in item-only mode and keeps the new
        // card transparent.
        if (data?.version == "v2") {
            binding.innerIv.alpha = 0f
            binding.shadow.alpha = 0f
            binding.cardFrag.hide()
            binding.newCardFrag.alpha = 0f
            binding.newCardFrag.animate().alpha(1f).setDuration(800).start()
        } else {
            binding.newCardFrag.alpha = 0f

            binding.innerIv.animate().alpha(1f).setDuration(800).withStartAction {
                binding.shadow.alpha = 1f

            }.start()
            cardFrag.showOnlyItem()
            binding.cardFrag.show()
            binding.cardFrag.alpha = 0f
            binding.cardFrag.animate().alpha(1f).setDuration(800).start()
        }
        safeRunOnMainDelay({
            binding.flowerPag.openAssets("lifeplan_flower.pag")
        }, 800)

        binding.youchuoIv.animate().alpha(1f).setStartDelay(800).setDuration(500).start()
        binding.logoIv.animate().alpha(1f).setStartDelay(800).setDuration(500).start()
        // 1300 ms matches the 800 ms delay plus 500 ms fade of the stamp and logo, so the share
        // panel slides up once they finish.
        safeRunOnMainDelay({
            shareCl()
        }, 1300)

    }

    /**
     * Entry point of the animation chain: after 500 ms the board slides in, then the paper
     * animation opens and 800 ms later the remaining pieces start.
     */
    private fun runAnimation() {
        safeRunOnMainDelay({
            binding.ivBroad.run {
                alpha = 0f
                // Starts 20% of its width to the left; with a width of 400 px it moves from -80 px
                // to 0.
                translationX = 0 - 0.2f * this.width
                animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(500)
                    .withEndAction {
                        binding.pagerIv.openAssets("lifeplan_paper.pag")
                        safeRunOnMainDelay({
                            friend()
                            flower()
                            inner()
                        }, 800)
                    }
                    .start()
            }
        }, 500)
    }

    /**
     * Slides the share panel up from one own height below; the snapshot runs only in the end
     * action, because its height calculation reads the panel's final top.
     */
    private fun shareCl() {
        val fragShare = binding.fragShare
        fragShare.run {
            translationY = height.toFloat()
            animate()
                .translationY(0f)
                .alpha(1f)
                .withEndAction {
                    snapAndShowShare()

                }
                .setDuration(500)
                .start()
        }

    }

    private fun snapAndShowShare() {
        if (!isAlive) {
            return
        }
        //先隐藏动画
        lifecycleScope.launch {
            // The 300 ms wait comes before the animated title is swapped for its static image view
            // and the paper placeholder is shown for the capture.
            delay(300)
            binding.pagerTempIv.show()
            binding.titlePagIv.show()
            binding.titlePag.hide()
            var shareImg: Bitmap? = null
            // Both tops are read in their parents' coordinates.
            val startLocation = binding.friendIv.top + 10.dp


            // The captured strip spans from 10 dp below the friend image's top to the share
            // panel's top. With friendIv.top 200 px, 10 dp as 30 px and fragShare.top 1500 px, the
            // height is 1270 and the canvas shifts up 230 px, so that row becomes the bitmap's
            // first.
            val height = binding.fragShare.top - startLocation
            // A zero or negative height skips the capture, so picFile is null.
            if (height > 0) {
                try {
                    shareImg = Bitmap.createBitmap(
                        binding.vShare.width,
                        height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(shareImg)
                    canvas.translate(0f, -startLocation.toFloat())
                    binding.vShare.draw(canvas)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.pagerTempIv.hide()
            // JPEG compression runs on the IO dispatcher, and isAlive is checked again because the
            // coroutine has suspended since the first check.
            withContext(Dispatchers.IO) {

                if (!isAlive) {
                    return@withContext
                }
                val info = ShareWebInfo(
                    title = "林间聊愈室",
                    content = "分享这次todolist",
                    shareUrl = null,
                    picFile = shareImg?.toByteArray(Bitmap.CompressFormat.JPEG),
                    type = 2
                )
                if (isAdded) {
                    shareViewModel.updateShareInfo(info)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrLifeplanActTodolistBinding.inflate(inflater, container, false)

    /**
     * No dimming behind the dialog, and a tap outside cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0f)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // The status bar height becomes the top margin of the close button and content. The share
        // panel's bottom padding is the navigation bar height minus 20 dp, floored at 0: 48 dp
        // gives 28 dp, and 16 dp gives 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.ivClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusHeight
            }
            binding.contentCl.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusHeight
            }
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val bottomSpace = (navigationBars - 20.dp).coerceAtLeast(0)
            binding.fragShare.setPadding(
                binding.fragShare.paddingLeft,
                binding.fragShare.paddingTop,
                binding.fragShare.paddingRight,
                bottomSpace
            )
            insets
        }

        data = arguments?.getSerializable("extras_data") as? LifePlanDailyTodoListMeta
        // Any fragment already in the container is removed and the lazy instance put in, so a
        // restored copy is not kept alongside it.
        childFragmentManager.findFragmentById(R.id.cardFrag).run {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            this?.let {
                transaction.remove(it)
            }
            transaction.replace(R.id.cardFrag, cardFrag, null).commitAllowingStateLoss()
        }
        childFragmentManager.findFragmentById(R.id.newCardFrag).run {

            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            this?.let {
                transaction.remove(it)
            }
            transaction.replace(R.id.newCardFrag, newCardFrag, null).commitAllowingStateLoss()
        }


    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // With no list in the meta, one is requested by the user's chapter id and the day number
        // (0 if absent); the observer below feeds the result to the new card.
        if (data?.taskTodoList == null) {
            val idInFo = loginUserConf.value?.rebornInfo
            val chapterId = idInFo?.chapterId
            shareViewModel.getNewTodoList(chapterId, data?.dayNum ?: 0)
        }

        observe(shareViewModel.newTodoListData) {
            newCardFrag.setPlanData(it.taskTodoList)
        }


        // After 600 ms both cards receive the meta's list, which may be null.
        safeRunOnMainDelay({
            cardFrag.setItemData(data?.taskTodoList)
            newCardFrag.setPlanData(data?.taskTodoList)
        }, 600)

        binding.cardFrag.alpha = 0f
        binding.newCardFrag.alpha = 0f
        val screenHeight = ScreenUtils.getScreenHeight(requireContext())
        // On screens shorter than 700 dp the content is scaled to 0.9 and pulled up by 50 dp.
        if (screenHeight < 700.dp) {
            binding.contentCl.run {
                scaleX = 0.9f
                scaleY = 0.9f
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = (-50).dp
                }
            }
        }


        binding.ivClose.setOnClickListener {
            safeDismiss()
        }
        // The title animation is hidden and paused until inner fades it in.
        binding.titlePag.alpha = 0f
        binding.titlePag.pauseAnimation()

        binding.titlePag.openAssets("lifeplan_unline.pag")
        runAnimation()
        handleTitle(data?.dayNum ?: 0)
        initSharePanel()

    }

    /**
     * The finish dialog opens only when the saved finished day and chapter equal the current
     * user's; when both sides lack values, null equals null, so it also opens.
     */
    override fun onDismiss(dialog: DialogInterface) {

        if (activity.isValid) {
            val user = loginUserConf.value?.rebornInfo
            val pre = lifePlanDayTaskFinishSaved.value
            //弹出结束弹窗
            if (pre?.dayNum == user?.dayNum && pre?.chapterId == user?.chapterId) {
                LifePlanDayFinishDialog().show(rootActivity = rootActivity, allowStateLoss = true, showNow = true)
            }
        }
        super.onDismiss(dialog)
    }
}
