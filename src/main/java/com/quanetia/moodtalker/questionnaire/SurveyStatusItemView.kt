/*
 * Inflates a tag row and renders one SurveyTagBean in it, showing the item's network image if it
 * has one, otherwise its emoji text, otherwise neither, beside the tag name. bind stores the item
 * so the click listener can hand it back later, and a click before any bind does nothing. bind
 * also marks the row selected when the passed id matches the item's id.
 */
package com.quanetia.moodtalker.questionnaire

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.xindao.entity.SurveyTagBean
import com.quanetia.xindao.feature.image.loadNetImage
import com.ruffian.library.widget.RLinearLayout

/**
 * 问卷标签项
 */
class SurveyStatusItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val llItem: com.ruffian.library.widget.RLinearLayout
    private val ivIcon: ImageView
    private val tvEmoji: TextView
    private val tvName: TextView

    /**
     * The last bound item; only bind sets it, and the click handler reads it.
     */
    var data: SurveyTagBean? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.mdr_questionnaire_item_tag, this, true)

        llItem = findViewById(R.id.ll_item)
        ivIcon = findViewById(R.id.iv_icon)
        tvEmoji = findViewById(R.id.tv_emoji)
        tvName = findViewById(R.id.tv_name)
    }

    fun bind(item: SurveyTagBean, selectedId: Int?) {
        data = item
        // The image wins over the emoji, so an item with both shows only the image.
        if (!item.img.isNullOrEmpty()) {
            ivIcon.visibility = View.VISIBLE
            tvEmoji.visibility = View.GONE
            ivIcon.loadNetImage(item.img)
        } else if (!item.emoji.isNullOrEmpty()) {
            ivIcon.visibility = View.GONE
            tvEmoji.visibility = View.VISIBLE
            tvEmoji.text = item.emoji
        } else {
            ivIcon.visibility = View.GONE
            tvEmoji.visibility = View.GONE
        }
        tvName.text = item.tag
        // A null selectedId leaves the row unselected; for example, selectedId 3 selects only the
        // row whose item id is 3.
        setSelectedState(selectedId != null && selectedId == item.id)
    }

    fun setOnItemClickListener(block: (item: SurveyTagBean) -> Unit) {
        // Each call replaces the row's previous listener, and the item is read at click time, so
        // rebinding needs no new listener.
        llItem.setOnClickListener {
            data?.let {
                block(it)
            }
        }
    }

    fun setSelectedState(selected: Boolean) {
        llItem.isSelected = selected
    }
}
