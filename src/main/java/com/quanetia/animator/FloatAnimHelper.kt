/*
 * Builds ObjectAnimators that move a View's translation through 13 keyframes placed at each
 * twelfth of the cycle, from fraction 0 to 1. bubbleFloat drives X and Y together, while
 * popTransXFloat and popTransYFloat each drive one axis with the same values. Each function
 * computes the shared value offset·√3/2 first, then builds the holders, then wraps them in an
 * animator with a linear interpolator and the given duration and repeat count. The caller must
 * start the returned animator. Because no keyframe sets its own interpolator, the view moves in
 * straight segments between the points.
 */
package com.quanetia.animator

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.sqrt

/**
 *  BubbleFloat: View 在 X、Y 轴方向上做圆形运动
 *  @param view 目标 View
 *  @param duration 运动一周时间
 *  @param offset 圆形运动偏离原点的半径
 *  @param repeat 重复次数，-1为无限循环
 */
fun bubbleFloat(view: View, duration: Long, offset: Int, repeat: Int): ObjectAnimator {
    // offset / 2 * sqrt(3)
    val value0123 = (offset * (sqrt(3.0) / 2)).toFloat()
    // X 方向上做圆形以及 Y 方向上做圆形
    val pvhTX = PropertyValuesHolder.ofKeyframe(
        View.TRANSLATION_X,
        Keyframe.ofFloat(0.0f, 0f),
        Keyframe.ofFloat(1.0f / 12.0f, (offset / 2).toFloat()),
        Keyframe.ofFloat(2.0f / 12.0f, value0123),
        Keyframe.ofFloat(3.0f / 12.0f, (offset).toFloat()),
        Keyframe.ofFloat(4.0f / 12.0f, value0123),
        Keyframe.ofFloat(5.0f / 12.0f, (offset / 2).toFloat()),
        Keyframe.ofFloat(6.0f / 12.0f, 0f),
        Keyframe.ofFloat(7.0f / 12.0f, (-offset / 2).toFloat()),
        Keyframe.ofFloat(8.0f / 12.0f, -value0123),
        Keyframe.ofFloat(9.0f / 12.0f, (-offset).toFloat()),
        Keyframe.ofFloat(10.0f / 12.0f, -value0123),
        Keyframe.ofFloat(11.0f / 12.0f, (-offset / 2).toFloat()),
        Keyframe.ofFloat(1f, 0f)
    )

    // Y follows offset·(1 − cos 2πt) while X follows offset·sin 2πt, so together they trace a
    // 12-sided path round a circle of radius offset centred at (0, offset), starting and ending at
    // the view's rest position. With offset 20 the X values run 0, 10, 17.32, 20, and the Y values
    // run 0, 2.68, 10, 20, 30, 37.32, 40. offset / 2 and offset * 3 / 2 use Int division, so
    // offset 5 gives 2 and 7.
    val pvhTY = PropertyValuesHolder.ofKeyframe(
        View.TRANSLATION_Y,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(1.0f / 12.0f, (offset - value0123)),
        Keyframe.ofFloat(2.0f / 12.0f, (offset / 2).toFloat()),
        Keyframe.ofFloat(3.0f / 12.0f, (offset).toFloat()),
        Keyframe.ofFloat(4.0f / 12.0f, (offset * 3 / 2).toFloat()),
        Keyframe.ofFloat(5.0f / 12.0f, (offset + value0123)),
        Keyframe.ofFloat(6.0f / 12.0f, (offset * 2).toFloat()),
        Keyframe.ofFloat(7.0f / 12.0f, (offset + value0123)),
        Keyframe.ofFloat(8.0f / 12.0f, (offset * 3 / 2).toFloat()),
        Keyframe.ofFloat(9.0f / 12.0f, (offset).toFloat()),
        Keyframe.ofFloat(10.0f / 12.0f, (offset / 2).toFloat()),
        Keyframe.ofFloat(11.0f / 12.0f, (offset - value0123)),
        Keyframe.ofFloat(1f, 0f)
    )

    // A single animator feeds the same fraction to both holders, so X and Y stay in phase round
    // the circle.
    return ObjectAnimator.ofPropertyValuesHolder(view, pvhTX, pvhTY).apply {
        // The keyframes span fractions 0 to 1, so this duration is the time for one full circle.
        this.duration = duration
        // -1 is ValueAnimator.INFINITE. Any other value gives that many extra cycles after the
        // first.
        this.repeatCount = repeat
        // The linear interpolator keeps fractions evenly spaced in time, so each of the 12
        // segments takes duration / 12.
        this.interpolator = LinearInterpolator()
    }
}

/**
 *  PopTransX: View在X轴方向上摆动
 *  @param view 目标 View
 *  @param duration 整个动画时间
 *  @param offset 摆动距离
 *  @param repeat 重复次数，-1为无限循环
 */
fun popTransXFloat(
    view: View,
    duration: Long,
    offset: Int,
    repeat: Int = ValueAnimator.INFINITE
): ObjectAnimator {
    // offset / 2 * sqrt(3)
    val value0123 = (offset * (sqrt(3.0) / 2)).toFloat()
    // X 方向上做摆动
    val pvh = PropertyValuesHolder.ofKeyframe(
        View.TRANSLATION_X,
        Keyframe.ofFloat(0.0f, 0f),
        Keyframe.ofFloat(1.0f / 12.0f, (offset / 2).toFloat()),
        Keyframe.ofFloat(2.0f / 12.0f, value0123),
        Keyframe.ofFloat(3.0f / 12.0f, (offset).toFloat()),
        Keyframe.ofFloat(4.0f / 12.0f, value0123),
        Keyframe.ofFloat(5.0f / 12.0f, (offset / 2).toFloat()),
        Keyframe.ofFloat(6.0f / 12.0f, 0f),
        Keyframe.ofFloat(7.0f / 12.0f, (-offset / 2).toFloat()),
        Keyframe.ofFloat(8.0f / 12.0f, -value0123),
        Keyframe.ofFloat(9.0f / 12.0f, (-offset).toFloat()),
        Keyframe.ofFloat(10.0f / 12.0f, -value0123),
        Keyframe.ofFloat(11.0f / 12.0f, (-offset / 2).toFloat()),
        Keyframe.ofFloat(1f, 0f)
    )

    // Only TRANSLATION_X is animated, swinging from 0 out to +offset, back through 0 to −offset,
    // and then to 0.
    return ObjectAnimator.ofPropertyValuesHolder(view, pvh).apply {
        this.duration = duration
        this.repeatCount = repeat
        this.interpolator = LinearInterpolator()
    }
}

/**
 *  PopTransY: View在Y轴方向上摆动
 *  @param view 目标 View
 *  @param duration 整个动画时间
 *  @param offset 摆动距离
 *  @param repeat 重复次数，-1为无限循环
 */
fun popTransYFloat(
    view: View,
    duration: Long,
    offset: Int,
    repeat: Int = ValueAnimator.INFINITE
): ObjectAnimator {
    // This is the same offset·√3/2 as in the other functions. Here it sets the 1/12 and 11/12
    // points at offset − value0123 and the 5/12 and 7/12 points at offset + value0123.
    val value0123 = (offset * (sqrt(3.0) / 2)).toFloat()
    // Y 方向上做摆动
    val pvh = PropertyValuesHolder.ofKeyframe(
        View.TRANSLATION_Y,
        Keyframe.ofFloat(0.0f, 0f),
        Keyframe.ofFloat(1.0f / 12.0f, (offset - value0123)),
        Keyframe.ofFloat(2.0f / 12.0f, (offset / 2).toFloat()),
        Keyframe.ofFloat(3.0f / 12.0f, (offset).toFloat()),
        Keyframe.ofFloat(4.0f / 12.0f, (offset * 3 / 2).toFloat()),
        Keyframe.ofFloat(5.0f / 12.0f, (offset + value0123)),
        Keyframe.ofFloat(6.0f / 12.0f, (offset * 2).toFloat()),
        Keyframe.ofFloat(7.0f / 12.0f, (offset + value0123)),
        Keyframe.ofFloat(8.0f / 12.0f, (offset * 3 / 2).toFloat()),
        Keyframe.ofFloat(9.0f / 12.0f, (offset).toFloat()),
        Keyframe.ofFloat(10.0f / 12.0f, (offset / 2).toFloat()),
        Keyframe.ofFloat(11.0f / 12.0f, (offset - value0123)),
        Keyframe.ofFloat(1f, 0f)
    )

    // Only TRANSLATION_Y is animated. For a positive offset every value lies between 0 and
    // 2·offset, so the view dips down to its lowest point at mid-cycle and comes back up.
    return ObjectAnimator.ofPropertyValuesHolder(view, pvh).apply {
        this.duration = duration
        this.repeatCount = repeat
        // The linear timing makes each twelfth of the swing take the same time.
        this.interpolator = LinearInterpolator()
    }
}
