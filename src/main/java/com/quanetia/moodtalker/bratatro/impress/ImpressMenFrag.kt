/*
 * Shows one figure slot from the list held by ImpressListVM, which is shared across the activity.
 * The fragment's tag is read as a 1-based position that picks an entry from showList, and every
 * emission is passed to showMenView. showMenView shows the container only when the entry has a
 * non-empty healId. It fades and repopulates the name, image and tags only when that id differs
 * from lastHeal. Tapping the figure opens ImpressDiaryDialog with the current entry as JSON.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeInt
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragImpressUserBinding
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.event

class ImpressMenFrag : BaseVBindingFrag<MdrBratatroFragImpressUserBinding>() {

    /**
     * Taken from rootActivity, so every slot fragment reads the same showList.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(ImpressListVM::class.java)
    }

    /**
     * Tags "2" and "5" mirror the figure horizontally in initView.
     */
    private val mirror get() = tag == "2" || tag == "5"

    /**
     * Target width for the resized full image: 186 dp converted by getDp.
     */
    private val bodySize by lazy {
        getDp(186)
    }

    /**
     * The healId last rendered, so repeated emissions for the same person skip the fade and
     * reload.
     */
    private var lastHeal: String? = null

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragImpressUserBinding {
        return MdrBratatroFragImpressUserBinding.inflate(inflater, viewGroup, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.asiMen.scaleX = if (mirror) -1f else 1f

        // Slot "3" moves both tag labels to different vertical biases. The modified params are
        // assigned back so the layout applies them.
        if (tag == "3") {
            binding.tvTagLeft.layoutParams = (binding.tvTagLeft.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.407f
            }
            binding.tvTagRight.layoutParams = (binding.tvTagRight.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.728f
            }
        }

        binding.clickMen.setOnClickListener {
            val args = Bundle().apply {
                // If the list is not loaded or has no entry at this position, the listener returns
                // early, so no dialog opens and no event is sent.
                val speechMeetInfo = viewModel.showList.value?.getOrNull(tagIndex) ?: return@setOnClickListener
                putString("extras_data", speechMeetInfo.toJson())
            }

            ImpressDiaryDialog().apply {
                arguments = args
            }.showByFM(childFragmentManager)

            event("YJ0001")
        }

    }

    /**
     * Converts the 1-based tag to a list index, e.g. tag "3" gives 2. An index outside the list
     * makes getOrNull yield null, which renders as an empty slot.
     */
    private val tagIndex
        get() = tag.safeInt(0) - 1

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.showList) {
            val heal = it?.getOrNull(tagIndex)
            showMenView(heal)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so that, after the view is recreated, the first emission counts as a change and
        // fills the new binding.
        lastHeal = null
    }

    private fun showMenView(heal: SpeechMeetInfo?) {
        // 如果这个位置是有人出现了
        binding.clsMen.visibility = if (heal?.healId?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // 需要加载，因为有变化
        if (heal?.healId != lastHeal) {
            // Recorded before the views are updated, so a null entry stores null and a later null
            // emission is skipped.
            lastHeal = heal?.healId
            // 有人要入场了，需要出现了
            if (heal?.healId?.isNotEmpty() == true) {
                binding.clsMen.alphaShow(0f, 600L)
            } else {
                binding.clsMen.alphaHide(0f, 600L)
            }

            // Text and image are written only when both heal and userVO are non-null. When a slot
            // empties, the old content stays but the container is hidden.
            heal?.run {
                userVO?.run {
                    binding.asiMen.openFromUrl(dynamicImg, fullImg.resizeWidth(bodySize))
                    binding.tvName.text = nickName

                    // Only type-2 tags are shown, the first on the left and the second on the
                    // right. With one such tag the right label is hidden, and any beyond two are
                    // ignored.
                    val list = tags?.filter { it.type == 2 }
                    val tagLeft = list?.firstOrNull()
                    val tagRight = list?.getOrNull(1)

                    binding.tvTagLeft.visibility = if (tagLeft != null) View.VISIBLE else View.GONE
                    binding.tvTagLeft.text = tagLeft?.tag

                    binding.tvTagRight.visibility = if (tagRight != null) View.VISIBLE else View.GONE
                    binding.tvTagRight.text = tagRight?.tag
                }
            }
        }
    }
}
