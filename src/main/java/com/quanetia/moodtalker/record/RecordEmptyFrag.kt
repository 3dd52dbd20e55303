/*
 * Runs a four-page banner that turns itself, with an indicator bar that fills while each page
 * shows. Control goes in a loop: a page change posts its index to bannerIndex, the observer in
 * initData schedules the next page and restarts the indicator fill, and the scheduled page change
 * comes back through pageListener. initData posts 0 so the loop starts before any swipe. Each page
 * fragment sets its player to one loop and opens its own asset when it resumes.
 */
package com.quanetia.moodtalker.record

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.record.databinding.MdrRecordEmptyBannerBinding
import com.quanetia.moodtalker.record.databinding.MdrRecordFragDetailEmptyBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class RecordEmptyFrag : BaseVBindingFrag<MdrRecordFragDetailEmptyBinding>() {

    /**
     * Holds the current page index. pageListener and initData write it, and the observer in
     * initData reads it to drive both the timer and the indicator.
     */
    private val bannerIndex = Store<Int>()

    private val pageAdapter: BannerAdapter by lazy { BannerAdapter(this) }

    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bannerIndex.postValue(position)
            }
        }
    }

    /**
     * The one pending auto-advance. Each page change cancels and replaces it, so a manual swipe
     * restarts the 3200 ms countdown and timers never stack up.
     */
    private var delayJob: Job? = null

    // Advances the banner to the next page after a short delay, wrapping around
    private fun delayNext(curIndex: Int) {
        delayJob?.cancel()
        delayJob = lifecycleScope.launchWhenCreated {
            delay(3200)
            // For example, curIndex 3 gives (3 + 1) % 4 = 0, which goes back to the first page;
            // the 4 must match BannerAdapter.getItemCount.
            binding.vpContent.setCurrentItem((curIndex + 1) % 4, true)
        }
    }

    private fun setProgress(position: Int) {
        binding.apply {
            // Moves flProgress into the indicator slot at the selected index. For example, going
            // from page 1 to page 2 removes it and re-adds it at child index 2.
            if (llIndicator.indexOfChild(flProgress) != position) {
                llIndicator.removeView(flProgress)
                llIndicator.addView(flProgress, position)
            }

            // Cancels the previous fill so that two animators never write vProgress's width at
            // once.
            progressAnim?.cancel()
            // The width grows from 0 to 48dp over 3000 ms, so the bar is full just before the 3200
            // ms advance fires.
            progressAnim = ValueAnimator.ofInt(0, 48.dp).apply {
                addSafeUpdateListener(this@RecordEmptyFrag) { it: Int ->
                    vProgress.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = it
                    }
                }
                duration = 3000L
                start()
            }
        }
    }

    private var progressAnim: ValueAnimator? = null

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrRecordFragDetailEmptyBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.apply {
            vpContent.adapter = pageAdapter
            vpContent.registerOnPageChangeCallback(pageListener)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(bannerIndex, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Ignores a repeated index, so posting the same page twice does not reset the
                // timer or the fill.
                if (oldOne == null || oldOne != newOne) {
                    delayNext(newOne)
                    setProgress(newOne)
                }
            }
        })

        // Seeds page 0 so the loop starts. If the pager also reports 0, the guard above ignores
        // the repeat.
        bannerIndex.postValue(0)
    }

    override fun onDestroyView() {
        // The callback is held by the fragment, which outlives its view, so it is removed before
        // the view goes away.
        binding.vpContent.unregisterOnPageChangeCallback(pageListener)
        super.onDestroyView()
    }

    /**
     * Serves a fixed four pages; the count must stay in step with the modulo in delayNext.
     */
    class BannerAdapter(private val parent: Fragment) : FragmentStateAdapter(parent) {

        override fun getItemCount(): Int {
            return 4
        }

        override fun createFragment(index: Int): Fragment {
            // Any index other than 0 to 2 falls through to FourFrag.
            return when (index) {
                0 -> FirstFrag()
                1 -> SecondFrag()
                2 -> ThirdFrag()
                else -> FourFrag()
            }
        }
    }

    /**
     * The four page classes differ only in the asset path. They load it in onResume, so with
     * FragmentStateAdapter capping non-current pages below RESUMED, playback restarts each time a
     * page becomes current.
     */
    class FirstFrag : BaseVBindingFrag<MdrRecordEmptyBannerBinding>() {
        override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
            MdrRecordEmptyBannerBinding.inflate(inflater, viewGroup, false)

        override fun onResume() {
            super.onResume()
            binding.apply {
                pavChart.loops = 1
                pavChart.openAssets("guide/guide_record_memory.pag")
            }
        }
    }

    class SecondFrag : BaseVBindingFrag<MdrRecordEmptyBannerBinding>() {
        override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
            MdrRecordEmptyBannerBinding.inflate(inflater, viewGroup, false)

        override fun onResume() {
            super.onResume()
            binding.apply {
                pavChart.loops = 1
                pavChart.openAssets("guide/guide_record_banner.pag")
            }
        }
    }

    class ThirdFrag : BaseVBindingFrag<MdrRecordEmptyBannerBinding>() {
        override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
            MdrRecordEmptyBannerBinding.inflate(inflater, viewGroup, false)

        override fun onResume() {
            super.onResume()
            binding.apply {
                pavChart.loops = 1
                pavChart.openAssets("guide/guide_record_letter.pag")
            }
        }
    }

    class FourFrag : BaseVBindingFrag<MdrRecordEmptyBannerBinding>() {
        override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
            MdrRecordEmptyBannerBinding.inflate(inflater, viewGroup, false)

        override fun onResume() {
            super.onResume()
            binding.apply {
                pavChart.loops = 1
                pavChart.openAssets("guide/guide_record_report.pag")
            }
        }

    }
}
