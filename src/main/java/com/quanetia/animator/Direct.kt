/*
 * Names the four corners animatorShowPop can use as pivot.
 */
package com.quanetia.animator

enum class Direct {
    LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
