/*
 * Binds a list of diary records and emotion-report rows for a RecyclerView, picking one of two
 * layouts per item by view type. convert sends REPORT items to covertReport and all others to
 * covertRecord; the first record also fills a header strip of report rows through bindReportData,
 * which also opens a report dialog on tap. Two values kept in user storage, the last-read record
 * id and the last shown theme text, decide whether a record plays its staged entrance animation
 * and whether the theme label cross-fades. The adapter-wide itemAnimating flag lets only one such
 * animation run at a time, and when the list holds a single item the animation ends with a
 * full-screen guide overlay.
 */
package com.quanetia.moodtalker.record

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HealingDataProvider
import com.quanetia.moodtalker.bratatro.HomeThirdFrag
import com.quanetia.moodtalker.bratatro.report.ThreeReportDialog
import com.quanetia.storage.migrateUserValue
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.ui.lifecycleOwner
import com.quanetia.ui.startShakeAnim
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.HealingSimpleReportBean
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import com.quanetia.xindao.feature.base.adapter.NoEndLoadMoreView
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.chad.library.adapter.base.module.LoadMoreModule
import kotlinx.coroutines.delay
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import java.util.Calendar

/**
 * Both layouts bind SpeechSessionMetaBean items; the view type of each item selects which of the
 * two registered layouts is inflated.
 */
class SessionItemAdapter(private val owner: LifecycleOwner) :
    BaseMultiItemQuickAdapter<SpeechSessionMetaBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * Read from user storage on every access, so it reflects the id saved when the most recent
     * entrance animation began.
     */
    private val lastRead: String?
        get() = migrateUserValue("healRecord@lastRead", String::class.java)

    /**
     * Shared by all bound rows: true from the moment one record starts its entrance animation
     * until its coroutine ends, so another qualifying record bound meanwhile skips its own
     * animation.
     */
    private var itemAnimating: Boolean = false

    /**
     * One Calendar reused by getCurSunday, which overwrites its time on each call.
     */
    private val calendar by lazy { Calendar.getInstance() }

    /**
     * Theme text last written to storage; compared with themeText near the end of the animation to
     * decide whether the label cross-fades.
     */
    private val lastThemeText: String?
        get() = migrateUserValue("healRecord@lastTheme", String::class.java)

    /**
     * Theme for the first record's label; set from outside the adapter and stored as lastThemeText
     * on any bind made while no animation is running.
     */
    var themeText: String? = null

    init {
        // bindReportData also inflates this REPORT layout for each row of the first record's
        // header strip, so the same view ids are filled in both places.
        addItemType(REPORT, R.layout.mdr_record_item_diary_report)
        addItemType(SESSION, R.layout.mdr_record_item_diary)
    }

    /**
     * Fills one report row given only its root view, used for rows inside the first record's
     * header strip; views are looked up as nullable, so a missing id is skipped instead of
     * throwing. Unlike covertReport it also puts a click listener on ll_back that opens the
     * matching report dialog.
     */
    private fun bindReportData(itemView: View, data: HealingSimpleReportBean) {
        val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        val tvDate: TextView? = itemView.findViewById(R.id.tv_date)
        val ivMark: ImageView? = itemView.findViewById(R.id.iv_mark)
        val llOffset: View? = itemView.findViewById(R.id.ll_offset)
        val tvOffset: TextView? = itemView.findViewById(R.id.tv_offset)

        val start = TimeUtils.date2String(data.reportStartTimestamp, "M/d")
        // The end date adds a fixed span to the start: 259,200,000 ms is three days for type 4,
        // and 604,800,000 ms is seven days for every other type. A null start falls back to 0 only
        // for the end date.
        val end = if (data.type == 4) {
            TimeUtils.date2String((data.reportStartTimestamp ?: 0L) + 259_200_000L, "M/d")
        } else {
            TimeUtils.date2String((data.reportStartTimestamp ?: 0L) + 604_800_000L, "M/d")
        }
        tvTitle?.setText(if (data.type == 4) "3日情绪报告" else "情绪周报")
        tvDate?.setText(" $start — $end ")
        ivMark?.setImageResource(if (data.type == 4) R.drawable.record_item_report_three else R.drawable.record_item_report_week)
        // A dayOffset above 1 shows the gap label with one subtracted, so a dayOffset of 3
        // displays 2 followed by the day suffix; null, 0 and 1 hide it.
        if ((data.dayOffset ?: 0) > 1) {
            llOffset?.visibility = View.VISIBLE
            tvOffset?.text = "${(data.dayOffset ?: 0) - 1}天"
        } else {
            llOffset?.visibility = View.GONE
        }
        itemView.findViewById<View>(R.id.ll_back)?.setOnClickListener {
            // Type 5 goes through the router to a dialog provider, passing the heal id wrapped in
            // a week-report detail as JSON; type 4 opens ThreeReportDialog with the raw heal id;
            // other types do nothing. Both paths need the current activity to be a
            // FragmentActivity, otherwise the tap is ignored.
            if (data.type == 5) {
                (itemView.context.getCurrentActivity() as? FragmentActivity)?.let {
                    ((ARouter.getInstance().build("/record/weeklyReportDialog").navigation() as DialogFragmentProvider).create(it) {
                        putString("extras_arg", HealingWeekReportDetail(data.healId).toJson())
                        putBoolean("extras_data", true)
                    } as BaseDialogFragment).show(it)
                }
            } else if (data.type == 4) {
                (itemView.context.getCurrentActivity() as? FragmentActivity)?.let {
                    ThreeReportDialog().apply {
                        arguments = Bundle().apply { putString("extras_arg", data.healId) }
                    }.show(it)
                }
            }
        }
    }

    /**
     * Fills a standalone REPORT row with the same title, date range, mark and gap label as
     * bindReportData, but sets no click listener; only the gap views are fetched as optional.
     */
    private fun covertReport(holder: BaseViewHolder, item: SpeechSessionMetaBean) {
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        val tvDate: TextView = holder.getView(R.id.tv_date)
        val ivMark: ImageView = holder.getView(R.id.iv_mark)
        val start = TimeUtils.date2String(item.reportStartTimestamp, "M/d")
        val end = if (item.type == 4) {
            TimeUtils.date2String((item.reportStartTimestamp ?: 0L) + 259_200_000L, "M/d")
        } else {
            TimeUtils.date2String((item.reportStartTimestamp ?: 0L) + 604_800_000L, "M/d")
        }
        tvTitle.setText(if (item.type == 4) "3日情绪报告" else "情绪周报")
        tvDate.setText(" $start — $end ")
        ivMark.setImageResource(if (item.type == 4) R.drawable.record_item_report_three else R.drawable.record_item_report_week)
        val llOffset: View? = holder.getViewOrNull(R.id.ll_offset)
        val tvOffset: TextView? = holder.getViewOrNull(R.id.tv_offset)
        if ((item.dayOffset ?: 0) > 1) {
            llOffset?.visibility = View.VISIBLE
            tvOffset?.text = "${(item.dayOffset ?: 0) - 1}天"
        } else {
            llOffset?.visibility = View.GONE
        }
    }

    /**
     * Fills a diary record row in three parts: header content for the first item only, the record
     * card, then either the entrance animation or a reset of every alpha. Holders are recycled, so
     * each branch sets visibility and alpha explicitly to keep state from an earlier item from
     * showing through.
     */
    private fun covertRecord(holder: BaseViewHolder, item: SpeechSessionMetaBean) {
        val tvTheme: TextView = holder.getView(R.id.tv_theme)
        val line: View = holder.getView(R.id.line)
        val arrow: View = holder.getView(R.id.arrow)
        val llCurWeek: View = holder.getView(R.id.ll_curweek)
        val tvCurDate: TextView = holder.getView(R.id.tv_curdate)
        val llHeader: LinearLayout = holder.getView(R.id.ll_header)
        val tvDate: TextView = holder.getView(R.id.tv_date)
        val llHour: View = holder.getView(R.id.ll_hour)
        val tvHour: TextView = holder.getView(R.id.tv_hour)
        val clsContent: View = holder.getView(R.id.cls_content)
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        val ivMood: ImageView = holder.getView(R.id.iv_mood)
        val ivStar: View = holder.getView(R.id.iv_star)
        val tvDaytime: TextView = holder.getView(R.id.tv_daytime)
        val tvContent: TextView = holder.getView(R.id.tv_content)
        val pic: ImageView = holder.getView(R.id.pic)
        val tvTag: TextView = holder.getView(R.id.tv_tag)
        val ivDelete: View = holder.getView(R.id.iv_delete)
        val tvAnswer: TextView = holder.getView(R.id.tv_answer)
        val ivAvatar: ImageView = holder.getView(R.id.iv_avatar)
        val tvAnswer1: TextView = holder.getView(R.id.tv_answer1)
        val tvAnswer2: TextView = holder.getView(R.id.tv_answer2)
        val llOffset: View = holder.getView(R.id.ll_offset)
        val tvOffset: TextView = holder.getView(R.id.tv_offset)

        // Subtracting headerLayoutCount gives the index among data items, so only the first record
        // shows the theme label, the arrow, the current-week marker and the report strip, and only
        // its timeline line starts 57dp lower.
        if (holder.bindingAdapterPosition - headerLayoutCount == 0) {
            tvTheme.visibility = View.VISIBLE
            arrow.visibility = View.VISIBLE
            (line.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = getDp(57) }.let { line.layoutParams = it }
            val curSunday = getCurSunday()
            // The current-week marker appears when the record starts after the Sunday midnight
            // that opens this week; its date is that Sunday plus seven days, which is the
            // following Sunday.
            llCurWeek.visibility = if (item.startTimestamp > curSunday) View.VISIBLE else View.GONE
            tvCurDate.text = TimeUtils.date2String(curSunday + 604_800_000L, " M/d ")
            llHeader.visibility = if (item.headerData.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            if (item.headerData.isNullOrEmpty().not()) {
                var index = 0
                item.headerData?.forEach {
                    // Reuse existing report rows, inflating only the missing ones
                    val reportView = llHeader.getChildAt(index)
                        ?: LayoutInflater.from(context).inflate(R.layout.mdr_record_item_diary_report, llHeader, false).also {
                            llHeader.addView(it, LinearLayout.LayoutParams(-1, -2))
                        }
                    bindReportData(reportView, it)
                    index++
                }
                // Leftover children from a longer earlier strip are removed; for example, 3
                // children and 2 reports remove one view starting at index 2.
                val childCount: Int = llHeader.getChildCount()
                if (childCount - index > 0) {
                    llHeader.removeViews(index, childCount - index)
                }
            }
        } else {
            // Rows other than the first undo everything the first-row branch may have set on a
            // recycled holder; the arrow is INVISIBLE rather than GONE, so it keeps its layout
            // space.
            tvTheme.visibility = View.GONE
            arrow.visibility = View.INVISIBLE
            (line.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = 0 }.let { line.layoutParams = it }
            llCurWeek.gone()
            llHeader.gone()
        }

        // An isSameDay of 1 swaps the date for the hour row; the date becomes INVISIBLE rather
        // than GONE, so its column keeps its width.
        tvDate.visibility = if (item.isSameDay != 1) View.VISIBLE else View.INVISIBLE
        llHour.visibility = if (item.isSameDay == 1) View.VISIBLE else View.GONE
        tvDate.text = TimeUtils.date2String(item.startTimestamp, "M/d")
        tvHour.text = TimeUtils.date2String(item.startTimestamp, "HH:mm")
        val offsetDay = item.dayOffset ?: 0
        if (offsetDay > 1) {
            llOffset.show()
            tvOffset.text = "${offsetDay - 1}天"
        } else {
            llOffset.gone()
        }
        // The title is the monologue or, when that is null, the summary; if the result is null or
        // empty, the title is cleared and the mood icon hidden. The star starts hidden here and
        // only types 2 and 3 show it again.
        ivStar.hide()
        (item.monologue ?: item.summary).takeIf { !it.isNullOrEmpty() }?.let { title ->
            when (item.type) {
                // Types 2 and 3 show the star in place of the mood icon; the 20dp leading margin
                // applies to the first line only, leaving room for the icon, while later lines
                // start at 0.
                2, 3 -> {
                    ivMood.hide()
                    ivStar.show()
                    tvTitle.text = SpannableString(title).apply {
                        setSpan(
                            LeadingMarginSpan.Standard(getDp(20), 0),
                            0,
                            length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                    }
                }

                else -> {
                    // Other types indent the title only when a mood icon URL exists; without one,
                    // the icon is removed and the plain text is set.
                    if (item.maxMoodIcon.isNullOrEmpty().not()) {
                        ivMood.loadImageSilent(item.maxMoodIcon)
                        ivMood.visibility = View.VISIBLE
                        tvTitle.text = SpannableString(title).apply {
                            setSpan(
                                LeadingMarginSpan.Standard(getDp(20), 0),
                                0,
                                length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                            )
                        }
                    } else {
                        ivMood.visibility = View.GONE
                        tvTitle.text = title
                    }
                }
            }
        } ?: let {
            tvTitle.text = null
            ivMood.hide()
        }
        tvDaytime.text = TimeUtils.date2String(item.startTimestamp, "M.d EEE HH:mm ")
        tvContent.text = item.monologueContent
        tvContent.visibility = if (item.monologueContent.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        // The tag text is set even when the tag is empty, but the next line hides it in that case.
        tvTag.text = "#${item.tag} "
        tvTag.visibility = if (item.tag.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        if (item.firstPicture != null) {
            pic.visibility = View.VISIBLE
            // The thumbnail box follows the picture's orientation: taller than wide gives 72x96
            // dp, wider gives 96x72, and equal or missing sizes (both read as 0) give a 72dp
            // square.
            if ((item.firstPicture?.width ?: 0) < (item.firstPicture?.height ?: 0)) {
                pic.layoutParams = pic.layoutParams.apply {
                    width = getDp(72)
                    height = getDp(96)
                }
            } else if ((item.firstPicture?.width ?: 0) > (item.firstPicture?.height ?: 0)) {
                pic.layoutParams = pic.layoutParams.apply {
                    width = getDp(96)
                    height = getDp(72)
                }
            } else {
                pic.layoutParams = pic.layoutParams.apply {
                    width = getDp(72)
                    height = getDp(72)
                }
            }
            pic.loadNetImage(item.firstPicture?.pictureUrl)
        } else {
            pic.visibility = View.GONE
        }
        val sentence = item.sentence
        // A non-empty sentence shows the avatar and the answer with the same 20dp first-line
        // indent; otherwise the text is cleared and both views are hidden.
        if (!sentence.isNullOrEmpty()) {
            ivAvatar.show()
            tvAnswer.show()
            ivAvatar.loadImageSilent(item.eggIcon)
            tvAnswer.text = SpannableString(sentence).apply {
                setSpan(
                    LeadingMarginSpan.Standard(getDp(20), 0),
                    0,
                    length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                )
            }
        } else {
            tvAnswer.text = ""
            ivAvatar.hide()
            tvAnswer.hide()
        }
        // The two follow-up lines take the first and second list entries, or null when the list is
        // shorter or null.
        tvAnswer1.text = item.sentenceContentList?.getOrNull(0)
        tvAnswer2.text = item.sentenceContentList?.getOrNull(1)
        // The delete icon is hidden on every bind; only a long press on the card shows it.
        ivDelete.hide()
        // Play the entrance animation once for a newly added top record on the diary tab
        if (item.isHeader == 1 && item.healId != lastRead && HealingDataProvider.instance.homeThirdFragIndex == HomeThirdFrag.RecordTab.TAB_DIARY) {
            // The id is saved before the animation starts, so binding the same record again no
            // longer passes this check and does not replay the animation.
            saveStickyUserValue("healRecord@lastRead", item.healId)
            // If another record is already animating, this one is still marked read, but neither
            // the hiding nor the reset branch runs, so its alphas stay as they were.
            if (itemAnimating.not()) {
                itemAnimating = true
                // Every part except the theme label starts transparent and is revealed step by
                // step by the coroutine below.
                tvTheme.alpha = 1f
                line.alpha = 0f
                arrow.alpha = 0f
                llCurWeek.alpha = 0f
                llHeader.alpha = 0f
                tvDate.alpha = 0f
                clsContent.alpha = 0f
                tvAnswer.alpha = 0f
                ivAvatar.alpha = 0f
                tvAnswer1.alpha = 0f
                tvAnswer2.alpha = 0f
                llOffset.alpha = 0f
                llHour.alpha = 0f
                // The sequence runs in the view's lifecycle scope. The first 300 ms delay comes
                // before any offset is computed, because those offsets read top and
                // measuredHeight.
                holder.itemView.lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
                    delay(300L)
                    // The line and arrow start pushed down by the line's own height, then glide to
                    // the vertical centre of each part as it appears: the part's top minus the
                    // line's top plus half its height. For example, a part at top 40 px with
                    // height 20 px and the line at top 0 gives 50 px.
                    line.translationY = line.measuredHeight.toFloat()
                    arrow.translationY = line.measuredHeight.toFloat()
                    line.alpha = 1f
                    arrow.alpha = 1f
                    if (llOffset.visibility == View.VISIBLE) {
                        val y: Float = (llOffset.top - line.top + llOffset.measuredHeight / 2f)
                        ObjectAnimator.ofFloat(line, "translationY", line.translationY, y).setDuration(500).start()
                        ObjectAnimator.ofFloat(arrow, "translationY", arrow.translationY, y).setDuration(500).start()
                        // Each delay matches the duration of the animator just started, so the
                        // steps run strictly one after another.
                        delay(500L)
                        llOffset.alpha = 1f
                        llOffset.alphaShow(0f, 500L)
                        delay(500L)
                    }
                    val y: Float = (tvDate.top - line.top + tvDate.measuredHeight / 2f)
                    ObjectAnimator.ofFloat(line, "translationY", line.translationY, y).setDuration(800).start()
                    ObjectAnimator.ofFloat(arrow, "translationY", arrow.translationY, y).setDuration(800).start()
                    delay(800L)
                    // Date and hour are both passed in; visibleAlphaShow fades only the visible
                    // one and just restores alpha on the other.
                    tvDate.visibleAlphaShow()
                    llHour.visibleAlphaShow()
                    delay(200L)
                    // The card's children are made transparent before the card fades in, then
                    // revealed in order at 360 ms intervals; hidden optional parts are skipped
                    // along with their delay.
                    tvTitle.alpha = 0f
                    ivMood.alpha = 0f
                    ivStar.alpha = 0f
                    tvDaytime.alpha = 0f
                    tvContent.alpha = 0f
                    pic.alpha = 0f
                    tvTag.alpha = 0f
                    clsContent.run {
                        alpha = 1f
                        alphaShow(0f, 500L)
                        delay(360L)
                        ivStar.visibleAlphaShow()
                        ivMood.visibleAlphaShow()
                        delay(360L)
                        tvTitle.visibleAlphaShow()
                        delay(360L)
                        tvDaytime.visibleAlphaShow()
                        delay(360L)
                        if (tvContent.visibility == View.VISIBLE) {
                            tvContent.visibleAlphaShow()
                            delay(360L)
                        }
                        if (pic.visibility == View.VISIBLE) {
                            pic.visibleAlphaShow()
                            delay(360L)
                        }
                        if (tvTag.visibility == View.VISIBLE) {
                            tvTag.visibleAlphaShow()
                            delay(360L)
                        }
                        if (tvAnswer.visibility == View.VISIBLE) {
                            ivAvatar.visibleAlphaShow()
                            delay(360L)
                            tvAnswer.visibleAlphaShow()
                            delay(360L)
                            // Follow-up lines fade in only when they have text; an empty one keeps
                            // the 0 alpha set at the start.
                            if (tvAnswer1.text.isNullOrEmpty().not()) {
                                tvAnswer1.visibleAlphaShow()
                                delay(360L)
                            }
                            if (tvAnswer2.text.isNullOrEmpty().not()) {
                                tvAnswer2.visibleAlphaShow()
                                delay(360L)
                            }
                        }
                    }
                    delay(200L)
                    // The report strip is visited last, and only when the first-row branch made it
                    // visible.
                    if (llHeader.visibility == View.VISIBLE) {
                        val y: Float = (llHeader.top - line.top + llHeader.measuredHeight / 2f)
                        ObjectAnimator.ofFloat(line, "translationY", line.translationY, y).setDuration(500).start()
                        ObjectAnimator.ofFloat(arrow, "translationY", arrow.translationY, y).setDuration(500).start()
                        delay(500L)
                        llHeader.alpha = 1f
                        llHeader.alphaShow(0f, 500L)
                        delay(500L)
                    }
                    // The line and arrow return to their laid-out position before the week marker
                    // shakes and the theme label updates.
                    ObjectAnimator.ofFloat(line, "translationY", line.translationY, 0f).setDuration(500).start()
                    ObjectAnimator.ofFloat(arrow, "translationY", arrow.translationY, 0f).setDuration(500).start()
                    delay(500L)
                    if (llCurWeek.visibility == View.VISIBLE) {
                        llCurWeek.alpha = 1f
                        llCurWeek.alphaShow(0f, 500L)
                        llCurWeek.startShakeAnim(duration = 600L)
                    }
                    // During the animation the label was bound to the previously stored theme, so
                    // a changed theme is faded out, swapped, saved and faded back in, with a 20 ms
                    // pause between setting the text and starting the fade-in.
                    if (lastThemeText != themeText) {
                        ObjectAnimator.ofFloat(tvTheme, "alpha", 1f, 0f).setDuration(500).start()
                        delay(500L)
                        tvTheme.text = themeText
                        saveStickyUserValue("healRecord@lastTheme", themeText)
                        delay(20L)
                        ObjectAnimator.ofFloat(tvTheme, "alpha", 0f, 1f).setDuration(500).start()
                    }
                    delay(1000L)
                    // data is the adapter's item list; the guide overlay runs only when it holds
                    // exactly one item, placed from the on-screen y of the card, the answer and
                    // the theme label.
                    if (data.size == 1) {
                        showRecordGuideView(
                            arrayOf(
                                IntArray(2).apply { clsContent.getLocationOnScreen(this) }[1],
                                IntArray(2).apply { tvAnswer.getLocationOnScreen(this) }[1],
                                IntArray(2).apply { tvTheme.getLocationOnScreen(this) }[1],
                            )
                        )
                    }
                    // Clearing the flag lets the next qualifying record animate and makes later
                    // binds store themeText again.
                    itemAnimating = false
                }
            }
        } else {
            // Rows that do not animate get every part back to full opacity, undoing transparency a
            // recycled holder may carry from an earlier animation.
            line.alpha = 1f
            arrow.alpha = 1f
            llCurWeek.alpha = 1f
            llHeader.alpha = 1f
            tvDate.alpha = 1f
            clsContent.alpha = 1f
            tvAnswer.alpha = 1f
            ivAvatar.alpha = 1f
            tvAnswer1.alpha = 1f
            tvAnswer2.alpha = 1f
            llOffset.alpha = 1f
            llHour.alpha = 1f
            tvTheme.alpha = 1f
        }
        // While an animation runs, the label keeps the stored theme, so the cross-fade above has
        // an old value to change from; otherwise the current theme is shown and stored, so a later
        // animation fades only if themeText has changed since.
        if (itemAnimating) {
            tvTheme.text = lastThemeText
        } else {
            tvTheme.text = themeText
            saveStickyUserValue("healRecord@lastTheme", themeText)
        }
        // A long press shows the delete icon and hides it again after 3,000 ms if it is still
        // visible; when the icon is already showing, returning false leaves the press unconsumed
        // and schedules no second hide.
        clsContent.setOnLongClickListener {
            if (ivDelete.visibility == View.VISIBLE) {
                return@setOnLongClickListener false
            }
            ivDelete.show()
            ivDelete.alphaShow(0f)
            ivDelete.postDelayed({
                if (ivDelete.visibility == View.VISIBLE) {
                    ivDelete.alphaHide(0f) { ivDelete.hide() }
                }
            }, 3_000)
            true
        }
    }

    // Full-screen overlay that plays the three record guide animations one after another
    suspend fun showRecordGuideView(threePoint: Array<Int>) {
        // The overlay fills the activity's content frame; its empty click listener absorbs taps,
        // so the list underneath cannot be touched while the guide plays.
        val guideView = FrameLayout(context)
        val activity = context.getCurrentActivity() ?: return
        activity.findViewById<FrameLayout>(android.R.id.content)?.addView(guideView, -1, -1)
        guideView.setOnClickListener { }
        AssetsSVGAImageView(activity).apply {
            guideView.addView(
                this,
                FrameLayout.LayoutParams(getDp(120), getDp(120)).apply {
                    leftMargin = getDp(10)
                    // Each animation box is 120dp square and placed above its target by
                    // subtracting from the target's screen y; the first entry is read with
                    // first(), which throws on an empty array, while the others fall back to 0
                    // when missing.
                    topMargin = threePoint.first() - getDp(120)
                }
            )
            setLoops(1)
            openAssets("record/record_guide_user_question.svga")
        }
        // Each animation gets 2,200 ms before the next starts and the last one gets 4,200 ms, so
        // the three play in sequence while earlier ones stay on screen.
        delay(2_200)
        AssetsSVGAImageView(activity).apply {
            guideView.addView(
                this,
                FrameLayout.LayoutParams(getDp(120), getDp(120)).apply {
                    gravity = Gravity.END
                    rightMargin = getDp(12)
                    topMargin = (threePoint.getOrNull(1) ?: 0) - getDp(108)
                }
            )
            setLoops(1)
            openAssets("record/record_guide_ai_answer.svga")
        }
        delay(2_200)
        AssetsSVGAImageView(activity).apply {
            guideView.addView(
                this,
                FrameLayout.LayoutParams(getDp(120), getDp(120)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = (threePoint.getOrNull(2) ?: 0) - getDp(105)
                }
            )
            setLoops(1)
            openAssets("record/record_guide_theme.svga")
        }
        delay(4_200)

        // The children fade out in the order they were added, 500 ms apart, before the overlay
        // itself is passed to makeFree.
        guideView.getChildAt(0).alphaHide(0f, 420) { it.hide() }
        delay(500)
        guideView.getChildAt(1).alphaHide(0f, 420) { it.hide() }
        delay(500)
        guideView.getChildAt(2).alphaHide(0f, 420) { it.hide() }
        delay(500)
        guideView.makeFree()
    }

    /**
     * Alpha is always restored to 1, so a view that is hidden now is opaque if a later bind shows
     * it; the fade from 0 runs only when the view is visible.
     */
    private fun View.visibleAlphaShow() {
        this.alpha = 1f
        if (visibility == View.VISIBLE) {
            alphaShow(0f, 500)
        }
    }

    // Midnight of the Sunday that starts the current week
    private fun getCurSunday(): Long {
        calendar.timeInMillis = System.currentTimeMillis()
        // DAY_OF_WEEK counts Sunday as 1, so this subtraction moves back to Sunday: a Wednesday
        // (4) moves back 3 days, and a Sunday stays where it is.
        calendar.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK))

        // Clearing the time fields turns that Sunday into midnight in the default time zone, which
        // covertRecord compares against startTimestamp.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    companion object {
        /**
         * View-type ids used when registering the layouts and checked again in convert.
         */
        const val REPORT = -97
        const val SESSION = -98
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The load-more footer is replaced each time the adapter is attached to a RecyclerView.
        loadMoreModule.loadMoreView = NoEndLoadMoreView(false)
    }

    override fun convert(holder: BaseViewHolder, item: SpeechSessionMetaBean) {
        // Any view type other than REPORT is bound as a record.
        if (holder.itemViewType == REPORT) {
            covertReport(holder, item)
        } else {
            covertRecord(holder, item)
        }
    }
}
