/*
 * Shows a bottom dialog that promotes one of two locked features, with a button that opens the
 * heal editor and then dismisses the dialog. The integer argument "extras_style" picks the mode
 * once, in initData: the value 2 plays a one-time staged reveal of a town scene, and any other
 * value, or no arguments, runs a two-page diary carousel. The carousel is driven by showIndex: an
 * observer turns each change into showDiaryPage, and the coroutine started for the first page
 * posts the next index every 4.2 seconds. appearJob holds the current reveal or carousel coroutine
 * so that neither is started twice.
 */
package com.quanetia.moodtalker.world

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.world.databinding.MdrWorldDialogUnlockFeatureBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.PlaceMetaInfo
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider
import com.quanetia.xindao.route.util.getAppKodein

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import org.kodein.di.instance

class UnlockFeatureDialog : BaseBottomVBDialogFrag<MdrWorldDialogUnlockFeatureBinding>() {

    private var appearJob: Job? = null

    /**
     * Evaluated lazily on first use, so the arguments must be set before initData runs; a missing
     * bundle gives false, which selects the diary mode.
     */
    private val showTown by lazy {
        arguments?.getInt("extras_style") == 2
    }

    /**
     * Current carousel page, only ever 0 or 1; every value posted here reaches the observer
     * registered in initData.
     */
    internal val showIndex: Store<Int> = Store()

    /**
     * Resolved from the app Kodein container under this tag; only the first place's first morning
     * graph is read from it.
     */
    private val graphMeta by getAppKodein().instance<Store<PlaceMetaInfo>>("User@WorldGraphMeta")

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        binding.tvTitle.text = if (showTown) "解锁林间小镇" else "让我们解锁日记吧！"
        binding.tvDesc.text = if (showTown) "聊愈到玫瑰开花，即可解锁林间小镇" else "聊愈到玫瑰开花，即可解锁情绪日记"
        if (showTown) {
            showTownAppearAnim()
        } else {
            observe(showIndex, object : PrimitiveObserver<Int>() {
                override fun onValueChanged(oldOne: Int?, newOne: Int) {
                    // oldOne is null only for the first value, so that call builds the page from
                    // scratch with init true; reposting the same index is ignored.
                    if (oldOne != newOne) {
                        showDiaryPage(newOne, oldOne == null)
                    }
                }
            })
            // Seeds page 0, which fires the observer above and starts the carousel.
            showIndex.postValue(0)
        }
    }

    private fun showTownAppearAnim() {
        // Returns while a reveal is still running, so the staged animation is never started twice.
        if (appearJob != null && appearJob!!.isActive) return
        binding.tvTips.text = "围观小动物们生活的喜怒哀乐"
        binding.tvTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlock_mark_talker, 0, 0, 0)
        binding.ivLawn.setImageResource(R.drawable.ic_world_loc_info_lawn_day)
        binding.ivTree.openAssets("world/day_tree.svga")
        binding.ivFlower.openAssets("world/day_flower.svga")
        binding.asiTalker.openAssets("world/talker_think_bear.svga")
        // Falls back to a fixed image when the metadata, its place list or its morning graphs are
        // absent or empty.
        binding.ivImg.loadNetImage(graphMeta.value?.placeList?.firstOrNull()?.morningGraph?.firstOrNull()
                ?: "https://static.app.example/heal/world/scene/不拉花咖啡厅/不拉花咖啡厅昏-1.png")
        binding.clsTown.visibility = View.VISIBLE
        // The steps start about 500, 900, 1300 and 1700 ms after resume: image and lawn first,
        // then tree, flower and finally the talker.
        appearJob = lifecycleScope.launchWhenResumed {
            delay(500)
            binding.clsImg.visibility = View.VISIBLE
            binding.clsLawn.visibility = View.VISIBLE
            // Scales height only, from 0 to 1, pivoting at the horizontal center and bottom edge,
            // so the image grows upward; the lawn below pivots at 0.283 of its height instead.
            ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1f).apply {
                interpolator = OvershootInterpolator(1.2f)
                duration = 360
            }.let { binding.clsImg.startAnimation(it) }
            ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .283f).apply {
                interpolator = OvershootInterpolator(1.2f)
                duration = 360
            }.let { binding.clsLawn.startAnimation(it) }
            delay(400)
            binding.ivTree.visibility = View.VISIBLE
            // Tree and flower grow from a pivot at 92% of their height, near their base.
            ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .92f).apply {
                interpolator = OvershootInterpolator()
                duration = 360
            }.let { binding.ivTree.startAnimation(it) }
            delay(400)
            binding.ivFlower.visibility = View.VISIBLE
            ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .92f).apply {
                interpolator = OvershootInterpolator()
                duration = 360
            }.let { binding.ivFlower.startAnimation(it) }
            delay(400)
            // The talker fades in while sliding from 20% of its own width to the right back into
            // place.
            AnimationSet(true).also {
                it.addAnimation(AlphaAnimation(0f, 1f))
                val move = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, .2f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                )
                it.addAnimation(move)
                it.duration = 360
            }.let {
                binding.clsTalker.visibility = View.VISIBLE
                binding.clsTalker.startAnimation(it)
            }
        }
    }

    private fun showDiaryPage(index: Int, init: Boolean) {
        if (init) {
            binding.tvTips.text = if (index == 0) "每篇日记都有小金句总结" else "让你知道情绪每天在变好"
            binding.tvTips.setCompoundDrawablesWithIntrinsicBounds(
                if (index == 0) R.drawable.ic_unlock_mark_star else R.drawable.ic_unlock_mark_like, 0, 0, 0
            )
            binding.tvTips.alpha = 0f
            // Cancels any earlier coroutine before a new first page takes over appearJob.
            appearJob?.cancel()
            appearJob = lifecycleScope.launchWhenResumed {
                delay(500)
                // Index 0 shows asiFront and hides asiBack; index 1 swaps them.
                val front = if (index == 0) binding.asiFront else binding.asiBack
                val back = if (index == 0) binding.asiBack else binding.asiFront
                back.visibility = View.GONE
                front.visibility = View.VISIBLE
                front.setLoops(1)
                front.openAssets(
                    if (index == 0) "demo/unlock_diary.svga"
                    else "demo/unlock_chart.svga"
                )
                binding.tvTips.alpha = 1f
                binding.tvTips.alphaShow(0f)

                // Stops before the loop if the coroutine was cancelled during the setup above.
                if (!isActive) return@launchWhenResumed
                // 每隔4.2秒切换到另一页
                do {
                    delay(4200)
                    // Toggles the page: 0 becomes 1, 1 becomes 0, and a null value counts as 0.
                    // The loop ends when delay throws on cancellation or the job is no longer
                    // active.
                    showIndex.postValue(((showIndex.value ?: 0) + 1) % 2)
                } while (isActive)
            }
        } else {
            // Later pages fade the tip out, swap its text and icon, and fade it back in.
            binding.tvTips.alphaHide(0f) {
                binding.tvTips.text = if (index == 0) "每篇日记都有小金句总结" else "让你知道情绪每天在变好"
                binding.tvTips.setCompoundDrawablesWithIntrinsicBounds(
                    if (index == 0) R.drawable.ic_unlock_mark_star else R.drawable.ic_unlock_mark_like, 0, 0, 0
                )
                binding.tvTips.alphaShow(0f)
            }
            val front = if (index == 0) binding.asiFront else binding.asiBack
            val back = if (index == 0) binding.asiBack else binding.asiFront
            // 后面的place动画
            AnimationSet(true).apply {
                // The outgoing view slides 160 dp left while fading out; it is set to GONE in
                // onAnimationEnd so it stays hidden once the animation ends.
                addAnimation(TranslateAnimation(0f, getDp(-160f), 0f, 0f))
                addAnimation(AlphaAnimation(1f, 0f))
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        back.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
                duration = 300
            }.let { back.startAnimation(it) }
            // 前面的place动画
            AnimationSet(true).apply {
                // The incoming view slides in from 160 dp to the right while fading in, over the
                // same 300 ms.
                addAnimation(TranslateAnimation(getDp(160f), 0f, 0f, 0f))
                addAnimation(AlphaAnimation(0f, 1f))
                duration = 300
            }.let {
                front.visibility = View.VISIBLE
                front.startAnimation(it)
            }
            // Waits for the 300 ms slide to finish before loading the page's animation. This
            // coroutine is not stored in appearJob, so cancelling appearJob does not stop it.
            lifecycleScope.launchWhenResumed {
                delay(300)
                front.setLoops(1)
                front.openAssets(
                    if (index == 0) "demo/unlock_diary.svga"
                    else "demo/unlock_chart.svga"
                )
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.btnChat.setOnClickListener {
            // Opens the editor only while the fragment is still attached; the dialog is dismissed
            // either way.
            if (isAdded) {
                activity?.goHealEditor()
            }
            safeDismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrWorldDialogUnlockFeatureBinding {
        return MdrWorldDialogUnlockFeatureBinding.inflate(inflater, container, false)
    }

    /**
     * Registers a provider under this ARouter path that hands out UnlockFeatureDialog by its
     * class.
     */
    @Route(path = "/world/unlockFeature")
    class Provider : SimpleDialogFragmentProvider<UnlockFeatureDialog>(UnlockFeatureDialog::class.java)
}
