/*
 * Drives banner autoplay on the main looper. start queues a delayed message, and each time it
 * fires the handler moves the ViewPager one page forward and queues the next message, until stop
 * removes the pending one. The ViewPager is held only weakly, so a collected pager simply ends the
 * loop.
 */
package com.quanetia.xindao.feature.views.banner

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

class BannerHandler(viewPager: ViewPager, loopTime: Long) :
    Handler(Looper.getMainLooper()) {

    private val mDuration: Long
    private val mBannerRef: WeakReference<ViewPager>

    init {
        // loopTime is given in seconds, so 4 becomes a 4000 ms delay.
        mDuration = loopTime * 1000
        mBannerRef = WeakReference(viewPager)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_CHANGE_SELECTION -> {
                val bannerViewPager = mBannerRef.get() ?: return
                val adapter = bannerViewPager.adapter ?: return
                val count = adapter.count
                if (count <= 0) return
                val currentItem = bannerViewPager.currentItem
                if (currentItem == Int.MAX_VALUE) {
                    bannerViewPager.currentItem = currentItem % count
                    return
                }
                // Only one pending step is kept at a time, and a pager with fewer than two pages
                // is not advanced.
                if (!hasMessages(MSG_CHANGE_SELECTION) && count >= 2) {
                    bannerViewPager.currentItem = currentItem + 1
                    sendEmptyMessageDelayed(MSG_CHANGE_SELECTION, mDuration)
                }
            }
        }
    }

    /**
     * 开始轮播
     */
    fun start() {
        removeMessages(MSG_CHANGE_SELECTION)
        sendEmptyMessageDelayed(MSG_CHANGE_SELECTION, mDuration)
    }

    /**
     * 停止轮播
     */
    fun stop() {
        removeMessages(MSG_CHANGE_SELECTION)
    }

    companion object {

        const val MSG_CHANGE_SELECTION = 1

    }
}
