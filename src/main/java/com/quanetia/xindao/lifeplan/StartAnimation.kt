/*
 * Six named animation stages, with ordinals following this declaration order.
 */
package com.quanetia.xindao.lifeplan

enum class StartAnimation {
    Scan,
    Keyword,
    Compare,
    WeekTarget,
    TargetItems,
    DetailPath
}
