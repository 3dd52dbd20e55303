/*
 * A timeline entry view that inflates a left- or right-facing layout and shows a node image, a
 * name and a description. Each part fades or slides in according to its own progress value,
 * clamped to 0..1. Progress and the last submitted data are kept in fields, so when isRight
 * changes the view re-inflates, fills the new children again and restores their state. The suspend
 * animate methods pass each progress setter as the update callback to animateTimelineProgress.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R

class EventTimelineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var content: ConstraintLayout
    private lateinit var nodeView: ImageView
    private lateinit var nameView: TextView
    private lateinit var descriptionView: EventTimelineRevealTextView

    /**
     * The last submitted name and description, kept so a side switch can repopulate the freshly
     * inflated views.
     */
    private var currentNode: Pair<String, String>? = null
    private var nodeProgress = 0f
    private var nameProgress = 0f
    private var descriptionProgress = 0f
    /**
     * A tension of 0.8 lets the interpolated value pass 1 slightly before settling, so the name's
     * slide and scale briefly reverse near the end.
     */
    private val nameInterpolator = OvershootInterpolator(0.8f)
    var nodeIndex: Int = 0
        set(value) {
            field = value
            // Redraws only once the node view exists; inflateSideLayout also calls
            // updateNodeImage, so an index set earlier still takes effect.
            if (::nodeView.isInitialized) updateNodeImage()
        }
    var isRight = false
        set(value) {
            // Re-inflation happens only when the side actually changes, so assigning the current
            // value again does nothing.
            if (field != value || !::content.isInitialized) {
                field = value
                if (::content.isInitialized) {
                    inflateSideLayout()
                    // Inflation replaced every child view, so the stored text and progress must be
                    // pushed into the new ones.
                    currentNode?.let { submitData(it.first, it.second) }
                    applyProgress()
                }
            }
        }

    init {
        clipChildren = false
        inflateSideLayout()
        // Sample content for the layout preview
        if (isInEditMode) {
            submitData("节点名称名称", "这里是事件发生后需要记录的具体描述内容。")
            setNodeProgress(1f)
            setNameProgress(1f)
            setDescriptionProgress(1f)
        }
    }

    private fun applyProgress() {
        setNodeProgress(nodeProgress)
        setNameProgress(nameProgress)
        setDescriptionProgress(descriptionProgress)
    }

    private fun inflateSideLayout() {
        // Clearing first keeps getChildAt(0) pointing at the new layout's root.
        removeAllViews()
        val layoutId = if (isRight) {
            R.layout.mdr_event_timeline_item_right
        } else {
            R.layout.mdr_event_timeline_item_left
        }
        LayoutInflater.from(context).inflate(layoutId, this, true)
        content = getChildAt(0) as ConstraintLayout
        nodeView = findViewById(R.id.eventTimelineNode)
        updateNodeImage()
        nameView = findViewById(R.id.eventTimelineName)
        descriptionView = findViewById<EventTimelineRevealTextView>(R.id.eventTimelineDescription).apply {
            gravity = if (isRight) Gravity.END else Gravity.START
        }
    }

    private fun updateNodeImage() {
        nodeView.setImageResource(
            when (nodeIndex) {
                0 -> R.drawable.mdr_bratatro_event_timeline_node
                1 -> R.drawable.mdr_bratatro_event_timeline_node_2
                else -> R.drawable.mdr_bratatro_event_timeline_node_3
            }
        )
    }

    fun submitData(name: String, description: String) {
        currentNode = name to description
        nameView.text = name
        descriptionView.text = description
    }

    /**
     * The out array needs at least two slots. For example, a 24x24 node at screen position (100,
     * 400) yields (112, 412).
     */
    fun nodeCenterOnScreen(out: IntArray) {
        nodeView.getLocationOnScreen(out)
        out[0] += nodeView.width / 2
        out[1] += nodeView.height / 2
    }

    fun setNodeProgress(value: Float) {
        nodeProgress = value.coerceIn(0f, 1f)
        if (!::nodeView.isInitialized) return
        nodeView.alpha = nodeProgress
    }

    fun setNameProgress(value: Float) {
        nameProgress = value.coerceIn(0f, 1f)
        if (!::nameView.isInitialized) return
        val animatedProgress = nameInterpolator.getInterpolation(nameProgress)
        // The name reaches full opacity at 70% progress; for example, progress 0.35 gives alpha
        // 0.5.
        nameView.alpha = (nameProgress / 0.7f).coerceIn(0f, 1f)
        val direction = if (isRight) -1f else 1f
        // On the left layout the name starts 24dp to the right and slides back to its place. On
        // the right layout it starts 24dp to the left.
        nameView.translationX = direction * 24f * resources.displayMetrics.density * (1f - animatedProgress)
        // The name starts at 108% scale and settles at 100%. The overshoot can dip it slightly
        // below 100% before the end.
        nameView.scaleX = 1f + 0.08f * (1f - animatedProgress)
        nameView.scaleY = nameView.scaleX
    }

    fun setDescriptionProgress(value: Float) {
        descriptionProgress = value.coerceIn(0f, 1f)
        if (!::descriptionView.isInitialized) return
        descriptionView.revealProgress = descriptionProgress
    }

    suspend fun animateNodeAppear(duration: Long = 220L) {
        animateTimelineProgress(
            duration = duration,
            update = ::setNodeProgress
        )
    }

    suspend fun animateNameAppear(duration: Long = 680L) {
        // Timing is linear here, so the only easing comes from the overshoot inside
        // setNameProgress.
        animateTimelineProgress(
            duration = duration,
            interpolator = LinearInterpolator(),
            update = ::setNameProgress
        )
    }

    suspend fun animateDescriptionAppear(duration: Long = 1000L) {
        animateTimelineProgress(
            duration = duration,
            interpolator = LinearInterpolator(),
            update = ::setDescriptionProgress
        )
    }
}
