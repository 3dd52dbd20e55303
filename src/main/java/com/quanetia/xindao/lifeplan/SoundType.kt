/*
 * String keys under which SoundEffectUtils registers and later plays each lifeplan sound effect.
 */
package com.quanetia.xindao.lifeplan

enum class SoundType(val type: String) {
    LIFEPLAN_OPTION_ONE_CLICK("lifeplan_option_one_click"),
    LIFEPLAN_OPTION_TWO_CLICK("lifeplan_option_two_click"),
    LIFEPLAN_OPTION_THREE_CLICK("lifeplan_option_three_click"),
    LIFEPLAN_RESULT("lifeplan_result"),
    LIFEPLAN_RESULT_END("lifeplan_result_end")
}
