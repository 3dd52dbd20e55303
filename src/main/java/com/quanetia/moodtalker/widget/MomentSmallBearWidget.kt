/*
 * Binds the small moment widget to the bear character's resources.
 */
package com.quanetia.moodtalker.widget

class MomentSmallBearWidget : BaseMomentSmallWidget("bear")
