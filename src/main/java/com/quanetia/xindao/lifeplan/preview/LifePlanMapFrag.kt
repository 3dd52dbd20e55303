package com.quanetia.xindao.lifeplan.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragGenerateMapBinding

/**
 * The growth-map step of plan generation: the three weeks of the previewed plan appear one after
 * another, then the confirm button, which the scan screen handles, fades in.
 */
class LifePlanMapFrag : BaseVBindingFrag<MdrLifeplanFragGenerateMapBinding>() {

    val btnConfirm: AppCompatTextView
        get() = binding.btnConfirm

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 阻止点击事件透传
        binding.root.setOnClickListener {}
        resetView()
    }

    fun resetView() {
        binding.titleLabel.alpha = 0f
        binding.descLabel.alpha = 0f
        // The scan screen only takes a click once the button is fully shown.
        binding.btnConfirm.alpha = 0f
        binding.planMapView.resetView()
        binding.scrollView.scrollTo(0, 0)
    }

    fun animateAppear() {
        binding.root.post {
            binding.titleLabel.animate().alpha(1f).setDuration(500).start()
            binding.descLabel.animate().alpha(1f).setDuration(500).setStartDelay(200).start()
            binding.planMapView.animateAppear { week, height ->
                if (week < 3) {
                    // follows the weeks as they appear
                    binding.scrollView.smoothScrollBy(0, height)
                } else {
                    binding.btnConfirm.animate().alpha(1f).setDuration(300).start()
                }
            }
        }
    }

    fun setData(data: LifePlanDetailBean?) {
        binding.titleLabel.text = data?.planName
        binding.planMapView.setMapData(data?.growthTrajectoryInfoList)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrLifeplanFragGenerateMapBinding {
        return MdrLifeplanFragGenerateMapBinding.inflate(inflater, viewGroup, false)
    }
}
