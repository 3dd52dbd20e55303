/*
 * Shows a description board whose state comes from the shared `MemoryMainVM`. Three observed
 * values drive it: the description text, the selected tab and a change signal. `showDescText`
 * chooses one of three states: the board hidden, the board pulsing while it waits for text, or the
 * board showing text. `lightShowDesc` flashes a cover over the board while it swaps in changed
 * text. Both store their delayed sequence in `descJob`, so starting either one cancels the other's
 * pending steps. Tapping the board opens `MemoryDescDialog`, but only when the tab, the text and
 * the list are all present.
 */
package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryFragDescBinding
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.MemoryTabBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class MemoryDescBoardFrag : BaseVBindingFrag<MdrMemoryFragDescBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(MemoryMainVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.asiBoard.openAssets("memory/memory_dimen_board.svga")

        observe(viewModel.showDesc) {
            showDescText(it)
        }
        observe(viewModel.dimenSelected, object : PrimitiveObserver<MemoryTabBean>() {
            override fun onValueChanged(oldOne: MemoryTabBean?, newOne: MemoryTabBean) {
                // A repeat of the same tab id is ignored. Selecting tab 0 clears the board.
                // Leaving tab 0 restores the current `showDesc` text. Switching between two
                // non-zero tabs changes nothing here.
                if (oldOne != null && oldOne.id == newOne.id) return
                if (newOne.id == 0) {
                    showDescText(null)
                } else if (oldOne != null && oldOne.id == 0) {
                    showDescText(viewModel.showDesc.value)
                }
            }
        })
        observe(viewModel.descChanged) {
            lightShowDesc(it)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // The board starts hidden and becomes visible only through `showDescText`.
        binding.root.isVisible = false
        binding.vClick.setOnClickListener {
            val tab = viewModel.dimenSelected.value
            val size = viewModel.list.value?.size ?: 0
            val desc = viewModel.showDesc.value
            // A tap does nothing unless all of these hold: a selected tab, a non-empty description
            // and a list of at least one item. For example, an empty list gives a size of 0, so
            // the tap is ignored.
            if (tab != null && desc != null && desc.isNotEmpty() && size > 0) {
                MemoryDescDialog().apply {
                    arguments = Bundle().apply {
                        putString("extras_arg", tab.toJson())
                        putInt("extras_data", size)
                    }
                }.showByFM(parentFragmentManager)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrMemoryFragDescBinding =
        MdrMemoryFragDescBinding.inflate(inflater, viewGroup, false)

    /**
     * Holds the delayed animation sequence currently in flight, started by either `lightShowDesc`
     * or `showDescText`.
     */
    private var descJob: Job? = null

    private fun lightShowDesc(text: String?) {
        Logger.d("MemoryDescBoardFrag", "lightShowDesc: $text")
        binding.ivCover.isVisible = true
        // Cancels any earlier sequence so it cannot write its text after this one does.
        descJob?.cancel()
        // Runs only while the fragment is resumed. Timeline: the cover fades in over 500 ms, the
        // text is swapped at about 500 ms while covered, and the cover fades out. The new text
        // then fades in from about 860 ms to 1360 ms.
        descJob = lifecycleScope.launchWhenResumed {
            val coverView = binding.ivCover
            coverView.run {
                show()
                alphaShow(0f, 500)
            }
            delay(500)
            // The text is made transparent before the swap, so the new text appears only through
            // the later fade.
            binding.tvDesc.alpha = 0f

            showContentText(text)
            coverView.run {
                alphaHide(0f) {
                    hide()
                }
            }
            delay(360)
            binding.tvDesc.animate().alpha(1f).setDuration(500).start()
            delay(500)
        }
    }

    /**
     * Pulses the cover between fully opaque and transparent every 1000 ms, without end.
     * `showDescText` stops it with `clearAnimation`.
     */
    private fun loopLightAnim() {
        binding.ivCover.show()
        AlphaAnimation(1f, 0f).apply {
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            duration = 1000
        }.let {
            binding.ivCover.startAnimation(it)
        }
    }

    private fun showContentText(text: String?) {
        binding.tvDesc.text = text
    }

    private var lastDesc: String? = null
    private fun showDescText(text: String?) {
        Logger.d("MemoryDescBoardFrag", "showDescText: $text")
        // This is the waiting case: there is no text, the tab is missing or not 0, and the list
        // has items.
        if (text.isNullOrEmpty()) {
            val tab = viewModel.dimenSelected.value
            if (tab == null || tab.id != 0) {
                val size = viewModel.list.value?.size ?: 0
                if (size > 0) {
                    // No description yet for a loaded list: keep the board shown with a pulsing cover
                    descJob?.cancel()
                    binding.tvDesc.text = null
                    lastDesc = null
                    binding.root.run {
                        // If the board is already visible, the fade-in is skipped, but the pulse
                        // is still started.
                        if (isVisible) return@run
                        isVisible = true
                        alphaShow(0f)
                    }
                    loopLightAnim()
                    return
                }
            }
        }

        // Every case except waiting reaches this point, so the pulse is stopped here.
        binding.ivCover.clearAnimation()
        binding.ivCover.hide()

        if (text.isNullOrEmpty()) {
            descJob?.cancel()
            binding.root.run {
                if (!isVisible) return@run
                clearAnimation()
                alphaHide(0f) {
                    isVisible = false
                }
            }
            lastDesc = null
        } else {
            binding.root.clearAnimation()
            // Text equal to the last shown text returns early, after the root's animation has been
            // cleared.
            if (lastDesc == text) return
            lastDesc = text

            binding.root.run {
                // A visible board fades the old text out over 420 ms and sets the new text at 500
                // ms. A hidden board is shown with the text at once.
                if (this.isVisible) {
                    descJob = lifecycleScope.launchWhenResumed {
                        binding.tvDesc.run {
                            alphaHide(0f, 420) {
                                binding.tvDesc.text = null
                            }
                        }
                        delay(500)
                        showContentText(text)
                        binding.tvDesc.run {
                            alphaShow(0f)
                        }
                    }
                } else {
                    isVisible = true
                    alphaShow(0f)

                    showContentText(text)
                }
            }
        }
    }
}
