/*
 * Maps a character key to drawable resources for the discount egg, egg bubble and happy-moment
 * images: "fox" and "deer" pick their own drawables, while any other string, null included, falls
 * back to bear.
 */
package com.quanetia.xindao.resource

val String?.discountEgg: Int
    get() = when (this) {
        "fox" -> R.drawable.halfcvs_discount_egg_fox
        "deer" -> R.drawable.halfcvs_discount_egg_deer
        else -> R.drawable.halfcvs_discount_egg_bear
    }

val String?.eggBubble: Int
    get() = when (this) {
        "fox" -> R.drawable.halfcvs_egg_bubble_fox
        "deer" -> R.drawable.halfcvs_egg_bubble_deer
        else -> R.drawable.halfcvs_egg_bubble_bear
    }

fun String?.momentHappyRes(): Int {
    return when (this) {
        "deer" -> R.drawable.moment_happy_deer
        "fox" -> R.drawable.moment_happy_fox
        else -> R.drawable.moment_happy_bear
    }
}
