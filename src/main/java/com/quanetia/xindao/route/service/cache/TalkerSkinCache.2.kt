package com.quanetia.xindao.route.service.cache

import com.quanetia.xindao.entity.egg.HealingSkinActionBean

fun List<HealingSkinActionBean>.rebornAction(
    type: String? = "brand_out",
    state: String? = null,
): String? =
    if (state.isNullOrEmpty()) {
        // A null or empty state ignores stateCode, so the first reborn entry with this actionCode
        // in list order wins.
        find { it.sceneCode == "reborn" && it.actionCode == type }?.fileUrl
    } else {
        find { it.sceneCode == "reborn" && it.actionCode == type && it.stateCode == state }?.fileUrl
    }

fun List<HealingSkinActionBean>.meditationAction(
    type: String? = "night_float",
    state: String? = null,
): String? =
    if (state.isNullOrEmpty()) {
        // Same rule as rebornAction: without a state, list order picks the entry.
        find { it.sceneCode == "meditate" && it.actionCode == type }?.fileUrl
    } else {
        find { it.sceneCode == "meditate" && it.actionCode == type && it.stateCode == state }?.fileUrl
    }

fun List<HealingSkinActionBean>.healAction(type: String? = "thinking"): String? =
    firstOrNull { it.sceneCode == "heal" && it.actionCode == type }?.fileUrl

fun List<HealingSkinActionBean>.textSilentCalm() =
    find { it.sceneCode == "heal" && it.stateCode == "holding_phone" && it.actionType == "CALM_SILENT" }

fun List<HealingSkinActionBean>.textActionDynamic(key: String? = "DEFAULT"): HealingSkinActionBean? =
    when (key) {
        "THINK" -> find { it.sceneCode == "heal" && it.actionCode == "thinking" && it.stateCode == "typing" }
            ?: textSilentCalm()
        // DEFAULT and RECORD both use the calm typing pose
        "DEFAULT",
        "RECORD" -> find { it.sceneCode == "heal" && it.stateCode == "typing" && it.actionType == "CALM" }
        else -> {
            // Unlike getEggAction, these branches have no fallback, so an unmatched key returns
            // null. A null key reaches the typing branch.
            when {
                // silent modes show the pose holding the phone
                key != null && key.contains("_SILENT") -> {
                    find { it.sceneCode == "heal" && it.stateCode == "holding_phone" && it.actionType == key }
                }
                else -> {
                    find { it.sceneCode == "heal" && it.stateCode == "typing" && it.actionType == key }
                }
            }
        }
    }

fun List<HealingSkinActionBean>.silentCalm() =
    find { it.sceneCode == "heal" && it.stateCode == "silent" && it.actionType == "CALM_SILENT" }

/**
 * THINK and RECORD skip typing-state entries, leaving those poses to textActionDynamic. Every key
 * here falls back to silentCalm when its own match is missing.
 */
fun List<HealingSkinActionBean>.getEggAction(key: String? = "DEFAULT"): HealingSkinActionBean? =
    when (key) {
        "THINK" -> find { it.sceneCode == "heal" && it.actionCode == "thinking" && it.stateCode != "typing" }
            ?: silentCalm()
        "RECORD" -> find { it.sceneCode == "heal" && it.actionCode == "record" && it.stateCode != "typing" }
            ?: silentCalm()
        "TAKE_PHOTO" -> find { it.sceneCode == "heal_img" && it.actionCode == "take_photo" }
            ?: silentCalm()
        "LOOK_IMAGE" -> find { it.sceneCode == "heal_img" && it.actionCode == "read_photo" }
            ?: silentCalm()
        else -> {
            // DEFAULT maps to the calm silent mode
            val type = if (key == "DEFAULT") "CALM_SILENT" else key
            // A key containing "_SILENT" picks the silent state and any other key picks talk. A
            // null key takes the talk branch, matches only null actionTypes, then falls back to
            // silentCalm.
            when {
                type != null && type.contains("_SILENT") -> {
                    find {
                        it.sceneCode == "heal" && it.stateCode == "silent" && it.actionType == type
                    }
                }
                else -> {
                    find {
                        it.sceneCode == "heal" && it.stateCode == "talk" && it.actionType == type
                    }
                }
            } ?: silentCalm()
        }
    }

fun List<HealingSkinActionBean>.actionDynamic(key: String? = "DEFAULT"): String? =
    getEggAction(key)?.fileUrl

fun List<HealingSkinActionBean>.goodByeAction(
    actionCode: String? = "DEFAULT",
    state: String? = null,
): HealingSkinActionBean? =
    if (state.isNullOrEmpty()) {
        // Without a state, the first farewell entry with this actionCode is returned.
        find { it.sceneCode == "farewell" && it.actionCode == actionCode }
    } else {
        find { it.sceneCode == "farewell" && it.actionCode == actionCode && it.stateCode == state }
    }
