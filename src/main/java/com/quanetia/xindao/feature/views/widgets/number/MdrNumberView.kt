/*
 * Shows an integer as text and splits each change into an unchanged leading part and a changing
 * trailing part, so an attached AnimatedNumberView can animate only the digits that differ. Every
 * setter ends in updateNumber, which calls setStringParts while number still holds the old value,
 * then either hands the target to the animator or writes the text at once through applyText, and
 * only then stores the new number. leftDigits, rightDigits, newRightDigits, leftDigitsWidth and
 * textBounds are shared state that the animator, given this view through attachTo, can read. When
 * an animator is set, onDraw passes drawing to it.
 */
package com.quanetia.xindao.feature.views.widgets.number

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import com.quanetia.xindao.feature.views.R
import com.quanetia.xindao.feature.views.widgets.animator.AnimatedNumberView
import com.quanetia.xindao.feature.views.widgets.animator.GravityAnimator

class MdrNumberView : MaterialTextView {

    var animator: AnimatedNumberView? = null
        set(animator) {
            field = animator
            animator?.attachTo(this)
        }

    var number = 0
        private set
    var leftDigitsWidth = 0F
        private set

    val textBounds = Rect()

    var leftDigits = ""
        private set
    var rightDigits = ""
        private set
    private var newRightDigits = ""


    private val completeText: String
        get() = leftDigits + newRightDigits

    /**
     * Reports the assembled prefix plus new suffix rather than the text stored in the TextView
     * superclass.
     */
    override fun getText(): CharSequence = completeText

    fun getTextHeight(): Int = textBounds.height()


    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs, defStyleAttr)
    }


    /**
     * Needed because number starts at 0, so updateNumber(0) would otherwise return early and leave
     * the text empty; both prefix and old suffix become the whole number and the new suffix is
     * empty.
     */
    private fun showWholeNumber() {
        rightDigits = number.toString()
        leftDigits = rightDigits
        newRightDigits = ""
        paint.getTextBounds(completeText, 0, completeText.length, textBounds)
        updateText(number, false)
    }

    private fun updateText(number: Int, animate: Boolean) {
        if (animate && animator != null) {
            animator!!.setTargetNumber(number)
            animator!!.animateTo(number)
        } else {
            applyText()
        }
    }

    /**
     * Must run before number is reassigned, since this.number is read as the old value. Example:
     * 1234 to 1256 first differs at index 2, giving leftDigits "12", rightDigits "34",
     * newRightDigits "56"; 99 to 100 differs in length, so leftDigits is "" and the whole old and
     * new numbers become the suffixes; -12 to -15 gives leftDigits "-1", rightDigits "2",
     * newRightDigits "5".
     */
    private fun setStringParts(number: Int) {
        val bottomDigits = java.lang.Math.abs(this.number).toString()
        val nextNumberAbsolute = Math.abs(number).toString()
        if (!isNonNegative(this.number) != !isNonNegative(number)
            || bottomDigits.length != nextNumberAbsolute.length
        ) {
            leftDigits = ""
            rightDigits = this.number.toString()
            newRightDigits = number.toString()
        } else {
            for (i in 0 until bottomDigits.length) {
                if (bottomDigits[i] != nextNumberAbsolute[i]) {
                    leftDigits = nextNumberAbsolute.substring(0, i)
                    //the digits come from the absolute value, so the "-" sign has to be put back manually
                    if (!isNonNegative(number)) {
                        leftDigits = "-$leftDigits"
                    }
                    newRightDigits = nextNumberAbsolute.substring(i, bottomDigits.length)
                    rightDigits = bottomDigits.substring(i, bottomDigits.length)
                    break
                }
            }
        }
        paint.let {
            // leftDigitsWidth is the pixel width of the unchanged prefix, and textBounds covers
            // the whole new text.
            leftDigitsWidth = paint.measureText(leftDigits)
            paint.getTextBounds(completeText, 0, completeText.length, textBounds)
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        setGravity(0)
        if (attrs != null) {
            val ta: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MdrNumberView, defStyleAttr, 0)
            // The attribute holds a class name that is created by reflection through its
            // no-argument constructor; if that fails, the trace is printed and animator stays
            // null, so onDraw falls back to plain text drawing. Without the attribute, a
            // GravityAnimator is used, but only when attrs is non-null.
            if (ta.hasValue(R.styleable.MdrNumberView_animator)) {
                val className: String? = ta.getString(R.styleable.MdrNumberView_animator)
                if (className != null) {
                    try {
                        val animatorClass: Class<*> = Class.forName(className)
                        val someAnimator: AnimatedNumberView =
                            animatorClass.newInstance() as AnimatedNumberView
                        this.animator = someAnimator
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                this.animator = GravityAnimator()
            }
            // Runs after the animator is chosen so that duration and interpolator are applied to
            // it; number and text are set without animation.
            val N: Int = ta.indexCount
            for (i in 0 until N) {
                val index: Int = ta.getIndex(i)
                if (index == R.styleable.MdrNumberView_number) {
                    updateNumber(ta.getInt(index, 0), false) //ignore any animation
                } else if (index == R.styleable.MdrNumberView_android_text) {
                    val textValue: String? = ta.getString(index)
                    if (textValue != null) {
                        setNumberFromText(textValue, false) //ignore any animation
                    }
                } else if (index == R.styleable.MdrNumberView_duration) {
                    if (animator != null) {
                        animator!!.duration = ta.getInt(index, 250)
                    }
                } else if (index == R.styleable.MdrNumberView_interpolator) {
                    if (animator != null) {
                        animator!!.interpolator = AnimationUtils.loadInterpolator(
                            context.applicationContext, ta.getResourceId(index, -1)
                        )
                    }
                }
            }
            ta.recycle()
        }
    }

    private fun isNonNegative(number: Int): Boolean {
        return number >= 0
    }

    // the requested gravity is ignored, the text is always left and vertically centered
    override fun setGravity(gravity: Int) {
        super.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
    }

    /**
     * An equal value does nothing except for zero, which is redrawn in full.
     */
    fun updateNumber(newNumber: Int, animate: Boolean) {
        if (number == newNumber) {
            //the initial zero has to be shown once as a whole number
            if (newNumber == 0) {
                showWholeNumber()
            }
            return
        }
        setStringParts(newNumber)
        updateText(newNumber, animate)
        number = newNumber
    }

    fun setNumberFromText(value: String, animate: Boolean) {
        // Keeps only digit characters, so a minus sign is lost: "-5" yields 5 and "a1b2" yields
        // 12. Text with no digits leaves the number unchanged.
        val extractedNumber = extractDigits(value)
        if (extractedNumber.isNotEmpty()) {
            updateNumber(extractedNumber.toInt(), animate)
        }
    }

    private fun extractDigits(text: String): String {
        val sb = StringBuilder()
        for (ch in text.toCharArray()) {
            if (Character.isDigit(ch)) {
                sb.append(ch)
            }
        }
        return sb.toString()
    }

    fun incrementBy(value: Int) {
        updateNumber(number + value, true)
    }

    fun decrementBy(value: Int) {
        updateNumber(number - value, true)
    }

    //by 1 methods
    fun decrement() {
        updateNumber(number - 1, true)
    }

    fun increment() {
        updateNumber(number + 1, true)
    }

    //controlled animation methods
    fun addToNumber(value: Int, animate: Boolean) {
        updateNumber(number + value, animate)
    }

    fun subtractFromNumber(value: Int, animate: Boolean) {
        updateNumber(number - value, animate)
    }

    fun incrementAnimated(animate: Boolean) {
        updateNumber(number + 1, animate)
    }

    fun decrementAnimated(animate: Boolean) {
        updateNumber(number - 1, animate)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Parsing is posted to the view's message queue instead of run at once, so it happens
        // after the current call returns, including calls made during construction, and it never
        // animates.
        post(Runnable { setNumberFromText(text.toString(), false) })
    }

    fun setNumber(value: Int) {
        updateNumber(value, true)
    }

    fun setNumber(value: String) {
        setNumberFromText(value, true)
    }

    fun applyText() {
        // Writes the full text into the TextView, then makes the new suffix the current one for
        // the next comparison.
        super.setText(completeText, TextView.BufferType.NORMAL)
        rightDigits = newRightDigits
    }

    override fun onDraw(canvas: Canvas) {
        if (animator != null) {
            // Copies the current text color and drawable state into the paint, since the animator
            // draws with this paint instead of the TextView's own drawing.
            paint.color = currentTextColor
            paint.drawableState = drawableState
            animator!!.draw(canvas, paint)
        } else {
            super.onDraw(canvas)
        }
    }
}
