/*
 * Fills a VIP benefits guide screen with eight item views, each given the icon, title and
 * description at its own index in the bean table. Every item is hidden first, and then plays its
 * entrance animation once the fragment is resumed. The items appear one after another because each
 * animation call suspends until its own sequence ends.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.vip.databinding.MdrVipFragGuideRightsBinding

class VipGuideRightFrag : BaseVBindingFrag<MdrVipFragGuideRightsBinding>() {

    private val itemViewArr by lazy {
        arrayOf(
            binding.vri1,
            binding.vri2,
            binding.vri3,
            binding.vri4,
            binding.vri5,
            binding.vri6,
            binding.vri7,
            binding.vri8,
        )
    }

    private val dataList by lazy {
        arrayOf(
            VipGuideRightBean(R.drawable.vip_power_time, "每日60分钟聊天时长", "每日时间加6倍，随时陪伴"),
            VipGuideRightBean(R.drawable.vip_power_audio, "专属早晚安音频", "晚上助你安睡，早晨唤醒元气"),
            VipGuideRightBean(R.drawable.vip_power_astrology_test, "专属人格报告", "精准解读你的内在自我"),
            VipGuideRightBean(R.drawable.vip_power_psychology, "100+种心理技法", "总有一种能帮你梳理思绪"),
            VipGuideRightBean(R.drawable.vip_power_moment, "每日畅享碎碎念", "碎碎念+回复畅快使用，随时分享"),
            VipGuideRightBean(R.drawable.vip_skinshop_picture, "皮肤商城全场半价", "全场5折，超省超划算"),
            VipGuideRightBean(R.drawable.vip_power_mood, "情绪追踪分析", "每一点小成长都看得见"),
            VipGuideRightBean(R.drawable.vip_power_compain, "500个记忆槽位", "养成你的心灵伙伴，共同成长"),
            VipGuideRightBean(R.drawable.vip_power_medal, "徽章和福利", "会员专属徽章和未来大量福利"),
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The loop runs over the views, not the data, so each view reads the bean at its index.
        // initStat hides the view here so it stays invisible until its animation starts.
        itemViewArr.forEachIndexed { index, view ->
            val bean = dataList[index]
            view.setData(bean.icon, bean.title, bean.desc)
            view.initStat()
        }
        // launchWhenResumed waits for the resumed state. Each showAppearAnim call suspends for
        // about 920 ms, so the eight items appear in turn instead of all at once.
        lifecycleScope.launchWhenResumed {
            itemViewArr.forEach {
                it.showAppearAnim()
            }
        }
    }

    data class VipGuideRightBean(
        val icon: Int,
        val title: String,
        val desc: String
    )

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrVipFragGuideRightsBinding.inflate(inflater, container, false)

}
