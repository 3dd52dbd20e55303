package com.quanetia.xindao.entity.speech

/**
 * A scene that carries only a music link (the house tab's day and night music): no picture, name or
 * icon, marked as rsn music until the caller says otherwise.
 */
fun getRsnEnvSceneBean() = EnvSceneBean(
    id = null,
    bgImg = null,
    dynamicImg = null,
    musicLink = null,
    name = null,
    icon = null,
    seq = 0,
    isRsnMusic = true
)
