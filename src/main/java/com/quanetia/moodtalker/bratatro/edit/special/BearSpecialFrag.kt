/*
 * Runs a fixed, timed farewell sequence in a coroutine on the fragment's lifecycle scope once its
 * data is initialized. First it shows the user's image. It then plays one action animation four
 * times at different offsets around that image and a second one-shot animation, and finally posts
 * an end event. The view model comes from the host activity, so the action list and the end event
 * are shared with whatever else uses that activity.
 */
package com.quanetia.moodtalker.bratatro.edit.special

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import app.bratatro.binding.HealSpecialBearBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.service.cache.goodByeAction
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//熊告别动画
class BearSpecialFrag : BaseVBindingFrag<HealSpecialBearBinding>() {

    private val bodySize by lazy { getDp(186) }

    /**
     * Lazy, so the host activity is only touched once the sequence first reads it, after the
     * fragment is attached.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    /**
     * Null while the list is not yet loaded; the lookups below then yield null and every
     * openFromUrl call receives null URLs.
     */
    fun getSkinActionList(): List<HealingSkinActionBean>? = viewModel.eggActionList.value

    private fun showContentAnim() {
        lifecycleScope.launch {
            // Both entries are looked up once, before any delay, so all four plays reuse the same
            // entry even if the list changes meanwhile.
            val byeBearAnim = getSkinActionList()?.goodByeAction("bye_bear")
            val rainbowAnim = getSkinActionList()?.goodByeAction("rainbow")
            delay(360)
            binding.asiUser.openFromUrl(
                getUserInfo()?.dynamicImg,
                getUserInfo()?.fullImg.resizeWidth(bodySize)
            )

            delay(360)
            binding.asiCan.setLoops(1)
            // Offsets are fractions of the user view's measured size, e.g. a 200 px wide view
            // gives a 74 px shift; if it is not yet measured they are 0.
            binding.asiCan.translationY = binding.asiUser.measuredHeight * 0.37f
            binding.asiCan.translationX = binding.asiUser.measuredWidth * 0.37f
            binding.asiCan.scaleX = 1f
            binding.asiCan.openFromUrl(byeBearAnim?.fileUrl, byeBearAnim?.previewUrl)
            delay(1360)
            // Clears the finished play before it is repositioned; this move places it upper-left
            // and mirrors it via scaleX -1.
            binding.asiCan.setImageResource(0)
            binding.asiCan.translationY = binding.asiUser.measuredHeight * -0.24f
            binding.asiCan.translationX = binding.asiUser.measuredWidth * -0.37f
            binding.asiCan.scaleX = -1f
            binding.asiCan.openFromUrl(byeBearAnim?.fileUrl, byeBearAnim?.previewUrl)
            delay(1360)
            binding.asiCan.setImageResource(0)
            binding.asiCan.translationY = binding.asiUser.measuredHeight * -0.37f
            binding.asiCan.translationX = binding.asiUser.measuredWidth * 0.37f
            binding.asiCan.scaleX = 1f
            binding.asiCan.openFromUrl(byeBearAnim?.fileUrl, byeBearAnim?.previewUrl)
            delay(1360)
            binding.asiCan.setImageResource(0)
            binding.asiCan.translationY = binding.asiUser.measuredHeight * 0.37f
            binding.asiCan.translationX = binding.asiUser.measuredWidth * -0.37f
            binding.asiCan.scaleX = -1f
            binding.asiCan.openFromUrl(byeBearAnim?.fileUrl, byeBearAnim?.previewUrl)
            delay(1300)
            binding.asiCan.setImageResource(0)
            binding.asiRainbow.setLoops(1)
            binding.asiRainbow.openFromUrl(rainbowAnim?.fileUrl, rainbowAnim?.previewUrl)
            viewModel.changeImageryLoc(12)
            delay(1_000)
            // Posted only after the whole sequence; cancelling the scope first means it is never
            // sent.
            viewModel.specialAnimEnd.postEvent(true)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        showContentAnim()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = HealSpecialBearBinding.inflate(inflater, viewGroup, false)

}
