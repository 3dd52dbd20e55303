/*
 * Names three preparation stages: mode selection, egg selection and a started game.
 */
package com.quanetia.moodtalker.zalmefen

enum class PrepareStep {
    ModeSelect, EggSelect, GameStarted
}
