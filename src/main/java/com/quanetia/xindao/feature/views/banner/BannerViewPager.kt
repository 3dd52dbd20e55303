/*
 * A ViewPager that autoplays its pages through a BannerHandler. It reads the loop and switch times
 * from XML attributes and installs a BannerScroller built from the switch time. Autoplay starts
 * when the view is attached to a window or when a touch ends. It stops on detach or when a finger
 * goes down, so it pauses while the user is touching.
 */
package com.quanetia.xindao.feature.views.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.quanetia.ui.parseAttrs
import com.quanetia.xindao.feature.views.R

class BannerViewPager @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : ViewPager(context, attr) {

    /**
     * 默认轮播时间
     */
    private var loopTime = 4L

    /**
     * 切换时长
     */
    private var switchTime = 1

    /**
     * The handler is created on first use with the loopTime of that moment, so calling setLoopTime
     * after autoplay has begun does not change the delay.
     */
    private val bannerHandler: BannerHandler by lazy {
        BannerHandler(this, loopTime)
    }

    lateinit var mContext: Context

    init {
        mContext = context
        initAttributeSet(attr)
        // This runs after the attributes are read, so the scroller gets the configured switchTime
        // rather than the field's default.
        settingViewPager(switchTime)
    }

    private fun initAttributeSet(attr: AttributeSet?) {
        R.styleable.BannerViewPager.parseAttrs(mContext, attr) {
            loopTime = getInteger(R.styleable.BannerViewPager_loopTime, 5).toLong()
            switchTime = getInteger(R.styleable.BannerViewPager_switchTime, 1)
        }

    }

    private fun settingViewPager(switchTime: Int) {
        val bannerScroller = BannerScroller(mContext, switchTime)
        bannerScroller.initViewPagerScroll(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> start()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * 停止轮播
     */
    fun stop() {
        bannerHandler.stop()
    }

    /**
     * 设置轮播频率
     *
     * @param loopTime 轮播时间（秒）
     */
    fun setLoopTime(loopTime: Long) {
        this.loopTime = loopTime
    }

    fun getLoopTime(): Long {
        return loopTime
    }

    fun setSwitchTime(switchTime: Int) {
        this.switchTime = switchTime
    }

    fun getSwitchTime(): Int {
        return switchTime
    }

    /**
     * 开始轮播
     */
    fun start() {
        bannerHandler.start()
    }

}
