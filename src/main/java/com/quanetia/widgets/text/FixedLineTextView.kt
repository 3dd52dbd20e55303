package com.quanetia.widgets.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 按最大行数均分测量高度作为行高
 */
class FixedLineTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredHeight > 0 && maxLines > 0 && maxLines != Int.MAX_VALUE) {
            // Integer division: 100 px over 3 max lines gives a line height of 33. This runs only
            // when both values are positive and a maximum line count has been set.
            lineHeight = (measuredHeight / maxLines)
        }
    }
}
