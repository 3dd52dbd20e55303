/*
 * Shows a key-question panel driven by a SpeechVM shared across the host activity. One observer
 * reveals or hides the panel as keyQuestion changes. Another fades the panel's parent out while
 * the game menu is open and back in when it closes. Revealing runs as steps held in showJob: the
 * panel animation, the header image fade-in, a 300 ms pause, then the text typed out.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import app.bratatro.binding.KeyQuestionBinding
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.image.loadImageSilent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class KeyQuestionFrag : BaseVBindingFrag<KeyQuestionBinding>() {

    /**
     * Obtained through rootActivity, so fragments of that activity share the same keyQuestion and
     * openGameMenu values.
     */
    private val viewModel: SpeechVM by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.keyQuestion, object : PrimitiveObserver<Pair<Int, IMTalkHealBody>?>() {
            override fun onValueChanged(oldOne: Pair<Int, IMTalkHealBody>?, newOne: Pair<Int, IMTalkHealBody>?) {
                // Only the bodies are compared, so a change of the Int alone with the same body is
                // ignored.
                if (oldOne?.second == newOne?.second) return
                // Only type 2 with a non-empty body is shown; any other value, null included,
                // dismisses the panel.
                if (newOne == null || newOne.first != 2
                    || newOne.second.isNullOrEmpty()
                ) {
                    animDismiss()
                    return
                }
                animShow(newOne.second)
            }
        })

        observe(viewModel.openGameMenu, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne == newOne) return
                // When hiding, hide() is called only after the fade ends; when showing, VISIBLE is
                // set first so the fade-in can be seen.
                val parent = binding.root.parent as? View

                if (newOne) {
                    if (parent?.visibility == View.VISIBLE) {
                        parent.alphaHide(0f) { parent.hide() }
                    }
                } else {
                    if (parent?.visibility != View.VISIBLE) {
                        parent?.visibility = View.VISIBLE
                        parent?.alphaShow(0f)
                    }
                }
            }
        })
    }

    private var showJob: Job? = null
    private fun animShow(text: IMTalkHealBody) {
        // While the panel is already visible, a newly arriving body does not replace the text.
        if (binding.tsaContent.visibility == View.VISIBLE) return
        binding.tvQuestion.text = null
        binding.tsaContent.visibility = View.VISIBLE
        binding.tsaContent?.clearAnimation()
        val showDur = binding.tsaContent.showAnim()
        binding.ivHeader.alpha = 0f
        binding.ivHeader.loadImageSilent(viewModel.eggInfo.value?.markImg)
        // Cancelling the previous run keeps two typing animations from writing into tvQuestion at
        // once.
        showJob?.cancel()
        showJob = lifecycleScope.launchWhenResumed {
            delay(showDur)
            withContext(Dispatchers.Main) {
                binding.ivHeader.alphaShow(0f) { view ->
                    view.alpha = 1f
                }
            }
            delay(300)
            this@KeyQuestionFrag.textWalkAnim(text.data ?: "", binding.tvQuestion, 0L)
        }
    }

    private fun animDismiss() {
        // Cancelling showJob stops a header fade or typing still pending from animShow.
        if (binding.tsaContent.visibility != View.VISIBLE) return
        showJob?.cancel()
        binding.tsaContent.alphaHide(0f) { it.visibility = View.GONE }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): KeyQuestionBinding =
        KeyQuestionBinding.inflate(inflater, viewGroup, false)

}
