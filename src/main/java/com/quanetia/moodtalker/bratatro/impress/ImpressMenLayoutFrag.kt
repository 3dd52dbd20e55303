/*
 * Hosts the figure layout and plays a reveal animation whenever the list's loading state changes.
 * A spacer at the top is sized to the status bar height plus 44 dp. Each showLoading value after
 * the first snapshots expandMember into a bitmap and shows it in ivBg. After 800 ms it enables
 * clipping and runs startLoad from a point on spaceFire, then disables clipping and restores the
 * normal background. centerPointF is kept between runs.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragImpressMemberBinding
import com.quanetia.util.getDp
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.delay

/**
 * 人偶展示
 */
class ImpressMenLayoutFrag : BaseVBindingFrag<MdrBratatroFragImpressMemberBinding>() {

    private val viewModel by lazy {
        rootActivity.getViewModel(ImpressListVM::class.java)
    }

    private val statusVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    private val toolbarHeight by lazy {
        getDp(44)
    }

    /**
     * Reused across animations: it is reset at the start of a run with the previous run's value,
     * before being recomputed.
     */
    private var centerPointF = PointF()

    /**
     * Lets initData ignore the first showLoading value delivered to the observer.
     */
    private var firstShowed = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrBratatroFragImpressMemberBinding {
        return MdrBratatroFragImpressMemberBinding.inflate(inflater, viewGroup, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Clipping is on only while startExpandAnim runs.
        binding.expandMember.setClipEnable(false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(statusVM.statusHeight) {
            binding.spaceToolbar.layoutParams = binding.spaceToolbar.layoutParams.apply {
                // Status bar height plus the 44 dp toolbar, e.g. 72 + 132 = 204 px at 3x density.
                height = it + toolbarHeight
            }
        }
        observe(viewModel.showLoading) {
            if (!firstShowed) {
                firstShowed = true
                return@observe
            }
            binding.ivBg.setImageResource(R.drawable.bg_talkheal_house_main)
            // A null snapshot leaves just the background reset, with no animation.
            binding.expandMember.createAnimViewBitmap()?.let {
                startExpandAnim(it)
            }
        }
    }

    private fun startExpandAnim(curBitmap: Bitmap) {
        // Suspends while the fragment is not resumed, so the steps and delays run only in the
        // resumed state.
        lifecycleScope.launchWhenResumed {
            // 初始化
            binding.expandMember.setClipEnable(true)
            // Clipping starts at radius 0, so before the 800 ms wait the snapshot in ivBg is what
            // shows.
            binding.expandMember.setCurRadius(centerPointF, 0f)
            binding.ivBg.setImageBitmap(curBitmap)
            delay(800)

            // 开始播放动画
            centerPointF.set(
                binding.spaceFire.left.toFloat() + binding.spaceFire.measuredWidth * 0.5f,
                binding.spaceFire.top.toFloat() + binding.spaceFire.measuredHeight * 0.8f
            )
            // The centre is spaceFire's horizontal middle, 80% down its height. For example, left
            // 100, width 200, top 400 and height 100 give (200, 480). startLoad returns the
            // duration to wait before clipping is turned off.
            delay(binding.expandMember.startLoad(centerPointF))
            binding.expandMember.setClipEnable(false)
            binding.ivBg.setImageResource(R.drawable.bg_talkheal_house_main)
        }

    }
}
