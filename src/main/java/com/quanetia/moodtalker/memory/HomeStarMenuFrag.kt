/*
 * Shows the star menu with entries for the astrology test and the star chart collection. Tapping
 * the test entry does not navigate directly; it asks HouseVM, obtained from rootActivity, to emit
 * intoAstrologyTestAnim. The observer here then receives a pair of durations (out, back), slides
 * the page 300 px right and back, and navigates to the test route. The collection entry navigates
 * at once.
 */
package com.quanetia.moodtalker.memory

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroHomeStarMenuBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.navigation

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 星图菜单页：占星测试与星图合集入口
 */
class HomeStarMenuFrag : BaseVBindingFrag<MdrBratatroHomeStarMenuBinding>() {

    private val houseVM by lazy { rootActivity.getViewModel(HouseVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(houseVM.intoAstrologyTestAnim) {
            val outDuration = it.first
            val backDuration = it.second
            // Runs in the fragment's lifecycleScope, so the delay and the navigation are cancelled
            // if the fragment is destroyed first.
            lifecycleScope.launch {
                //页面向右滑动动画
                val animationOut = ObjectAnimator.ofFloat(view, "translationX", 0F, 300F)
                //页面恢复
                val animationBack = ObjectAnimator.ofFloat(view, "translationX", 300F, 0F)
                animationOut.duration = outDuration
                animationBack.duration = backDuration
                //动画集合
                val animatorSet = AnimatorSet()
                // Example: with the pair (300, 200) the page moves out over 300 ms and returns
                // over 200 ms, 500 ms in all.
                animatorSet.playSequentially(animationOut, animationBack)
                animatorSet.start()
                delay(100)
                // Fires 100 ms after the animation starts and does not wait for it to finish.
                navigation("/bratatro/astrologyTest")
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tvAstrologyTest.setOnClickListener {
            // Only triggers the view model; the animation and the navigation happen in the
            // observer set up in initData.
            houseVM.startIntoAstrologyTestAnim()
        }
        binding.tvStarChartCatalog.setOnClickListener {
            navigation("/bratatro/starMapCatalog")
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, viewGroup: ViewGroup?
    ) = MdrBratatroHomeStarMenuBinding.inflate(inflater, viewGroup, false)


}
