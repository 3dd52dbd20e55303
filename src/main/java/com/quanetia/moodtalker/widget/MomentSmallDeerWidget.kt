/*
 * Small moment widget that passes "deer" to the BaseMomentSmallWidget constructor.
 */
package com.quanetia.moodtalker.widget

class MomentSmallDeerWidget : BaseMomentSmallWidget("deer")
