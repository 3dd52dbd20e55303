/*
 * Selects one of three background and shadow shapes for an egg status view.
 */
package com.quanetia.moodtalker.moments.story

enum class MomentEggStatusAlign {
    LEFT,
    CENTER,
    RIGHT
}
