/*
 * Renders one reward slot on a timeline as a box, a live countdown, a selected media icon or a
 * greyed box, chosen by showGiftItem from the gift's receive code and the unReach flag.
 * showGiftItem stores the gift in recGift, which showCountdown reads on each tick of the
 * CountDownTimer it starts. The timer is cancelled whenever a new gift is bound and when the view
 * leaves the window.
 */
package com.quanetia.moodtalker.recommend.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.recommend.R
import com.quanetia.util.toTenStr
import com.quanetia.xindao.entity.recommend.RecGiftBean
import com.quanetia.xindao.route.util.getTimeProvider

class TimelineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val ivBack by lazy { getChildAt(0) as ImageView }
    private val ivSelected by lazy { getChildAt(1) }
    private val tvTime by lazy { getChildAt(2) as TextView }

    /**
     * Set by showGiftItem; showCountdown returns early while it is null.
     */
    internal var recGift: RecGiftBean? = null
    /**
     * Receives the bound gift when the countdown ends, either from the timer's onFinish or from
     * showCountdown seeing a negative remainder.
     */
    var onCountdownEnd: ((RecGiftBean?) -> Unit)? = null

    private var countDown: CountDownTimer? = null

    init {
        inflate(context, R.layout.mdr_recommend_item_timeline, this)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun showCountdown() {
        val recGift = recGift ?: return
        // Remaining milliseconds until unLockTime, measured in server time; a null unLockTime
        // yields 0.
        val countTime = (recGift.unLockTime ?: getTimeProvider().getServerTime()) - getTimeProvider().getServerTime()

        if (countTime < 0L) {
            countDown?.cancel()
            onCountdownEnd?.invoke(recGift)
            return
        }

        // Recomputed from server time rather than from the timer's millisUntilFinished; for
        // example, 125000 ms gives 125 s, so min is 2 and sec is 5, each formatted with toTenStr.
        val totalSeconds = countTime / 1000
        val min = totalSeconds / 60
        val sec = totalSeconds % 60
        tvTime.text = "${min.toTenStr()}:${sec.toTenStr()}"
    }

    fun changeSelected(selected: Boolean) {
        ivBack.apply {
            // Unselected items shrink to 0.67 of full size on both axes.
            scaleY = if (selected) 1f else 0.67f
            scaleX = if (selected) 1f else 0.67f
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from updating the label and calling back once the view is off screen.
        countDown?.cancel()
    }

    fun showGiftItem(gift: RecGiftBean, unReach: Boolean) {
        recGift = gift
        // Cancels the timer from any earlier binding so that a reused view does not keep counting
        // down for the previous gift.
        countDown?.cancel()
        // An unreached slot always shows the plain box, whatever its receive code.
        if (unReach) {
            tvTime.gone()
            ivSelected.gone()
            ivBack.setBackgroundResource(R.drawable.bg_rec_timeline_item)
            ivBack.setImageResource(R.drawable.ic_rec_box)
            return
        }
        when (gift.receive) {
            0 -> {              //  宝箱 + 倒计时
                ivSelected.gone()
                tvTime.show()
                ivBack.setBackgroundResource(R.drawable.bg_rec_timeline_item)
                ivBack.setImageResource(R.drawable.ic_rec_box)
                countDown?.cancel()
                val countTime = (gift.unLockTime ?: getTimeProvider().getServerTime()) - getTimeProvider().getServerTime()
                // Ticks every second for countTime ms, and each tick refreshes the label from
                // server time.
                countDown = object : CountDownTimer(countTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        showCountdown()
                    }

                    override fun onFinish() {
                        onCountdownEnd?.invoke(recGift)
                    }
                }
                countDown?.start()
            }
            1 -> {              //  宝箱
                tvTime.gone()
                ivSelected.gone()
                ivBack.setBackgroundResource(R.drawable.bg_rec_timeline_item)
                ivBack.setImageResource(R.drawable.ic_rec_box)
            }
            2 -> {              //  选中框  不同的icon 书，歌，电影
                tvTime.gone()
                ivSelected.show()
                ivBack.setBackgroundResource(R.drawable.bg_rec_timeline_item)
                ivBack.setImageResource(
                    when (gift.type) {
                        "BOOK" -> R.drawable.ic_rec_book
                        "MOVIE" -> R.drawable.ic_rec_film
                        "MUSIC" -> R.drawable.ic_rec_music
                        else -> 0
                    }
                )
            }
            else -> {           //  置灰  无时间
                // Any receive code other than 0, 1 or 2 lands here and shows disabled artwork with
                // no time label.
                tvTime.gone()
                ivSelected.gone()
                ivBack.setBackgroundResource(R.drawable.bg_rec_timeline_item_disable)
                ivBack.setImageResource(R.drawable.ic_rec_box_disable)
            }
        }
    }
}
