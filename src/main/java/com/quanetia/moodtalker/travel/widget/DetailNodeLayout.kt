/*
 * Hosts one child view, picked by a travel event's type string, and passes that event to it.
 * loadDetail maps the type to a view class. It reuses the current first child when its exact class
 * matches, and otherwise clears the layout and builds a fresh child. Collapse changes raised by
 * the child types that support them go through dispatchCollapse to the single listener set with
 * setOnCollapseListener.
 */
package com.quanetia.moodtalker.travel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.quanetia.xindao.entity.travel.TravelEventBean

class DetailNodeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * One shared params instance, full width and content height, is used for every child this
     * layout adds.
     */
    private val lm by lazy {
        LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The match is on the exact class, so subclasses don't count. A missing child and an unknown
     * type are both null, so they count as a match and nothing is rebuilt.
     */
    private fun checkValidView(childView: View?, clazz: Class<out View>?): Boolean {
        return childView?.javaClass == clazz
    }

    /**
     * This must stay in step with the when in loadDetail; otherwise the child is torn down and
     * rebuilt on every call.
     */
    private fun getClazz4Type(type: String): Class<out View>? {
        return when (type) {
            "MOVIE_RECOMMEND" -> RecommendView::class.java
            "END" -> EndItemView::class.java
            "MEET" -> MeetEventView::class.java
            "BEGIN" -> StartItemView::class.java
            "SCENE" -> LocEventView::class.java
            "MUSIC_RECOMMEND" -> MusicView::class.java
            "BOOK_RECOMMEND" -> RecommendView::class.java
            "CHANGE" -> StartItemView::class.java
            else -> null
        }
    }

    private var collapseListener: OnCollapseChangedListener? = null

    /**
     * Returns false when no listener is set.
     */
    private fun dispatchCollapse(expand: Boolean): Boolean {
        return collapseListener?.onCollapseChanged(expand) ?: false
    }

    fun setOnCollapseListener(listener: OnCollapseChangedListener?) {
        collapseListener = listener
    }

    fun loadDetail(info: TravelEventBean, expand: Boolean) {
        val type = info.type
        var childAt = getChildAt(0)
        if (!checkValidView(childAt, getClazz4Type(type))) {
            // Removes children without requesting layout; the addView that follows requests it.
            removeAllViewsInLayout()
            val newChild = when (type) {
                "MOVIE_RECOMMEND" -> RecommendView(context).apply {
                    setOnCollapseListener { ex ->
                        dispatchCollapse(ex)
                    }
                }
                "END" -> EndItemView(context)
                "MEET" -> MeetEventView(context).apply {
                    setOnCollapseListener { ex ->
                        dispatchCollapse(ex)
                    }
                }
                "BEGIN" -> StartItemView(context)
                "SCENE" -> LocEventView(context).apply {
                    setOnCollapseListener { ex ->
                        dispatchCollapse(ex)
                    }
                }
                "MUSIC_RECOMMEND" -> MusicView(context).apply {
                    setOnCollapseListener { ex ->
                        dispatchCollapse(ex)
                    }
                }
                "BOOK_RECOMMEND" -> RecommendView(context).apply {
                    setOnCollapseListener { ex ->
                        dispatchCollapse(ex)
                    }
                }
                "CHANGE" -> StartItemView(context)
                else -> null
            }
            // An unknown type leaves the layout empty, and childAt becomes null.
            newChild?.let {
                addView(it, lm)
            }
            childAt = newChild
        }
        (childAt as? EventView)?.apply {
            showTravelEvent(info)
            changeCollapse(expand)
        }
    }

    interface OnCollapseChangedListener {
        fun onCollapseChanged(expand: Boolean): Boolean
    }
}
