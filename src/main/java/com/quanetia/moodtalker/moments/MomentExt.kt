/*
 * Extension helpers for the moments feature: they add an inline VIP badge to spannable text, gate
 * commenting and self-talk publishing, classify a timestamp into a time-of-day period, and keep a
 * row of egg animations in step with a list of ids. The two gating checks read
 * UserMomentLimitMetaBean from a Kodein store. They block on a zero allowance first, showing a VIP
 * notice or a non-VIP upsell dialog, and then on a cooldown end time later than the server time,
 * shown as a toast. getTimePeriod writes to one lazily created Calendar and resets its timezone
 * and time on every call.
 */
package com.quanetia.moodtalker.moments

import org.kodein.di.instance
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.quanetia.cookielib.app
import com.quanetia.cookielib.livedata.Store
import com.quanetia.ui.textview.span.AlignCenterImageSpan
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.TimeProvider
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.timeProvider as routerTimeProvider
import com.quanetia.xindao.route.util.userVipTime
import java.util.Calendar
import java.util.TimeZone

/**
 * Appends a space, a one-character placeholder drawn as a 14dp centred image, and a closing space.
 * If the drawable fails to load, only the two spaces are appended. A null context falls back to
 * app.
 */
fun SpannableStringBuilder.addVipMark(context: Context? = null, lineHeight: Int) {
    append(" ")
    ContextCompat.getDrawable(context ?: app, R.drawable.ic_moments_vip_mark)?.let {
        val start = length
        // The image span replaces this "*", because the span covers exactly start until the new
        // length.
        append("*")
        it.setBounds(0, 0, 14.dp, 14.dp)
        setSpan(
            AlignCenterImageSpan(it, lineHeight),
            start,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    append(" ")
}

/**
 * Returns true when commenting is blocked, after showing a dialog or toast, and false when it is
 * allowed. A missing store value counts as a zero allowance, so it always blocks with a dialog.
 */
fun Fragment.checkCanMomentComment(): Boolean {
    val userMomentStore by appKodein.instance<Store<UserMomentLimitMetaBean>>("User@UserMomentLimitStore")
    val momentLimitBean = userMomentStore.value
    val allowedCount = momentLimitBean?.allowedCommentCount ?: 0
    when {
        // VIP users get a single-button notice. Other users get an upsell dialog whose action
        // launches recharge.
        allowedCount < 1 -> {
            //非Pro,弹出开通Pro的邀请框
            if (userVipTime.value.isVip()) {
                ProMomentErrorDialog(
                    requireContext(),
                    "今天的回复额度用完啦",
                    "明天再来吧！",
                    leftTextStr = "歇一会",
                    singleBtn = true
                ).show()
            } else {
                val content = SpannableStringBuilder().apply {
                    append("开通")
                    val start = length
                    append("林间Pro版")
                    setSpan(
                        ForegroundColorSpan(0xFFEC9638.toInt()),
                        start,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append("，畅快碎碎念")
                }
                MomentErrorDialog(requireContext(), "今天回复额度不够啦！", content) {
                    launchConfRecharge(activity)
                }.show()
            }
            return true
        }
        (momentLimitBean?.commentCooldownEndTime ?: 0L) > routerTimeProvider.serverTime -> {
            ToastUtils.showToast("碎碎念发送太快啦，歇一会吧")
            return true
        }
        else -> return false
    }
}

/**
 * getTimePeriod overwrites the timezone and time of this single instance on each call.
 */
val defaultCalendar: Calendar by lazy { Calendar.getInstance() }

fun TimePeriod?.isDusk(): Boolean {
    return this == TimePeriod.Dusk
}

fun TimePeriod?.isNight(): Boolean {
    if (this == null) return false
    // Compares the type values, so the result depends on how TimePeriod orders them. Null is never
    // night.
    return type > TimePeriod.Dusk.type || type < TimePeriod.Morning.type
}


//获取对应的时间段
fun Long?.getTimePeriod(timezone: String? = null): TimePeriod? {
    this ?: return null
    if (!timezone.isNullOrEmpty()) {
        // The calendar is shared, so each call sets the timezone it needs; no timezone means the
        // device's local zone.
        defaultCalendar.timeZone = TimeZone.getTimeZone(timezone)
    } else {
        defaultCalendar.timeZone = TimeZone.getDefault()
    }
    //设置UTC时间戳
    defaultCalendar.timeInMillis = this
    val hour = defaultCalendar.get(Calendar.HOUR_OF_DAY)
    val minute = defaultCalendar.get(Calendar.MINUTE)
    // Encodes the time as HHMM. For example, 17:45 becomes 1745, which is below 1900, so it is
    // Dusk. 04:00 is 400, which gives ZeroDark, and 04:01 is 401, which gives Dawn.
    val current = hour * 100 + minute
    return when {
        current < 401 -> TimePeriod.ZeroDark
        current < 530 -> TimePeriod.Dawn
        current < 1200 -> TimePeriod.Morning
        current < 1230 -> TimePeriod.Noon
        current < 1400 -> TimePeriod.Midday
        current < 1730 -> TimePeriod.AfterNoon
        current < 1900 -> TimePeriod.Dusk
        current < 2300 -> TimePeriod.Night
        else -> TimePeriod.LateNight
    }
}

fun LinearLayout.showWaitingEggs(
    eggUids: List<String>?,
    defaultSize: Int = 80.dp,
    minMargin: Int = 6.dp,
    maxMargin: Int = 12.dp,
    itemHeight: Int = 0
) {
    if (eggUids == null) return
    //remove非PagAnimationView
    children.toList().forEach {
        if (it !is PagAnimationView) {
            removeView(it)
        }
    }
    val preCount = childCount
    val curCount = eggUids.size

    // Trims surplus views from the end. For example, 4 existing views and 2 ids lead to
    // removeViews(2, 2).
    if (preCount > curCount) {
        (preCount - curCount).takeIf { it > 0 }?.let {
            removeViews(curCount, it)
        }
    }

    val size = if (itemHeight > 0) itemHeight else defaultSize
    // More than two eggs get the smaller margin.
    val margin = if (eggUids.size > 2) minMargin else maxMargin
    // Index 0 takes the last id. Existing views at an index are reused as they are, so only newly
    // added views get the size and margin computed here.
    eggUids.reversed().forEachIndexed { index, eggUid ->
        var pagView = getChildAt(index) as? PagAnimationView
        if (pagView == null) {
            pagView = PagAnimationView(context)
            addView(
                pagView,
                LinearLayout.LayoutParams(size, size).also {
                    it.marginStart = margin
                    it.marginEnd = margin
                }
            )
        }
        // An asset that fails to open is only printed, and the view stays in place.
        try {
            pagView.loops = 0
            pagView.openAssets("moments/moment_bike_${eggUid}.pag")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Opens MomentPublishDialog only when the self-talk allowance is at least 1 and the cooldown has
 * passed; otherwise it shows a dialog or toast. It returns silently if the fragment has no
 * activity.
 */
fun Fragment.toPublishMoment() {
    val userMomentBalance by appKodein.instance<Store<UserMomentLimitMetaBean>>("User@UserMomentLimitStore")
    val balanceBean = userMomentBalance.value
    val balance = balanceBean?.allowedSelfTalkCount ?: 0
    when {
        balance < 1 -> {
            val vipTime by appKodein.instance<Store<SpeechBalanceBean>>("user@userVipTime")
            //非Pro,弹出开通Pro的邀请框
            if (vipTime.value.isVip()) {
                ProMomentErrorDialog(
                    activity ?: return,
                    "今天的碎碎念额度用完啦",
                    "明天再来吧",
                    leftTextStr = "歇一会",
                    singleBtn = true
                ).show()
            } else {
                val content = SpannableStringBuilder().apply {
                    append("开通")
                    val start = length
                    append("林间Pro版")
                    setSpan(
                        ForegroundColorSpan(0xFFEC9638.toInt()),
                        start,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append("，畅快碎碎念")
                }
                MomentErrorDialog(
                    activity ?: return,
                    "今天碎碎念的额度用完了",
                    content
                ) {
                    launchConfRecharge(activity)
                }.show()
            }
        }
        else -> {
            // The cooldown compares against the named server time provider, not the device clock.
            val timeProvider by appKodein.instance<TimeProvider>("server_time_provider")
            if ((balanceBean?.selfTalkCooldownEndTime ?: 0L) > timeProvider.serverTime) {
                ToastUtils.showToast("碎碎念发送太快啦，歇一会吧")
            } else {
                //允许发送短文本碎碎念
                MomentPublishDialog().show(activity ?: return)
            }
        }
    }
}

/**
 * Returns true for null or for a time more than 600000 ms before the device clock. A time exactly
 * 10 minutes ago gives false.
 */
fun Long?.afterTenMin(): Boolean {
    return if (this != null) {
        System.currentTimeMillis().minus(this) > 10 * 60 * 1000L
    } else true
}
