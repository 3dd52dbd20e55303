/*
 * Shows the text page for one recommended item inside a detail screen whose RecDetailVM it shares
 * with the parent. Each instance gets its position in giftList from its arguments and fills the
 * title, brief, type icon and image only when selectIndex reaches that position. Egg detail
 * changes load egg imagery for the "HAPPY_SILENT" action, and music state events switch the play
 * indicator for MUSIC items. Tapping the image passes the item at this position to
 * detailItemClick.
 */
package com.quanetia.moodtalker.recommend.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.recommend.R
import com.quanetia.moodtalker.recommend.databinding.MdrRecommendFragDetailTextBinding
import com.quanetia.moodtalker.recommend.detailItemClick
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.service.cache.getEggAction
import com.quanetia.xindao.route.util.getUserActionListByEgg

class RecContentTextFrag : BaseVBindingFrag<MdrRecommendFragDetailTextBinding>() {

    companion object {
        private const val EGG_ACTIONS = "HAPPY_SILENT"
    }

    private val viewModel by lazy { getParentViewModel(RecDetailVM::class.java) }

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
     * arguments.
     */
    private val fragIndex: Int? by lazy { arguments?.getInt("extras_data") }

    /**
     * Does nothing when there is no position or giftList has no item at it.
     */
    private fun clickDetail() {
        fragIndex?.let {
            viewModel.giftList.value?.getOrNull(it)
        }?.let { detailItemClick(it) }
    }

    private fun showEggImagery(egg: EggModelBean?) {
        egg ?: return
        // The callback can arrive after the fragment is detached, so it returns before touching
        // the binding. With no action for the key, both URLs passed on are null.
        getUserActionListByEgg(egg.eggId) {
            if (!isAdded) return@getUserActionListByEgg
            val action = it?.getEggAction(EGG_ACTIONS)
            binding.asiImagery.openFromUrl(action?.fileUrl, action?.previewUrl)
        }
    }

    /**
     * The play flag is not read; the state is worked out again from MusicEvent.chatMusic against
     * this page's item, so non-MUSIC pages are left untouched.
     */
    private fun showMusicStat(play: Boolean?) {
        val index = fragIndex ?: return
        val music = viewModel.giftList.value?.getOrNull(index)?.takeIf {
            it.type == "MUSIC"
        } ?: return
        // Playing only when the chat music of source 4 is this item's track
        val musicState = MusicEvent.chatMusic.takeIf {
            MusicEvent.chatMusicPlaying && it?.third == 4 && it?.second?.musicLink == music.url
        }
        binding.rivImg.changePlayStat(musicState != null)
    }

    // Sets the title gravity once it is laid out, then detaches
    private fun titleGlobalObserver() {
        // Each call adds one listener that fires on the next layout and then removes itself.
        binding.tvTitle.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Multi-line titles are vertically centred only, while single-line titles are
                // fully centred.
                if (binding.tvTitle.lineCount > 1) {
                    binding.tvTitle.gravity = Gravity.CENTER_VERTICAL
                } else {
                    binding.tvTitle.gravity = Gravity.CENTER
                }
                binding.tvTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.eggDetail) {
            showEggImagery(it)
        }
        // Every page observes the same index; only the page whose position matches fills its
        // views.
        observe(viewModel.selectIndex) { index ->
            if (index == fragIndex) {
                val item = viewModel.giftList.value?.getOrNull(index!!)
                binding.tvContent.text = item?.brief
                // Registered before the new title is set, so the listener measures lineCount after
                // that text is laid out.
                titleGlobalObserver()
                binding.tvTitle.text = item?.title
                // Each branch tilts the image as a side effect: MUSIC 0°, BOOK and MOVIE -3°;
                // other types pass resource 0 and keep the previous rotation.
                binding.ivTitleIcon.setImageResource(
                    when (item?.type) {
                        "MUSIC" -> R.drawable.ic_rec_music.also {
                            binding.rivImg.rotation = 0f
                        }

                        "BOOK" -> R.drawable.ic_rec_book.also {
                            binding.rivImg.rotation = -3f
                        }

                        "MOVIE" -> R.drawable.ic_rec_film.also {
                            binding.rivImg.rotation = -3f
                        }

                        else -> 0
                    }
                )
                binding.rivImg.showContent(item)
            }
        }
        // Music state changes reach every page, and showMusicStat filters them by position and
        // type.
        observe(MusicEvent.musicStat) {
            showMusicStat(it)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.rivImg.setOnClickListener {
            clickDetail()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrRecommendFragDetailTextBinding.inflate(inflater, viewGroup, false)
}
