/*
 * A reward cell for the weekly sign-in. It inflates its layout into itself and fills it from a
 * WeekSignItemBean: the background, the icon, the amount text and status overlays that are shown
 * or hidden. Every child is found by its position, so the order of children in the layout file is
 * what links each field to its view.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.WeekSignItemBean

class SignRewardItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * These lazy lookups run only on first use, after init has inflated the layout. The first six
     * children must be in this order, and the first two must be an ImageView and a TextView, or
     * the casts fail.
     */
    private val ivIcon by lazy { getChildAt(0) as ImageView }
    private val tvNum by lazy { getChildAt(1) as TextView }
    private val vCover by lazy { getChildAt(2) }
    private val ivLock by lazy { getChildAt(3) }
    private val ivFinished by lazy { getChildAt(4) }
    private val ivReceived by lazy { getChildAt(5) }

    init {
        View.inflate(context, R.layout.mdr_record_item_sign_reward, this)
    }

    fun showReward(reward: WeekSignItemBean, showLock: Boolean = true) {
        // A signType of 2 gets the vip background. Any other value gets the normal background.
        if (reward.signType == 2) {
            this.setBackgroundResource(R.drawable.bg_record_sign_reward_vip)
        } else {
            this.setBackgroundResource(R.drawable.bg_record_sign_reward_normal)
        }
        ivIcon.setImageResource(
            if (reward.rewardType == 2) {
                R.drawable.ic_record_sign_reward_time
            } else {
                R.drawable.ic_record_sign_reward_bottle
            }
        )
        ivLock.run {
            // The lock appears only for status 0, and only when showLock is true.
            visibility = if (showLock && reward.status == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        tvNum.text = reward.rewardNum.toString()
        // Status 0 shows the cover and can show the lock. Status 1 shows only the finished mark.
        // Status 2 shows the cover and the received mark. Any other status hides all four
        // overlays.
        vCover.visibility = if (reward.status == 0 || reward.status == 2) {
            View.VISIBLE
        }else {
            View.GONE
        }
        ivFinished.visibility = if (reward.status == 1) {
            View.VISIBLE
        }else {
            View.GONE
        }
        ivReceived.visibility = if (reward.status == 2) {
            View.VISIBLE
        }else {
            View.GONE
        }
    }
}
