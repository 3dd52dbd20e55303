/*
 * Draws the header of a travel detail screen from the DetailVM travelDetail state. When the status
 * is "END", it shows a static record image, hides the avatar and both map layers, and cancels the
 * scroll animation. For any other status it shows the avatar and two map strips and starts an
 * endless linear scroll. initView works out the header height and the scroll distance from the
 * screen width, and startLoopAnim needs that scrollWidth. Tapping the avatar opens a routed dialog
 * that gets the latest meet as JSON.
 */
package com.quanetia.moodtalker.travel.detail

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.animator.SafeUpdateListener
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.travel.R
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragDetailHeaderBinding
import com.quanetia.util.dp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfo
import org.kodein.di.instance

class DetailHeaderFrag : BaseVBindingFrag<MdrTravelFragDetailHeaderBinding>() {

    /**
     * This is the width the full body image is resized to before it is loaded into the avatar
     * view.
     */
    private val bodySize by lazy { 186.dp }

    private val pWidth by lazy { phoneScreenWidth() }

    private var headerHeight = 0f

    private var scrollWidth = 0f // 动画距离

    private var startPos = 0f // 上一开始动画的位置

    /**
     * A single looping animator is kept so the "END" state can cancel it and a later restart can
     * resume from its last value.
     */
    private var scrollAnim: ValueAnimator? = null

    private val viewModel by lazy { rootActivity.getViewModel(DetailVM::class.java) }
    private val latestMeet by getAppKodein().instance<Store<SpeechMeetInfo>>("LatestSpeechMeet")

    private val scrollAnimListener by lazy {
        // With a screen width of 1080, scrollWidth is 3516.48 and shift is 2436.48. At animValue
        // 0, bgMap sits at 0 and bgNext at 1758.24 - 2.
        SafeUpdateListener<Float>(this) {
            // 如果直接过大
            val animValue = if (it > scrollWidth) {
                it - scrollWidth
            } else {
                it
            }
            val shift = scrollWidth - pWidth
            val firstTime = scrollWidth / 2f
            // Past shift, the map's right end would enter the screen, so the map is moved a whole
            // scrollWidth right. For example, at 2500 it gives 3516.48 - 2500 - 4 = 1012.48.
            if (animValue > shift) {
                binding.bgMap.translationX = -animValue + scrollWidth - 4
            } else {
                binding.bgMap.translationX = -animValue
            }
            binding.bgNext.translationX = firstTime - animValue - 2
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.travelDetail) {
            // Image resources are set to 0 as well as hidden, so the large strips are released
            // while the record image shows.
            if (it?.status == "END") {
                binding.ivHeader.setImageResource(R.drawable.bg_travel_header_record)
                binding.asiUser.setImageResource(0)
                binding.asiUser.visibility = View.GONE
                scrollAnim?.cancel()
                binding.bgMap.visibility = View.GONE
                binding.bgMap.setImageResource(0)
                binding.bgNext.visibility = View.GONE
                binding.bgNext.setImageResource(0)
            } else {
                binding.bgMap.visibility = View.VISIBLE
                binding.bgMap.setImageResource(R.drawable.bg_travel_header_map_pre)
                binding.bgNext.visibility = View.VISIBLE
                binding.bgNext.setImageResource(R.drawable.bg_travel_header_map_after)
                binding.asiUser.visibility = View.VISIBLE
                binding.asiUser.openFromUrl(
                    getUserInfo()?.walkDynamicImg,
                    getUserInfo()?.fullImg.resizeWidth(bodySize)
                )
                startLoopAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 头图按 375:190 比例铺满屏宽，地图长图在该高度下宽 1221
        headerHeight = (pWidth*190)/375f
        // That gives 547.2 * 1221 / 190 = 3516.48 px, the distance of one loop.
        scrollWidth = (headerHeight*1221)/190f

        binding.asiUser.setOnClickListener {
            // If there is no latest meet, the tap does nothing.
            latestMeet.value?.apply {
                val provider = ARouter.getInstance().build("/bratatro/impressMeet").navigation()
                if (provider == null) {
                    Log.e(
                        "aRoute",
                        "route not found: /bratatro/impressMeet, target=" + DialogFragmentProvider::class.java.name
                    )
                }
                ((provider as DialogFragmentProvider?)!!.create(this@DetailHeaderFrag) {
                    putString("extras_data", this@apply.toJson())
                    putInt("extras_style", 1)
                } as BaseDialogFragment).showByFM(childFragmentManager)
            }
        }
    }

    /**
     * The detail observer can fire many times, and the isRunning check stops each update from
     * restarting the loop.
     */
    private fun startLoopAnim() {
        if (scrollAnim?.isRunning != true) {
            scrollAnim?.cancel()
            // The old animator's last value is reused, so the map continues from where it stopped
            // instead of jumping back to 0.
            startPos = scrollAnim?.animatedValue as? Float ?: 0f
            scrollAnim = ValueAnimator.ofFloat(startPos, startPos + scrollWidth).apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                // The duration is 32 ms per pixel, so 3516.48 px takes 112527 ms for each cycle.
                duration = (scrollWidth * 32).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener(scrollAnimListener)
            }
            scrollAnim?.start()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrTravelFragDetailHeaderBinding {
        return MdrTravelFragDetailHeaderBinding.inflate(inflater, viewGroup, false)
    }
}
