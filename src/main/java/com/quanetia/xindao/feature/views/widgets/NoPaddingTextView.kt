/*
 * A TextView that trims the blank space fonts leave above and below glyphs. Each onMeasure first
 * measures a one-line scratch TextView at the same text size to find that blank height and stores
 * it in mAdditionalPadding. It then either keeps an exact height as given or sizes the view to the
 * measured text height minus that blank. onDraw later reuses the stored value to shift the text
 * up.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * 用于消除androidTextView上下的空白间距
 */
class NoPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    //设置一个变量用来保存上下空白的高度和
    private var mAdditionalPadding = 0f

    init {
        includeFontPadding = false
    }

    //计算上下空白高度的方法
    private fun getAdditionalPadding(): Int {
        //textSize就是在xml布局中设置的textSize或这段代码动态设置的
        //主要是设置到新的TextView中用来测量上下空白高度
        val textSize = textSize
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setLines(1)
        //强制指定layout计算
        textView.measure(0, 0)
        //上下空白高度 = 测量高度 - textSize
        val f = textView.measuredHeight - textSize
        // Only a positive excess is stored; otherwise the value from the previous measure, or 0 at
        // first, stays. Example: textSize 40px measuring 53px high gives 13.
        if (f > 0) {
            mAdditionalPadding = f
        }
        return mAdditionalPadding.toInt()
    }

    //测量TextView的高度
    private fun measureHeight(content: String, measureSpec: Int): Int {
        //textSize就是在xml布局中设置的textSize或这段代码动态设置的
        val textSize = textSize
        //将这段代码中view的textSize设置为测试的textSize
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        //设置真正要显示的文字
        textView.text = content
        //强制指定layout计算
        textView.measure(measureSpec, 0)
        //这就是实际需要的高度，但处理后会有上下空白，需要再减去多余部分
        return textView.measuredHeight

    }

    /**
     * Shifting the canvas up by a sixth of the blank, e.g. 13/6 ≈ 2.2px, moves the glyphs toward
     * the top of the trimmed box before the normal text drawing runs.
     */
    override fun onDraw(canvas: Canvas) {
        //绘制时向上平移空白高度的1/6进行修正
        canvas.translate(0f, -(mAdditionalPadding / 6))
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //首先得到上下空白的高度
        getAdditionalPadding()
        val heightSize = MeasureSpec.getMode(heightMeasureSpec)
        if (heightSize == MeasureSpec.EXACTLY) {
            //用户自信精确设置的，就直接显示
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val textMeasureHeight: Int = measureHeight(text.toString(), widthMeasureSpec)
        // With the 13px blank, a two-line text measuring 106px leaves 93px; top and bottom padding
        // are then added back, and the sum is forced as an EXACTLY height.
        val restHeight = textMeasureHeight - mAdditionalPadding
        val resultHeight = paddingBottom + paddingTop + restHeight.toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.EXACTLY))
    }

}
