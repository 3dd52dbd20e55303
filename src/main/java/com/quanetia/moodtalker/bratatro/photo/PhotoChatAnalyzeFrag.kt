/*
 * Shows an uploaded chat photo under a scanning animation, then moves it into a result view and
 * reveals highlight and option views one at a time. initData starts the scan and wires the
 * observers. When the AI talk state returns to 0 for a new question while picStep is 2, picStep is
 * posted as 3, which runs changeToResult. Result data from roomVM fills flDesc and llOptions at
 * most once each. scanJob and scanAnimator are shared by the scan and result phases, so
 * changeToResult cancels both before it reuses scanJob.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoAnalyzeResultBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.afterMeasured
import com.quanetia.util.dp
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.chat.IMHealingPhotoAnalyzeResultBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadUriImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 拍照聊天分析结果界面
 */
class PhotoChatAnalyzeFrag : BaseVBindingFrag<MdrBratatroFragPhotoAnalyzeResultBinding>() {

    /**
     * All three view models come from rootActivity, so their state is shared with anything else
     * that reads them from the same activity.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val roomVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    private val viewModel by lazy { rootActivity.getViewModel(PhotoAnalyzeVM::class.java) }

    /**
     * Kept so changeToResult can stop the infinitely repeating scan.
     */
    private var scanAnimator: ValueAnimator? = null
    private var scanJob: Job? = null
    /**
     * These flags become true only after a non-empty list has been rendered. A null or empty
     * result still reaches the fill call but leaves the flag false, so a later non-empty result
     * can still populate the view.
     */
    private var highlightAdded = false
    private var optionAdded = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ) = MdrBratatroFragPhotoAnalyzeResultBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        animateScan()
        // The status height is applied as the top padding of clsContent, and the other three
        // paddings are kept.
        observe(statusVM.statusHeight) {
            binding.clsContent.setPadding(
                binding.clsContent.paddingLeft,
                it,
                binding.clsContent.paddingRight,
                binding.clsContent.paddingBottom
            )
        }
        observe(roomVM.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Only a change from 1 or 2 to exactly 0 counts. A first emission with a null old
                // value is ignored.
                if ((oldOne == 1 || oldOne == 2) && newOne == 0) {
                    val qid = roomVM.curQuestionId.value
                    // A null or empty question id, or one equal to entryQuestionId, does not
                    // advance the step. The step must be exactly 2, so 3 is never posted twice
                    // from here.
                    if (!qid.isNullOrEmpty() && qid != viewModel.entryQuestionId && viewModel.picStep.value == 2) {
                        viewModel.picStep.postValue(3)
                    }
                }
            }
        })
        observe(viewModel.picStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Repeated values are skipped, so changeToResult runs once for each change into 3.
                if (oldOne == newOne) {
                    return
                }
                if (newOne == 3) {
                    changeToResult()
                    // The back button fades in only if an error has not already made it visible.
                    if (binding.ivBack.visibility != View.VISIBLE) {
                        binding.ivBack.visibility = View.VISIBLE
                        binding.ivBack.alphaShow(0f)
                    }
                }
            }
        })
        observe(roomVM.imageError) {
            // Any non-zero error code shows the back button at once, without a fade, so the user
            // can leave while the scan is still running.
            if (it.code != 0) {
                binding.ivBack.visibility = View.VISIBLE
            }
        }
        observe(roomVM.picAnalyzeResult) {
            showResultData(it)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The empty listener makes the root clickable, so taps are consumed here and do not reach
        // views underneath.
        binding.root.setOnClickListener { }
        // 隐藏，等待分析结果
        binding.ivBack.visibility = View.INVISIBLE
        binding.ivBack.setOnClickListener {
            viewModel.endPhotoAnalyze()
        }
        // flPic fits 272dp wide by the photo's aspect ratio, capped at the scan area height minus
        // 8dp. For example, a 1000x2000 photo gives ratio 2 and 544dp high. With a 400dp cap it
        // becomes 200dp by 400dp. A null picture is treated as square.
        binding.clsScan.afterMeasured {
            val maxHeight = binding.clsScan.height - 8f.dp
            val width = 272f.dp
            val pic = roomVM.uploadPic.value
            val ratioHeight = (pic?.height ?: 1).toFloat() / (pic?.width ?: 1)
            var realWidth = width
            var realHeight = width * ratioHeight
            if (realHeight > maxHeight) {
                realHeight = maxHeight
                realWidth = realHeight / ratioHeight
            }
            binding.flPic.layoutParams.apply {
                this.width = realWidth.toInt()
                this.height = realHeight.toInt()
                binding.flPic.layoutParams = this
            }
            // Only the height of ivResult is set: min(scan width, 420dp) times the ratio.
            val maxWidth = minOf(binding.clsScan.width, 420.dp)
            binding.ivResult.layoutParams.apply {
                this.height = (maxWidth * ratioHeight).toInt()
                binding.ivResult.layoutParams = this
            }
            // 放到这里，可以保证图片在View的尺寸计算完成后才去加载图片
            showPhoto(pic)
        }
        // click starts with an empty listener. changeToResult shows it during the reveal sequence
        // to swallow taps, then hides it.
        binding.click.setOnClickListener { }
    }

    private fun animateScan() {
        // The four corners start transparent so they can appear one by one after the delay.
        binding.leftTop.alpha = 0f
        binding.rightTop.alpha = 0f
        binding.leftBottom.alpha = 0f
        binding.rightBottom.alpha = 0f
        // launchWhenResumed pauses the sequence while the fragment is not resumed. scanEdgeAnim
        // does not suspend, so the four corners start together. The scan line follows 300ms later.
        scanJob = lifecycleScope.launchWhenResumed {
            delay(650)
            binding.leftTop.alpha = 1f
            scanEdgeAnim(binding.leftTop, (-16f).dp, (-16f).dp)
            binding.rightTop.alpha = 1f
            scanEdgeAnim(binding.rightTop, (-16f).dp, 16f.dp)
            binding.leftBottom.alpha = 1f
            scanEdgeAnim(binding.leftBottom, 16f.dp, (-16f).dp)
            binding.rightBottom.alpha = 1f
            scanEdgeAnim(binding.rightBottom, 16f.dp, 16f.dp)
            delay(300)
            // 开始进度分析
            scanAnim()
        }
    }

    private fun scanAnim() {
        // The height is read when the scan starts. If flPic has not been measured yet, it is 0 and
        // the line travels only 250dp.
        val picHeight = binding.flPic.measuredHeight.toFloat()
        val scanExtra = 250f.dp
        // The scan line moves down from 0 to picture height plus 250dp every 5s and restarts until
        // it is cancelled.
        scanAnimator = ValueAnimator.ofFloat(0f, scanExtra + picHeight).apply {
            addSafeUpdateListener(this@PhotoChatAnalyzeFrag) { value: Float ->
                binding.ivScan.translationY = value
            }
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 5000
            start()
        }
    }

    /**
     * Each corner slides in from (fx, fy) to its laid-out position while fading in over 800ms.
     */
    private fun scanEdgeAnim(view: View, fy: Float, fx: Float) {
        AnimationSet(true).run {
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(TranslateAnimation(fx, 0f, fy, 0f))

            duration = 800L
            view.startAnimation(this)
        }
    }

    private fun changeToResult() {
        scanJob?.cancel()
        scanAnimator?.cancel()
        // 隐藏图片的边角
        binding.leftTop.alphaHide(0f) { it.hide() }
        binding.rightTop.alphaHide(0f) { it.hide() }
        binding.leftBottom.alphaHide(0f) { it.hide() }
        binding.rightBottom.alphaHide(0f) { it.hide() }
        binding.flDesc.hide()
        binding.clsOptions.hide()
        binding.click.show()
        // The result sequence runs in this order: wait 400ms, move and scale the photo, swap it
        // for crlResult, then reveal descriptions and options.
        scanJob = lifecycleScope.launchWhenResumed {
            delay(400L)
            // Y轴平移距离
            val transitY = (binding.ivResult.measuredHeight / 2f - (binding.flPic.top + binding.flPic.measuredHeight / 2f))
            // The scale makes flPic as wide as crlResult, pivoting on its own centre.
            val scale = binding.crlResult.measuredWidth.toFloat() / binding.flPic.measuredWidth.toFloat()
            AnimationSet(true).run {
                addAnimation(ScaleAnimation(1F, scale, 1F, scale, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F))
                addAnimation(TranslateAnimation(0F, 0F, 0F, transitY))
                duration = 400L
                binding.flPic.startAnimation(this)
            }
            // The wait matches the 400ms animation, so the swap happens when the photo reaches its
            // end pose.
            delay(400)
            binding.flPic.hide()
            binding.crlResult.show()
            delay(300)
            // 展示分析结果
            binding.flDesc.run {
                // All children are hidden before the container is shown. Only PhotoDescView
                // children are revealed; any other child stays hidden. Each one is scrolled into
                // view with a 36dp margin, shown after 2s, and followed by a 3.2s pause.
                for (index in 0 until childCount) {
                    getChildAt(index).hide()
                }
                show()
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    if (child is PhotoDescView) {
                        val childVB = child.bottom + 36.dp - binding.scroll.measuredHeight
                        smoothToOffsetY(maxOf(childVB, 0))
                        delay(2000)
                        child.show()
                        child.showAnim()
                        delay(3200)
                    }
                }
            }
            binding.llOptions.run {
                for (index in 0 until childCount) {
                    getChildAt(index).hide()
                }
                binding.clsOptions.show()
                binding.clsOptions.alphaShow(0f)
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    if (child is PhotoOptionView) {
                        // The options sit inside clsOptions, so its top plus 10dp is added to the
                        // child's bottom, with a 24dp margin below.
                        val childVB = binding.clsOptions.top + 10.dp + child.bottom + 24.dp - binding.scroll.measuredHeight
                        delay(1000)
                        smoothToOffsetY(maxOf(childVB, 0))
                        child.show()
                        child.showAnim()
                        delay(2600)
                    }
                }
            }
            // Once every item is revealed, taps reach the content again.
            binding.click.gone()
        }
    }

    private fun showPhoto(pic: PictureEntity?) {
        // A null picture or URI leaves both image views empty.
        val uri = pic?.originUri ?: return
        binding.ivPic.loadUriImage(uri)
        binding.ivResult.loadUriImage(uri)
    }

    private fun showResultData(data: IMHealingPhotoAnalyzeResultBody?) {
        // The result can arrive after the fragment is detached. In that case binding must not be
        // touched.
        if (!isAdded) {
            return
        }
        showHighlight(data)
        showOptionView(data)
    }

    private fun showHighlight(data: IMHealingPhotoAnalyzeResultBody?) {
        if (highlightAdded) {
            return
        }
        val highlightList = data?.chatAnalyticshighlightList
        if (!highlightList.isNullOrEmpty()) {
            highlightAdded = true
        }
        // The current measured size of ivResult is passed on. It is 0 if ivResult has not been
        // laid out yet.
        val originWH = binding.ivResult.measuredHeight
        val originWidth = binding.ivResult.measuredWidth
        binding.flDesc.showHighlight(highlightList, binding.highlight, originWH, originWidth)
    }

    private fun showOptionView(data: IMHealingPhotoAnalyzeResultBody?) {
        if (optionAdded) {
            return
        }
        val optionList = data?.chatAnalyticsSummaryList
        if (!optionList.isNullOrEmpty()) {
            optionAdded = true
        }
        binding.llOptions.showOptionView(optionList)
    }

    private fun smoothToOffsetY(offset: Int) {
        // The view only ever scrolls downward. An offset at or above the current position does
        // nothing. Otherwise each animator frame over 900ms scrolls toward the next value.
        val sy = binding.scroll.scrollY
        if (offset <= sy) {
            return
        }
        ValueAnimator.ofInt(sy, offset).apply {
            duration = 900L
            addSafeUpdateListener(this@PhotoChatAnalyzeFrag) { value: Int ->
                binding.scroll.smoothScrollTo(0, value)
            }
            start()
        }
    }
}
