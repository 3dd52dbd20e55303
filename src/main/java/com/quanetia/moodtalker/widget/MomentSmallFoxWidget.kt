/*
 * Small moment widget that passes "fox" to the BaseMomentSmallWidget constructor.
 */
package com.quanetia.moodtalker.widget

class MomentSmallFoxWidget : BaseMomentSmallWidget("fox")
