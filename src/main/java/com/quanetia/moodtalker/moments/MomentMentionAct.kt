/*
 * Shows two swipeable pages of mention lists under a two-tab header, with an indicator that
 * follows the swipe. initData attaches the adapter. initView registers the page callback and the
 * tab clicks. Tab clicks drive the pager, and the pager's callback drives the indicator offset and
 * the tab colors. Page 0 gets the entry moment and comment read from the launching intent's
 * extras.
 */
package com.quanetia.moodtalker.moments

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.moments.databinding.MdrMomentsActMentionBinding
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/moment/mention")
class MomentMentionAct : BaseEdgeVBindingAct<MdrMomentsActMentionBinding>() {

    /**
     * 内部fragment分页适配器
     */
    private val pageAdapter by lazy {
        PageAdapter(this)
    }

    /**
     * tab单个tab平均宽度
     */
    private val tabWidth by lazy { 70.dp }

    /**
     * vp 监听 做tab的动画效果
     */
    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The indicator's offset is the fractional page index times one tab width. For
                // example, halfway from page 0 to 1 (position 0, offset 0.5) it moves by 35 dp,
                // centred between the two tabs.
                val translationX = (position + positionOffset) * tabWidth
                binding.vIndicator.translationX = translationX
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The selected tab gets the dark color and the other tab white. Only indices 0 and
                // 1 exist, so each check covers one tab.
                binding.tvReply.setTextColor(if (position == 0) 0xFF323434.toInt() else 0xFFFFFFFF.toInt())
                binding.tvSend.setTextColor(if (position == 1) 0xFF323434.toInt() else 0xFFFFFFFF.toInt())
            }

        }
    }

    /**
     * This is re-read from the intent on each access and is null when the extra is absent.
     */
    private val entryComment: String?
        get() = intent.getStringExtra("extras_data")

    private val entryMoment: String?
        get() = intent.getStringExtra("extras_arg")

    override fun initData() {
        super.initData()
        // 初始化分页适配器
        binding.vpContent.adapter = pageAdapter
    }

    override fun initView() {
        super.initView()
        // The tab's top margin is recomputed as 5 dp plus the status-bar height on every insets
        // dispatch. The insets are returned unchanged so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.vTab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 5.dp + inset.top
            }
            insets
        }
        binding.vpContent.registerOnPageChangeCallback(pageListener)

        // tab选择
        binding.let {
            it.tvReply.setOnClickListener { _ ->
                binding.vpContent.setCurrentItem(0, true)
            }
            it.tvSend.setOnClickListener { _ ->
                binding.vpContent.setCurrentItem(1, true)
            }
            it.btnBack.setOnClick {
                safeBackPressed()
            }
        }
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrMomentsActMentionBinding {
        // The binding attaches to the parent only when a parent is supplied.
        return MdrMomentsActMentionBinding.inflate(layoutInflater, parentView, parentView != null)
    }

    inner class PageAdapter(parent: FragmentActivity) : FragmentStateAdapter(parent) {

        override fun getItemCount(): Int {
            // The page count is fixed at two and must stay in step with the two tabs and the
            // colour logic in onPageSelected.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> MentionSendFrag()
                else -> MentionMeFrag().apply {
                    arguments = Bundle().apply {
                        putString("extras_arg", entryMoment)
                        putString("extras_data", entryComment)
                    }
                }
            }
        }

    }
}
