package com.quanetia.animator

/** The corner that View.showPop scales out of. */
enum class PivotPosition {
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM
}
