/*
 * Builds four preset environment scenes with fixed negative ids; each property has a getter, so
 * every read creates a new EnvSceneBean.
 */
package com.quanetia.xindao.entity.speech

val rsnEnvSceneBean
    get() = EnvSceneBean(
        "-99", null, null, "res://resonance.mp3", "篝火海滩", null, 0,
        play = true
    )

val timeEnvSceneBean
    get() = EnvSceneBean(
        "-100", null, null, "https://static.app.example/music/6116522406888537.mp3", "时空回响", null, 0,
        defVolume = 0.4f
    )

/**
 * Passes null where the other presets pass an mp3 path.
 */
val silentEnvSceneBean
    get() = EnvSceneBean(
        "-101", null, null, null, "静音", null, 0,
        defVolume = 0.4f
    )

val starEnvSceneBean
    get() = EnvSceneBean(
        "-102", null, null, "https://static.app.example/music/2456075233825507.mp3", "极光之夜", null, 0,
        defVolume = 0.1f
    )
