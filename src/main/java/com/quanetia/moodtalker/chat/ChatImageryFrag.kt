/*
 * Shows one chat participant's illustrated figure, nickname and a scene cover image, all driven by
 * observable streams on a ChatMsgVM shared through the host activity. The fragment's tag decides
 * the side: "self" mirrors the figure, pins the cover right and picks the self user and self
 * cover, while any other tag picks the other user and enables a tap that opens a dialog through
 * the router. Soft keyboard and face panel state feed toggleVisible, which fades the whole view
 * out while either panel is open and shows it again once both are closed.
 */
package com.quanetia.moodtalker.chat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.chat.databinding.MdrChatFragImageryBinding
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.feature.views.guide.listener.AnimationListenerAdapter
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * @Desc 会话场景插画
 */
class ChatImageryFrag : BaseVBindingFrag<MdrChatFragImageryBinding>() {

    /**
     * Obtained from rootActivity, so every fragment in this activity reads and writes the same
     * instance.
     */
    private val viewModel: ChatMsgVM by lazy {
        rootActivity.getViewModel(ChatMsgVM::class.java)
    }

    private val bodySize by lazy {
        getDp(186)
    }
    /**
     * Last hide flag passed to toggleVisible; it is null until the first call, so the first value
     * always goes through.
     */
    private var lastShow: Boolean? = null
    private var visibleJob: Job? = null
    /**
     * Last cover URL requested; it is reset to null when there is no cover or a load fails, so the
     * same URL can load again later.
     */
    private var lastWeather: String? = null

    private val alphaAnim by lazy { AlphaAnimation(1f, 0f) }

    private fun isSelf() = tag == "self"

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrChatFragImageryBinding {
        return MdrChatFragImageryBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.chatDetail) { chatData ->
            val userId = getUserInfo()?.id.orEmpty()
            val user = if (isSelf()) chatData?.selfUser(userId) else chatData?.otherUser(userId)
            binding.asiUser.openFromUrl(
                user?.dynamicImg,
                user?.fullImg.resizeWidth(bodySize)
            )
            binding.tvNickname.text = user?.nickname
        }
        observe(viewModel.softInputShow) {
            // Each observer ORs its own new value with the other stream's current value. For
            // example, the keyboard closing while the face panel is open still gives true, and the
            // view stays hidden.
            toggleVisible(it == true || viewModel.faceInputShow.value == true)
        }
        observe(viewModel.faceInputShow) {
            toggleVisible(it == true || viewModel.softInputShow.value == true)
        }
        observe(viewModel.curScene) {
            showImageryCover(it)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.flUser.scaleX = if (isSelf()) -1f else 1f
        binding.asiCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = if (!isSelf()) 0f else 1f
        }
        binding.clickMen.setOnClickListener {
            if (!isSelf()) {
                viewModel.chatDetail.value?.meetInfo?.let { meetInfo ->
                    val route = ARouter.getInstance().build("/bratatro/impressMeet").navigation()
                    if (route == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /bratatro/impressMeet, target=" + DialogFragmentProvider::class.java.name
                        )
                    }
                    val factory = (route as DialogFragmentProvider?)!!
                    val dialog = factory.create(this) {
                        putString("extras_data", meetInfo.toJson())
                        putInt("extras_style", 1)
                    } as BaseDialogFragment
                    dialog.showByFM(childFragmentManager)
                }
            }
        }
    }

    private fun showImageryCover(scene: EnvSceneBean?) {
        val cover = scene?.coverImage(isSelf())
        // A missing or empty cover restores the figure to full scale and clears the cover
        // drawable.
        if (cover.isNullOrEmpty()) {
            lastWeather = null
            binding.asiUser.scaleX = 1f
            binding.asiUser.scaleY = 1f
            binding.asiCover.setImageResource(0)
            return
        } else {
            // While a cover is shown, the figure is drawn at 0.89 of its size.
            binding.asiUser.scaleX = 0.89f
            binding.asiUser.scaleY = 0.89f

            // For the same cover, the scale is still applied above but the image is not reloaded.
            if (lastWeather == cover) return
            lastWeather = cover
            // The cover stays transparent until the load callback reports success.
            binding.asiCover.alpha = 0f
            // -1 signals a failed load; anything else reveals the cover
            binding.asiCover.openFromUrl(cover, onResult = {
                if (it == -1) {
                    lastWeather = null
                } else {
                    binding.asiCover.alpha = 1f
                }
            })
        }
    }

    private fun toggleVisible(hide: Boolean) {
        // Repeated emissions with the same flag return here, so a running fade is not restarted.
        if (lastShow == hide) return
        lastShow = hide
        visibleJob?.cancel()
        // The previous job is cancelled, so only the latest request runs. Showing waits 160 ms
        // against 10 ms for hiding, so closing and reopening a panel within 160 ms cancels the
        // show and never reveals the view.
        visibleJob = lifecycleScope.launchWhenResumed {
            delay(if (hide) 10L else 160L)
            if (hide) {
                // A view that is already invisible needs no fade.
                if (mRootView?.isVisible == false) return@launchWhenResumed
                mRootView?.clearAnimation()
                alphaAnim.duration = 300
                // alphaAnim is reused, so its listener is set again on each hide to call hide()
                // when the 300 ms fade from opaque to transparent ends.
                alphaAnim.setAnimationListener(object : AnimationListenerAdapter() {
                    override fun onAnimationEnd(animation: Animation) {
                        mRootView?.hide()
                    }
                })
                mRootView?.startAnimation(alphaAnim)
            } else {
                // Dropping the listener first keeps a cleared fade from hiding the view again.
                alphaAnim.setAnimationListener(null)
                mRootView?.clearAnimation()
                mRootView?.show()
            }
        }
    }
}
