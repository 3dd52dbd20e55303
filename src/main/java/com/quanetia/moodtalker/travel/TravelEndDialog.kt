/*
 * Shows an end-of-travel dialog that the user cannot cancel, built from a JSON TravelEndEventBean
 * argument and the current user's images and nickname. Tapping the button goes through the
 * overridden dismiss. It plays a timed hide animation in a lifecycle coroutine, then opens the
 * picture record for the event's separateId, and only then closes. If the argument is missing,
 * fails to parse or has no separateId, the dialog closes at once and dismiss skips the animation.
 */
package com.quanetia.moodtalker.travel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.hide
import com.quanetia.moodtalker.travel.databinding.MdrTravelDialogTravelEndBinding
import com.quanetia.ui.isValid
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.chat.TravelEndEventBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TravelEndDialog : BaseVBDialogFrag<MdrTravelDialogTravelEndBinding>() {

    private val bodySize by lazy { getDp(265) }
    private val iconWidth by lazy { getDp(72) }

    private var travelInfo: TravelEndEventBean? = null

    private var dismissJob: Job? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrTravelDialogTravelEndBinding {
        return MdrTravelDialogTravelEndBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        var info: TravelEndEventBean? = null
        try {
            info = getCompatJson().fromJson(arguments?.getString("extras_arg"), TravelEndEventBean::class.java)
        } catch (e: Exception) { }
        info?.separateId.isNullOrEmpty() && return safeDismiss()
        travelInfo = info
        // The argument is dropped once read, so a later initData with the same arguments finds
        // nothing and dismisses.
        arguments?.remove("extras_arg")

        binding.asiBody.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg.resizeWidth(bodySize))
        binding.tvBrief.text = info?.content
        binding.ivMood.loadNetImage(info?.emoji.resizeWidth(iconWidth))
        binding.tvName.text = "${getUserInfo()?.nickName}" + "的" + info?.mood
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Back presses and outside touches are blocked, which leaves the button as the user's way
        // to close the dialog.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.btnReceive.setOnClickListener {
            dismiss()
        }
    }

    private fun goPicDetail(travelId: String?) {
        (travelId == null || !isAdded) && return
        navigation("/travel/picRecord") {
            withString("extras_arg", travelId)
        }
    }

    // Plays the leaving animation, then opens the picture record before closing
    override fun dismiss() {
        travelInfo?.separateId.isNullOrEmpty() && return super.dismiss()

        !isValid && return
        // While an animation job is running, repeated taps do nothing instead of restarting the
        // sequence.
        if (dismissJob?.isActive == true) {
            return
        }
        dismissJob?.cancel()
        dismissJob = lifecycleScope.launchWhenCreated {
            binding.btnReceive.alphaHide(0f, 500) {
                it.hide()
            }
            delay(300)
            binding.ivArrow.alphaHide(0f) { it.hide() }
            binding.sclDesc.alphaHide(0f) { it.hide() }
            binding.asiShine.openAssets("travel/dismiss.svga")
            delay(500)
            binding.asiBody.alphaHide(0f, 500) { it.hide() }
            // The delays total 2300 ms before navigation and the real dismiss run.
            delay(1500)
            goPicDetail(travelInfo?.separateId?.toString())
            super.dismiss()
        }
    }
}
