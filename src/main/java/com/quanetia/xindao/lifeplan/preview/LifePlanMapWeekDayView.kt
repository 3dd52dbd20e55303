/*
 * Shows one day cell of a weekly life-plan map. It inflates its layout, binds the child views, and
 * lets a caller push in a day record, a gray state and a progress value. setData picks either the
 * node image or the emoji icon from nodeType, and chooses between the circular progress view
 * ("v2") and the stepped image progress. setNewProgress or setTodayProgress then fills whichever
 * view applies. A click anywhere on the cell reports the last record given to setData.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.widgets.GreyConstrainLayout
import com.quanetia.xindao.entity.lifeplan.LifePlanWeekDetailBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.CircleProgressView
import com.quanetia.xindao.lifeplan.R
import kotlin.math.roundToInt

class LifePlanMapWeekDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var grayView: GreyConstrainLayout
    private lateinit var itemBg: ImageView
    private lateinit var nodeView: ImageView

    private lateinit var dayProgress: ImageView
    private lateinit var newDayProgress: CircleProgressView
    private lateinit var dayCenter: ImageView
    private lateinit var iconLabel: ImageView
    private lateinit var dayText: TextView

    /**
     * Used only for the label until setData supplies a dayNum; the default gives "第 1 天".
     */
    private var dayIndex: Int = 1

    private var dayData: LifePlanWeekDetailBean? = null
    private var onDayClickListener: ((View, LifePlanWeekDetailBean?) -> Unit)? = null

    init {
        inflate(context, R.layout.mdr_lifeplan_view_week_day, this)
        bindViews()
        // Lets child views draw past this layout's bounds.
        clipChildren = false
        clipToPadding = false
        // The listener is read at click time, so one set after construction still fires; dayData
        // is null before setData is called.
        setOnClickListener {
            onDayClickListener?.invoke(it, dayData)
        }
    }

    private fun bindViews() {
        grayView = findViewById(R.id.grayView)

        itemBg = findViewById(R.id.itemBg)
        nodeView = findViewById(R.id.nodeView)
        dayProgress = findViewById(R.id.dayProgress)
        newDayProgress = findViewById(R.id.newDayProgress)
        dayCenter = findViewById(R.id.dayCenter)
        iconLabel = findViewById(R.id.iconLabel)
        dayText = findViewById(R.id.dayText)
        // These stay hidden until setData or a progress call reveals them.
        dayProgress.visibility = View.INVISIBLE
        newDayProgress.visibility = View.INVISIBLE
        dayCenter.visibility = View.INVISIBLE
        nodeView.visibility = View.INVISIBLE
        dayText.text = "第 $dayIndex 天"
    }

    /**
     * Maps steps 0 to 3 to a drawable; any other value maps to 0 and leaves the current image
     * unchanged.
     */
    private fun setImageByProgress(iv: ImageView, progress: Int) {
        val res = when (progress) {
            0 -> R.drawable.life_plan_day_progress0
            1 -> R.drawable.life_plan_day_progress1
            2 -> R.drawable.life_plan_day_progress2
            3 -> R.drawable.life_plan_day_progress3
            else -> 0
        }
        res.takeIf { it != 0 }?.let {
            iv.setImageResource(it)
        }
    }

    fun setData(data: LifePlanWeekDetailBean?, isGray: Boolean = false) {
        dayData = data
        // Defers the emoji load to a later turn of the UI thread's message queue.
        iconLabel.post {
            iconLabel.loadImageSilent(data?.trajectoryEmoji)
        }
        // Node types 1 and 2 replace the emoji with a node image; any other value, or null data,
        // shows the emoji instead.
        when (data?.nodeType) {
            1 -> {
                nodeView.setImageResource(R.drawable.life_plan_day_item_node)
                nodeView.visibility = View.VISIBLE
                iconLabel.visibility = View.INVISIBLE
            }
            2 -> {
                nodeView.setImageResource(R.drawable.life_plan_day_item_finish)
                nodeView.visibility = View.VISIBLE
                iconLabel.visibility = View.INVISIBLE
            }
            else -> {
                nodeView.visibility = View.INVISIBLE
                iconLabel.visibility = View.VISIBLE
            }
        }
        // Only the exact string "v2" selects the circular view; null data takes the stepped image
        // path.
        if (data?.version == "v2") {
            newDayProgress.visibility = View.VISIBLE
            dayProgress.visibility = View.GONE
        } else {
            newDayProgress.visibility = View.GONE
            dayProgress.visibility = View.VISIBLE
        }
        setGray(isGray)
        // A missing dayNum makes the label transparent rather than gone, so it still takes up its
        // layout space.
        data?.dayNum?.let {
            dayText.alpha = 1f
            dayText.text = "第 $it 天"
        } ?: let {
            dayText.alpha = 0f
        }
    }

    fun setDayIndex(index: Int) {
        dayIndex = index
        dayText.text = "第 $dayIndex 天"
    }

    fun setGray(isGray: Boolean) {
        grayView.changeDrawGray(isGray)
    }

    fun setNewProgress(progress: Int, going: Boolean = false) {
        // Converts a 0 to 9 scale to percent, e.g. 3 gives 33.3, rounded to 33. Values are not
        // clamped, so 12 gives 133.
        newDayProgress.setProgress((progress / 9f * 100).roundToInt())
        // While going, the centre marker and ring replace the background image.
        if (going) {
            itemBg.hide()
            dayCenter.show()
            newDayProgress.show()
        } else {
            itemBg.show()
            dayCenter.hide()
            newDayProgress.hide()
        }
    }

    fun setOnDayClickListener(listener: (View, LifePlanWeekDetailBean?) -> Unit) {
        onDayClickListener = listener
    }

    fun setTodayProgress(progress: Int, going: Boolean = false) {
        // Clamps the value so the drawable lookup always matches, e.g. -1 becomes 0 and 5 becomes
        // 3.
        setImageByProgress(dayProgress, progress.coerceIn(0, 3))
        if (going) {
            itemBg.hide()
            dayCenter.show()
            dayProgress.show()
        } else {
            itemBg.show()
            dayCenter.hide()
            dayProgress.hide()
        }
    }
}
