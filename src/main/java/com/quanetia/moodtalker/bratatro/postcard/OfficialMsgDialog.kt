/*
 * Shows one message as a postcard dialog, read from JSON stored in the fragment arguments under
 * "extras_data". initView sets the fixed visibility of the views, the bottom spacing from the
 * navigation bar insets, and the click handlers. initData parses the message and dismisses the
 * dialog if the message has no type; otherwise it reveals the card and fills it through
 * showLetter, which calls changeStyle to switch the layout depending on whether there is a
 * picture. Between onStart and onStop, a screenshot listener shows a toast with a fixed notice and
 * the current user's uuid.
 */
package com.quanetia.moodtalker.bratatro.postcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogPostcardBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.speech.SpeechMessageBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.picview.MdrPictureView
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.screenshot.ScreenShotHelper

class OfficialMsgDialog: BaseFillEdgeVBDialogFrag<MdrBratatroDialogPostcardBinding>() {
    /**
     * Created on the first onStart and then reused on every later start/stop cycle.
     */
    private var screenShotHelper: ScreenShotHelper? = null
    /**
     * Set only after a successful parse; the picture click handler reads it and does nothing while
     * it is null.
     */
    private var letterMsg: SpeechMessageBean? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        var msg: SpeechMessageBean? = null
        try {
            msg = getCompatJson().fromJson(arguments?.getString("extras_data"), SpeechMessageBean::class.java)
        } catch (e: Exception) {
            // an unparsable payload leaves msg null and the dialog is dismissed below
        }
        // Dismisses both when parsing failed (msg is null) and when the parsed message has a null
        // or empty type.
        if (msg?.type.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        letterMsg = msg
        // Removing the payload means a later initData on the same arguments finds nothing and
        // dismisses the dialog.
        arguments?.remove("extras_data")
        showContentView()
        showLetter(letterMsg)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.coerceAtLeast(20.getDp()).run {
                binding.clsPostcard.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = this@run + 40.getDp()
                }
            }
            // Returns the insets unchanged, so they continue on to the child views.
            insets
        }
        binding.ivTheme.setOnClickListener {
            letterMsg?.let { msg ->
                navigation("/picture_view/show_photo") {
                    withInt("extras_arg", 0)
                    withParcelable("extras_style", PhotoConfig(null, 12))
                    withCharSequenceArray("extras_data", arrayOf(msg.pushImg))
                }
            }
        }

        binding.ivTitle.gone()
        binding.clsCover.hide()
        binding.tvTitle.show()
        // The empty listener takes taps on the card, so they don't reach views beneath it.
        binding.clsPostcard.setOnClickListener { }
        binding.btnClose.setOnClickListener {
            safeDismiss()
            event("ZY0008")
        }
    }

    private fun showLetter(letter: SpeechMessageBean?) {
        letter ?: return
        val hasPicture = !letter.pushImg.isNullOrEmpty()
        changeStyle(hasPicture)
        if (hasPicture) {
            // Only reached when pushImg is non-empty; asks for the image scaled to 260dp wide.
            val resizeUrl = letter.pushImg.resizeWidth(260.getDp())!!
            binding.ivTheme.loadPicture(resizeUrl, 2f.getDp())
        }
        binding.tvTitle.text = letter.pushTitle
        binding.tvDate.text = TimeUtils.date2String(letter.pushTimestamp, "yyyy/MM/dd")
        binding.tvEggname.text = letter.senderName
        if (!letter.senderHeadImg.isNullOrEmpty()) {
            binding.ivEggavatar.layoutParams = binding.ivEggavatar.layoutParams.apply {
                // -1 is MATCH_PARENT, so a loaded avatar fills its container, while the fallback
                // drawable keeps the current size.
                width = -1
                height = -1
            }
            binding.ivEggavatar.loadImageSilent(letter.senderHeadImg.resizeWidth(20.getDp()))
        } else {
            binding.ivEggavatar.setImageResource(R.drawable.ic_talkheal_mark_postcard)
        }
        binding.tvPostcard.text = letter.pushContent
    }

    private fun showContentView() {
        binding.ivOpened.alpha = 1f
        binding.ivOpened.show()
        // The card fade-in waits until the fragment is resumed; the opened image and the close
        // button appear at once.
        lifecycleScope.launchWhenResumed {
            binding.clsPostcard.show()
            binding.clsPostcard.alphaShow(0f, 300L)
        }
        binding.btnClose.show()
        binding.btnSpeech.gone()
    }

    private fun changeStyle(pic: Boolean) {
        binding.flTheme.isVisible = pic
        binding.spaceCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The card is taller with a picture: ratio 322:282 against 322:240 without one.
            dimensionRatio = if (pic) "322:282" else "322:240"
        }
        binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Without a picture the frame is hidden, so the title is anchored to the top spacer
            // instead.
            topToBottom = if (pic) R.id.fl_theme else R.id.space_top
        }
    }

    override fun onStart() {
        super.onStart()
        // Listening is active only while the dialog is started; onStop stops it.
        startScreenShotListener()
    }

    private fun startScreenShotListener() {
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        }
        screenShotHelper?.run {
            setListener {
                ToastUtils.showToast("内容由AI生成，请勿非法传播\n${getUserInfo()?.uuid}")
            }
            startListen()
        }
    }

    override fun onStop() {
        super.onStop()
        screenShotHelper?.stopListen()
    }

    /**
     * attachToRoot is false, so the binding's root is not added to viewGroup here.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroDialogPostcardBinding {
        return MdrBratatroDialogPostcardBinding.inflate(inflater, viewGroup, false)
    }

}
