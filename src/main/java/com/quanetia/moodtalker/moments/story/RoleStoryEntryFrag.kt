/*
 * Shows a story entry card with a scrolling broadcast ticker, a picture-book story image and three
 * egg status views, all filled from the parent fragment's HomeMomentVM. initView sets up click
 * handlers that read the current groupDetail value only when tapped, so taps before data arrives
 * do nothing. initData observes groupDetail to rebuild the card's content, and timeDivision to
 * swap the day and night drawables.
 */
package com.quanetia.moodtalker.moments.story

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.HomeMomentVM
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrRolestoryFragEntryBinding
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.broadcast.GroupChatMetaInfo
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.navigation

class RoleStoryEntryFrag : BaseVBindingFrag<MdrRolestoryFragEntryBinding>() {

    /**
     * Lazy, so the parent view model is first looked up when initView or initData touches it, not
     * when the fragment is built.
     */
    private val viewModel by lazy {
        getParentViewModel(HomeMomentVM::class.java)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ) = MdrRolestoryFragEntryBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.itemBroadcast.setOnClick {
            navigation("/moment/broadcast")
        }

        binding.storyImgBg.setOnClick {
            // Navigates only when a story id is present; a missing detail, picture book or id
            // makes the tap do nothing.
            viewModel.groupDetail.value?.widgetPictureBook?.storyId?.let {
                navigation("/moment/storyDetail") {
                    withLong("extras_arg", it)
                }
            }
        }

        // Slot order matches eggList indices 0, 1 and 2, which both goMomentCircle and
        // updateEggHeader use.
        binding.statusView1.align = MomentEggStatusAlign.LEFT
        binding.statusView2.align = MomentEggStatusAlign.CENTER
        binding.statusView3.align = MomentEggStatusAlign.RIGHT

        binding.statusView1.setOnClickListener {
            goMomentCircle(0)
        }

        binding.statusView2.setOnClickListener {
            goMomentCircle(1)
        }

        binding.statusView3.setOnClickListener {
            goMomentCircle(2)
        }
    }

    private fun goMomentCircle(index: Int) {
        // getOrNull guards the index: with only two eggs, tapping the third view (index 2) yields
        // null and opens nothing.
        viewModel.groupDetail.value?.eggList?.getOrNull(index)?.let {
            navigation("/moment/circle") {
                withString("extras_arg", it.eggId)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.groupDetail) { groupChatMetaInfo ->
            updateEggHeader(groupChatMetaInfo)
        }

        // The emitted value is ignored; the theme is read from ThemeManager.isDarkMode every time
        // the division changes.
        observe(viewModel.timeDivision) {
            onTimePeriodChanged()
        }
    }

    private fun onTimePeriodChanged() {
        binding.statusView1.changeNight(ThemeManager.isDarkMode)
        binding.statusView2.changeNight(ThemeManager.isDarkMode)
        binding.statusView3.changeNight(ThemeManager.isDarkMode)

        if (ThemeManager.isDarkMode) {
            binding.storyBgView.setBackgroundResource(R.drawable.rolestory_entry_bg_night)
            binding.storyImgBg.setBackgroundResource(R.drawable.rolestory_entry_imgbg_night)
            binding.storyHighlight.setImageResource(R.drawable.rolestory_entry_highlight_night)
            binding.storyQuote.setImageResource(R.drawable.rolestory_entry_quote_night)
        } else {
            binding.storyBgView.setBackgroundResource(R.drawable.rolestory_entry_bg_day)
            binding.storyImgBg.setBackgroundResource(R.drawable.rolestory_entry_imgbg_day)
            binding.storyHighlight.setImageResource(R.drawable.rolestory_entry_highlight_day)
            binding.storyQuote.setImageResource(R.drawable.rolestory_entry_quote_day)
        }
    }

    private fun updateEggHeader(info: GroupChatMetaInfo?) {
        // A null emission keeps whatever the card last showed.
        if (info == null) return
        val broadcastList = info.broadcastList
        // Stopping and clearing first means repeated emissions rebuild the ticker from scratch
        // instead of appending more items to the old children.
        binding.vfBroadcast.stopFlipping()
        binding.vfBroadcast.removeAllViews()

        // A missing picture book sets these texts to null, which clears them.
        binding.storyTitle.text = info.widgetPictureBook?.title
        binding.storyDate.text = info.widgetPictureBook?.date
        binding.storyImg.loadImageSilent(info.widgetPictureBook?.pictureUrl)

        if (!broadcastList.isNullOrEmpty()) {

            // Same base colours as the item text below, but with CC alpha instead of FF, so the
            // time looks a little faded. The colour is picked here, so a theme change alone does
            // not recolour it until groupDetail emits again.
            binding.tvBroadcastTime.setTextColor(
                if (ThemeManager.isDarkMode) {
                    0xCC2D4B4B.toInt()
                } else {
                    0xCC3B6262.toInt()
                }
            )
            binding.tvBroadcastTime.setTypeface(binding.tvBroadcastTime.typeface, Typeface.ITALIC)
            // Only the first broadcast's time is shown, and it stays the same while the flipper
            // moves through the items.
            binding.tvBroadcastTime.text = "${broadcastList.firstOrNull()?.timeStr} "

            broadcastList.forEach {
                // Inflated with attachToRoot false so that addView below is the only place the
                // item joins the flipper.
                val view = layoutInflater.inflate(
                    R.layout.mdr_moments_broadcast_item,
                    binding.vfBroadcast,
                    false
                )
                val tvBroadcastContent =
                    view.findViewById<TextView>(R.id.tv_broadcast_content)

                tvBroadcastContent.text = it.content
                tvBroadcastContent.setTextColor(
                    if (ThemeManager.isDarkMode) {
                        0xFF2D4B4B.toInt()
                    } else {
                        0xFF3B6262.toInt()
                    }
                )
                tvBroadcastContent.setTypeface(tvBroadcastContent.typeface, Typeface.ITALIC)
                binding.vfBroadcast.addView(view)
            }

            // A single broadcast stays still with no animation; two or more scroll vertically.
            if (broadcastList.size > 1) {
                // 滚动
                val inAnim = TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT,
                    0f,
                    Animation.RELATIVE_TO_PARENT,
                    0f,
                    Animation.RELATIVE_TO_PARENT,
                    1f,
                    Animation.RELATIVE_TO_PARENT,
                    0f
                )
                inAnim.setDuration(500)
                val outAnim = TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT,
                    0f,
                    Animation.RELATIVE_TO_PARENT,
                    0f,
                    Animation.RELATIVE_TO_PARENT,
                    0f,
                    Animation.RELATIVE_TO_PARENT,
                    -1f
                )
                outAnim.setDuration(500)
                binding.vfBroadcast.inAnimation = inAnim
                binding.vfBroadcast.outAnimation = outAnim
                binding.vfBroadcast.flipInterval = 4000
                binding.vfBroadcast.startFlipping()
            }
        }

        // Slots past the end of eggList, or all three when the list is null, get setData(null).
        // For example, with one egg, views 2 and 3 receive null.
        binding.statusView1.setData(info.eggList?.getOrNull(0))
        binding.statusView2.setData(info.eggList?.getOrNull(1))
        binding.statusView3.setData(info.eggList?.getOrNull(2))
    }
}
