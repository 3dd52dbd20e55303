/*
 * Four top-level EnvSceneBean presets that differ by id, audio source, title and either a target
 * volume or the isRsnMusic flag. Each getter builds a new instance on every read.
 */
package com.quanetia.xindao.entity.speech

/**
 * Unlike the other three presets, this one has no audio source.
 */
val silentEnvSceneBean: EnvSceneBean
    get() = EnvSceneBean(
        "-101", null, null, null, "静音", null, 0,
        targetVolume = 0.4f
    )

val rsnEnvSceneBean: EnvSceneBean
    get() = EnvSceneBean(
        "-99", null, null, "res://resonance.mp3", "篝火海滩", null, 0,
        isRsnMusic = true
    )

val timeEnvSceneBean: EnvSceneBean
    get() = EnvSceneBean(
        "-100", null, null, "https://static.cdn.example/music/6116522406888537.mp3", "时空回响", null, 0,
        targetVolume = 0.4f
    )

val starEnvSceneBean: EnvSceneBean
    get() = EnvSceneBean(
        "-102", null, null, "https://static.cdn.example/music/2456075233825507.mp3", "极光之夜", null, 0,
        targetVolume = 0.1f
    )
