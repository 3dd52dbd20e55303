/*
 * Renders a start or mood event card for a journey timeline through the EventView interface.
 * showTravelEvent builds the headline from the current user's nickname and the event mood. It
 * shows or hides the content view by event type and loads the emoji at 72dp width. changeCollapse
 * does nothing, so this card ignores collapse and expand requests.
 */
package com.quanetia.moodtalker.travel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.travel.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.travel.TravelEventBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo

class StartItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    EventView {

    /**
     * The root's second child is the content group, whose children 0 to 2 are the name, mood image
     * and content views.
     */
    private val contentView by lazy { getChildAt(1) as ViewGroup }
    private val tvName by lazy { contentView.getChildAt(0) as TextView }
    private val ivMood by lazy { contentView.getChildAt(1) as ImageView }
    private val tvContent by lazy { contentView.getChildAt(2) }

    private val iconSize by lazy {
        72.dp
    }

    init {
        inflate(context, R.layout.mdr_travel_part_start, this)
    }

    /**
     * Left empty: this card neither collapses nor expands.
     */
    override fun changeCollapse(expand: Boolean, userClick: Boolean) { }

    override fun showTravelEvent(info: TravelEventBean) {
        // Only type "CHANGE" uses the mood-changed wording and hides the content. Any other type,
        // null included, uses the plain wording and shows it. A null user puts "null" into the
        // name.
        if (info.type == "CHANGE") {
            tvName.text = "${getUserInfo()?.nickName}的情绪转为了${info.mood}"
            tvContent.gone()
        } else {
            tvName.text = "${getUserInfo()?.nickName}的${info.mood}"
            tvContent.show()
        }

        ivMood.loadImageSilent(info.emoji.resizeWidth(iconSize))
    }
}
