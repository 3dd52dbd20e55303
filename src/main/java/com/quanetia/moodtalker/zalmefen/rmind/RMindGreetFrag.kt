/*
 * Shows the greeting bubble for the game, using the RMindVM owned by the host activity: the
 * selected topic fills the title, and once resumed the voice text is typed into the bubble. When
 * the typing finishes, a polling loop keeps the bubble's scroll view at the bottom as the text's
 * line count grows.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindGreetBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RMindGreetFrag : BaseVBindingFrag<MdrZalmefenFragRmindGreetBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(RMindVM::class.java) }

    private val popViews: Array<View> by lazy {
        arrayOf(binding.ivPopArrow, binding.sclPop)
    }

    private var scrollJob: Job? = null
    private var textJob: Job? = null

////////////////////////////////////////////////
//region <生命周期 BaseVB>
////////////////////////////////////////////////

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pads the root's bottom by the navigation bar height, so the bubble is not drawn under
        // the system bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            root.updatePadding(bottom = navBarHeight)
            insets
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.topicSelected) {
            binding.tvTheme.text = it.topic
        }
        lifecycleScope.launchWhenResumed {
            showTextAnimation()
        }
    }
//endregion
////////////////////////////////////////////////
//region <功能函数 动画>
////////////////////////////////////////////////

    private var lastTextLines = -1

    private fun popScroll2Bottom() {
        // Cancelling first leaves at most one polling loop running.
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            if (isActive) {
                while (true) {
                    delay(240)
                    val lineCount = binding.tvPop.lineCount
                    // Scrolls only when the text wraps past two lines and the count has changed:
                    // for example counts 3, 3, 4 scroll on the first and third poll only.
                    if (lineCount > 2 && lineCount != lastTextLines) {
                        lastTextLines = binding.tvPop.lineCount
                        binding.sclPop.fullScroll(View.FOCUS_DOWN)
                    }
                    if (!isActive) {
                        return@launchWhenStarted
                    }
                }
            }
        }
    }

    private suspend fun showTextAnimation() {
        // voiceContent must be set before the fragment resumes, because text!! below throws on
        // null.
        val text = viewModel.voiceContent.value
        // The bubble views fade in only on the first run; later calls find them visible and skip
        // straight to the text.
        if (popViews.first().visibility != View.VISIBLE) {
            popViews.forEach {
                it.visibility = View.VISIBLE
                it.alphaShow(0f)
            }
        }
        textJob?.cancel()
        textJob = textWalkAnim(text!!, binding.tvPop)
        // Waits for the typing animation to finish, so the scroll loop starts only after the full
        // text is laid out.
        textJob?.join()
        popScroll2Bottom()
    }

//endregion
////////////////////////////////////////////////
//region <其他 Code>
////////////////////////////////////////////////

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrZalmefenFragRmindGreetBinding {
        return MdrZalmefenFragRmindGreetBinding.inflate(inflater, container, false)
    }

//endregion
}
