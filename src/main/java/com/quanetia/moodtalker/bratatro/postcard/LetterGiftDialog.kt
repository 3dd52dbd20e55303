/*
 * Shows a gift that came with a letter, in a full-screen dialog. initData parses the gift from a
 * JSON argument and fills the views through showGiftInfo. When the style argument is 1, it also
 * runs animateOpen, which hides the content and brings it back through a timed sequence in a
 * lifecycle coroutine. While that sequence runs, the shared animating flag blocks the picture
 * click, which otherwise opens the photo viewer.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.getBeWithSpan
import com.quanetia.moodtalker.bratatro.getGiftBoxOpen
import com.quanetia.moodtalker.bratatro.getGiftImageRight
import com.quanetia.moodtalker.bratatro.getGiftOpenBox
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogLetterGiftBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.speech.LetterGiftBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.navigation
import kotlinx.coroutines.delay

class LetterGiftDialog : BaseVBDialogFrag<MdrBratatroDialogLetterGiftBinding>() {

    /**
     * Assigned in initData only when parsing yields a gift with a non-empty id; otherwise the
     * dialog is dismissed before this is set.
     */
    private lateinit var giftInfo: LetterGiftBean
    /**
     * True from the start of animateOpen until its last step, and the picture click is ignored
     * meanwhile.
     */
    private var animating = false

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.apply {
                configStatusBar()
                setDimAmount(0.7f)
                setWindowAnimations(R.style.AlphaInOutAnim)
            }
        }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroDialogLetterGiftBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_data")
        // Malformed JSON becomes null, so it takes the same dismiss path as a missing gift or one
        // without an id.
        val info = try {
            getCompatJson().fromJson(json, LetterGiftBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (info == null || info.id.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        giftInfo = info
        arguments?.remove("extras_data")
        // With no arguments the comparison is null == 1, which is false, so no animation runs.
        val needAnim = arguments?.getInt("extras_style") == 1
        showGiftInfo(info)
        if (needAnim) {
            animateOpen()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.ivPic.setOnClickListener {
            if (animating) {
                return@setOnClickListener
            }
            if (giftInfo.giftImg.isNullOrEmpty()) {
                return@setOnClickListener
            }
            navigation("/picture_view/show_photo") {
                withInt("extras_arg", 0)
                withParcelable("extras_style", PhotoConfig(null, 13))
                // Prefers the watermarked image and falls back to the plain one; the array has one
                // entry, matching index 0 in extras_arg.
                withCharSequenceArray("extras_data", arrayOf(giftInfo.giftImgWm ?: giftInfo.giftImg))
            }
        }
        binding.btnClose.setOnClickListener {
            safeDismiss()
        }
    }

    private fun showGiftInfo(info: LetterGiftBean) {
        binding.ivRight.setImageResource(info.eggUid.getGiftImageRight())
        binding.ivPic.loadNetImage(info.giftImg)
        binding.ivBox.setImageResource(info.eggUid.getGiftOpenBox())
        binding.tvName.text = info.giftName
        binding.tvContent.text = info.giftContent
        // A missing healDays counts as 0, which hides both the count and the mark; a value such as
        // 3 shows the spanned count.
        val healDays = info.healDays ?: 0
        if (healDays > 0) {
            binding.tvNum.show()
            binding.ivMark.show()
            binding.tvNum.text = healDays.getBeWithSpan()
        } else {
            binding.tvNum.hide()
            binding.ivMark.hide()
        }
        // Formats the gift timestamp as year/month/day, for example 2021/05/07.
        binding.tvDate.text = TimeUtils.date2String(info.giftTimestamp, "yyyy/MM/dd")
    }

    private fun animateOpen() {
        animating = true

        // The content, close button and opening view start invisible, and the right image starts
        // offset by -40 dp horizontally and 24 dp vertically, so the later steps can bring them
        // into place.
        binding.clsContent.alpha = 0f
        binding.btnClose.alpha = 0f
        binding.asiOpen.alpha = 0f
        binding.ivRight.apply {
            translationX = (-40f).dp
            translationY = 24f.dp
        }

        // 开始
        lifecycleScope.launchWhenResumed {
            binding.asiOpen.animate()
                .alpha(1f)
                .setDuration(240)
                .start()
            binding.asiOpen.openAssets(giftInfo.eggUid.getGiftBoxOpen())

            delay(1_000)
            binding.vRing.animate()
                .alpha(1f)
                .scaleX(1f).scaleY(1f)
                .setDuration(640)
                .start()
            // The blur starts 160 ms after the ring, so it reaches full alpha at 660 ms, just as
            // the next delay ends.
            binding.vBlur.animate()
                .alpha(1f)
                .setDuration(500)
                .setStartDelay(160)
                .start()

            delay(660)
            // Shrinks the ring to 0.4 scale while fading it out.
            binding.vRing.animate()
                .alpha(0f)
                .scaleX(0.4f).scaleY(0.4f)
                .setDuration(640)
                .start()
            binding.vBlur.animate()
                .alpha(0f)
                .setDuration(500)
                .setStartDelay(160)
                .start()
            binding.asiOpen.animate()
                .alpha(0f)
                .setDuration(200)
                .start()

            delay(200)
            binding.clsContent.animate()
                .alpha(1f)
                .setDuration(360)
                .start()

            delay(360)

            binding.ivRight.animate()
                .translationX(0f).translationY(0f)
                .setDuration(240)
                .start()
            binding.btnClose.animate()
                .alpha(1f)
                .setDuration(360)
                .start()

            delay(360)
            // Runs only after the close button's 360 ms fade has finished, so picture clicks come
            // back once everything is visible.
            animating = false
        }
    }
}
