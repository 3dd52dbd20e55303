/*
 * Runs a five-page VIP banner carousel that advances on its own. Each page selection is posted to
 * the bannerIndex of a view model shared through the root activity. An observer of that value
 * schedules a coroutine that moves the pager one page forward. That move selects a new page again,
 * so the cycle keeps running, and initData posts 0 to start it. Each page loads a PAG asset and
 * plays it on resume. On pause it stops the animation and rewinds it to progress 0, so a page
 * starts from its beginning each time it is shown again.
 */
package com.quanetia.xindao.vip.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.vip.databinding.MdrVipBannerAstrologyBinding
import com.quanetia.xindao.vip.databinding.MdrVipBannerFirstBinding
import com.quanetia.xindao.vip.databinding.MdrVipBannerSecondBinding
import com.quanetia.xindao.vip.databinding.MdrVipBannerThirdBinding
import com.quanetia.xindao.vip.databinding.MdrVipFragBannerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@StabilityInferred(parameters = 0)
class VipBannerFrag: BaseVBindingFrag<MdrVipFragBannerBinding>() {

    /**
     * Built lazily and keyed to rootActivity rather than this fragment, so other fragments that
     * request RechargeVM from the same activity see the same bannerIndex.
     */
    private val viewModel: RechargeVM by lazy {
        getViewModel(rootActivity, RechargeVM::class.java)
    }

    /**
     * The single pending auto-advance; delayNext cancels the previous job before storing a new
     * one, so at most one timer is tracked.
     */
    private var delayJob: Job? = null

    /**
     * FragmentStateAdapter built from a Fragment hosts the pages in this fragment's child fragment
     * manager and ties them to this fragment's lifecycle.
     */
    private val pageAdapter by lazy { BannerAdapter(this) }

    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes by the user come through here as well, so a manual page change also
                // reaches the observer and restarts the timer from the new page.
                viewModel.bannerIndex.postValue(position)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Only a first value (oldOne null) or a changed index schedules a move. Posting the index
        // that is already current does not reset the timer.
        observe(viewModel.bannerIndex, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                if (oldOne == null || oldOne != newOne) {
                    delayNext(newOne)
                }
            }
        })
        // 触发首次轮播
        viewModel.bannerIndex.postValue(0)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vpBanner.adapter = pageAdapter
        binding.vpBanner.registerOnPageChangeCallback(pageListener)
    }

    /**
     * Waits, then selects the next page with smooth scrolling. The modulo wraps the last page back
     * to the first, so curIndex 4 gives (4+1)%5 = 0. The 5 must match getItemCount in
     * BannerAdapter.
     */
    private fun delayNext(curIndex: Int) {
        delayJob?.cancel()
        delayJob = lifecycleScope.launchWhenCreated {
            // delay takes milliseconds, so each page stays for 60*60 = 3600 ms before the pager
            // moves on.
            delay(60 * 60)
            binding.vpBanner.setCurrentItem((curIndex + 1) % 5, true)
        }
    }

    /**
     * Removes the same lazily created callback instance that initView registered, before the base
     * class runs its own view teardown.
     */
    override fun onDestroyView() {
        binding.vpBanner.unregisterOnPageChangeCallback(pageListener)
        super.onDestroyView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrVipFragBannerBinding.inflate(inflater, viewGroup, false)

    /**
     * Fixed order: 0 FirstFrag, 1 AstrologyTestFrag, 2 MomentFrag, 3 SecondFrag, and any other
     * index falls to ThirdFrag. Each call builds a new fragment instance.
     */
    class BannerAdapter(
        private val parent: Fragment
    ): FragmentStateAdapter(parent) {

        override fun getItemCount() = 5

        override fun createFragment(index: Int): Fragment = when (index) {
            0 -> FirstFrag()
            1 -> AstrologyTestFrag()
            2 -> MomentFrag()
            3 -> SecondFrag()
            else -> ThirdFrag()
        }
    }

    /**
     * initView loads the asset and leaves it paused, so a page created off screen stays still.
     * onResume reloads it with restart and plays it.
     */
    @StabilityInferred(parameters = 0)
    class FirstFrag : BaseVBindingFrag<MdrVipBannerFirstBinding>() {

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            binding.asiDivision.run {
                openAssets("vip/survey_vip_psychology.pag", restart = true)
                pauseAnimation()
            }
        }

        /**
         * Rewinding to 0.0 after pausing makes the animation start from its first frame when the
         * page is resumed again.
         */
        override fun onPause() {
            super.onPause()
            binding.asiDivision.run {
                pauseAnimation()
                setAnimationProgress(0.0)
            }
        }

        override fun onResume() {
            super.onResume()
            binding.asiDivision.run {
                openAssets("vip/survey_vip_psychology.pag", restart = true)
                startAnimation()
            }
        }

        override fun getViewBinding(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?
        ) = MdrVipBannerFirstBinding.inflate(inflater, viewGroup, false)

    }

    /**
     * Same play and rewind cycle as FirstFrag, with its own asset, and it sets the title and
     * description text in code instead of taking them from the layout.
     */
    @StabilityInferred(parameters = 0)
    class AstrologyTestFrag : BaseVBindingFrag<MdrVipBannerAstrologyBinding>() {

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            binding.asiDivision.run {
                openAssets("vip/survey_vip_astrology_test.pag", restart = true)
                pauseAnimation()
            }
            binding.tvTitle.text = "详细人格报告"
            binding.tvDesc.text = "解读你的内心潜意识"
        }

        override fun onPause() {
            super.onPause()
            binding.asiDivision.run {
                pauseAnimation()
                setAnimationProgress(0.0)
            }
        }

        override fun onResume() {
            super.onResume()
            binding.asiDivision.run {
                openAssets("vip/survey_vip_astrology_test.pag", restart = true)
                startAnimation()
            }
        }

        override fun getViewBinding(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?
        ) = MdrVipBannerAstrologyBinding.inflate(inflater, viewGroup, false)


    }

    @StabilityInferred(parameters = 0)
    class SecondFrag : BaseVBindingFrag<MdrVipBannerSecondBinding>() {

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            binding.asiDivision.run {
                openAssets("vip/survey_vip_audio.pag", restart = true)
                pauseAnimation()
            }
        }

        override fun onPause() {
            super.onPause()
            binding.asiDivision.run {
                pauseAnimation()
                setAnimationProgress(0.0)
            }
        }

        override fun onResume() {
            super.onResume()
            binding.asiDivision.run {
                openAssets("vip/survey_vip_audio.pag", restart = true)
                startAnimation()
            }
        }

        override fun getViewBinding(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?
        ) = MdrVipBannerSecondBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Uses the same binding class as ThirdFrag, then replaces the title and description text with
     * its own after loading its asset.
     */
    @StabilityInferred(parameters = 0)
    class MomentFrag : BaseVBindingFrag<MdrVipBannerThirdBinding>() {

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            binding.asiDivision.run {
                openAssets("vip/survey_vip_moment.pag", restart = true)
                pauseAnimation()
            }
            binding.tvTitle.text = "自由畅享碎碎念"
            binding.tvDesc.text = "随时随心表达，时刻有回应"
        }

        override fun onPause() {
            super.onPause()
            binding.asiDivision.run {
                pauseAnimation()
                setAnimationProgress(0.0)
            }
        }

        override fun onResume() {
            super.onResume()
            binding.asiDivision.run {
                openAssets("vip/survey_vip_moment.pag", restart = true)
                startAnimation()
            }
        }

        override fun getViewBinding(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?
        ) = MdrVipBannerThirdBinding.inflate(inflater, viewGroup, false)

    }

    /**
     * Unlike the other pages, initView loads its asset without pausing it right away.
     */
    @StabilityInferred(parameters = 0)
    class ThirdFrag : BaseVBindingFrag<MdrVipBannerThirdBinding>() {

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            binding.asiDivision.run {
                openAssets("vip/survey_vip_banner_photo.pag", restart = true)
            }
            // After 100 ms it pauses the animation only if the fragment is not yet RESUMED. A page
            // that is already resumed by then keeps playing.
            safeRunOnMainDelay({
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    binding.asiDivision.pauseAnimation()
                }
            }, 100)
        }

        override fun onPause() {
            super.onPause()
            binding.asiDivision.run {
                pauseAnimation()
                setAnimationProgress(0.0)
            }
        }

        override fun onResume() {
            super.onResume()
            binding.asiDivision.run {
                openAssets("vip/survey_vip_banner_photo.pag", restart = true)
                startAnimation()
            }
        }

        override fun getViewBinding(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?
        ) = MdrVipBannerThirdBinding.inflate(inflater, viewGroup, false)
    }

}
