/*
 * A two-page guide dialog that turns its pages on its own, with one progress bar per page that
 * fills while that page is shown. When a page is selected, by a swipe or by the timer, the pager
 * callback posts its position into pageIndex. The observer set in initData reacts to a new
 * position in two ways: setProgress animates that page's bar, and delayNext schedules the switch
 * to the other page. That switch selects a page again, so the cycle keeps going until the dialog
 * closes.
 */
package com.quanetia.moodtalker.memory

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogGuideMemoryBinding
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGuideMemFirstBinding
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGuideMemSecondBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class MemoryGuideDialog : BaseVBDialogFrag<MdrBratatroDialogGuideMemoryBinding>() {

    /**
     * Holds the pending page switch. It is cancelled before each new one is made, so only one
     * switch is ever pending.
     */
    private var delayJob: Job? = null

    /**
     * The running fill animation. It is cancelled before a new one starts, so two animators never
     * resize the bars at once.
     */
    private var progressAnim: ValueAnimator? = null

    private val pageAdapter by lazy { MemBannerAdapter(this) }
    private val pageIndex by lazy { Store<Int>() }
    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes and the timer's setCurrentItem both arrive here, so a manual swipe also
                // resets the bar and the timer.
                pageIndex.postValue(position)
            }
        }
    }

    // Switches to the other page after the progress bar has filled up
    private fun delayNext(curIndex: Int) {
        delayJob?.cancel()
        // The job runs in the dialog's lifecycleScope, so it is cancelled when that lifecycle is
        // destroyed.
        delayJob = lifecycleScope.launchWhenCreated {
            // 4200 ms is a little longer than the 4000 ms fill, so the bar reaches full width
            // before the page turns.
            delay(4200)
            // Wraps across the adapter's two pages: from 0 it goes to 1, and from 1 it goes to
            // (1+1)%2 = 0.
            val next = (curIndex + 1) % 2
            binding.vpContent.setCurrentItem(next, true)
        }
    }

    private fun setProgress(position: Int) {
        // Clears the bar of the other page, so only the current page's bar shows progress.
        if (position == 0) {
            binding.vProgress2.layoutParams =
                (binding.vProgress2.layoutParams as ViewGroup.LayoutParams).apply {
                    width = 0
                }
        } else {
            binding.vProgress1.layoutParams =
                (binding.vProgress1.layoutParams as ViewGroup.LayoutParams).apply {
                    width = 0
                }
        }
        progressAnim?.cancel()
        val target = if (position == 0) binding.vProgress1 else binding.vProgress2
        // Each frame writes a width from 0 up to 48dp, in pixels, into the target bar's layout
        // params.
        progressAnim = ValueAnimator.ofInt(0, 48.dp)
        progressAnim?.addSafeUpdateListener(this) { progress: Int ->
            target.layoutParams =
                (target.layoutParams as ViewGroup.LayoutParams).apply {
                    width = progress
                }
        }
        progressAnim?.duration = 4000
        progressAnim?.start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = MdrBratatroDialogGuideMemoryBinding.inflate(inflater, parent, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(pageIndex, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Reacts only to the first value or a real change, so posting the same position
                // again doesn't restart the bar and the timer.
                if (oldOne == null || oldOne != newOne) {
                    setProgress(newOne)
                    delayNext(newOne)
                }
            }
        })
        // Seeds the cycle with the first page.
        pageIndex.postValue(0)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivClose.setOnClickListener { safeDismiss() }
        binding.vpContent.adapter = pageAdapter
        binding.vpContent.registerOnPageChangeCallback(pageListener)
    }

    override fun onDestroyView() {
        // Removing the callback before the view is torn down stops positions from being posted for
        // a binding that no longer exists.
        binding.vpContent.unregisterOnPageChangeCallback(pageListener)
        super.onDestroyView()
    }

    class MemBannerAdapter(private val parent: Fragment) : FragmentStateAdapter(parent) {

        override fun getItemCount(): Int {
            // This count of 2 must match the modulo in delayNext.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) MemFirstFrag() else MemSecondFrag()
        }
    }

    class MemFirstFrag : BaseVBindingFrag<MdrBratatroFragGuideMemFirstBinding>() {
        override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ) = MdrBratatroFragGuideMemFirstBinding.inflate(inflater, container, false)

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
        }

        override fun onResume() {
            super.onResume()
            // FragmentStateAdapter resumes only the current page, so the animation is loaded here
            // and plays once each time this page comes into view.
            binding.pagStar.setLoops(1)
            binding.pagStar.openAssets("guide/memory_guide_star_map.pag")
        }
    }

    class MemSecondFrag : BaseVBindingFrag<MdrBratatroFragGuideMemSecondBinding>() {
        override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ) = MdrBratatroFragGuideMemSecondBinding.inflate(inflater, container, false)

        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
        }

        override fun onResume() {
            super.onResume()
            binding.pagStar.setLoops(1)
            binding.pagStar.openAssets("guide/memory_guide_star_dimension.pag")
        }

        override fun onPause() {
            super.onPause()
        }

    }
}
