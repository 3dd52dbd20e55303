/*
 * Integer codes that select a music icon, with 0 meaning no music is set.
 */
package com.quanetia.xindao.entity.music

/**
 * Values skip 1 and 3, and codes 7, 8 and 9 share one life-plan label.
 */
object MusicConst {

    /**
     * 音乐图标:不设置音乐
     */
    const val MUSIC_NOT_SET = 0

    /**
     * 音乐图标:共鸣
     */
    const val MUSIC_RESONANCE = 2

    /**
     * 音乐图标:耳麦
     */
    const val MUSIC_CHAT = 4

    /**
     * 音乐图标:噤声
     */
    const val MUSIC_SILENT = 5

    /**
     * 音乐图标:心旅
     */
    const val MUSIC_MIND_TRAVEL = 6

    /**
     * 音乐图标:人生计划
     */
    const val MUSIC_LIFE_PLAN = 7

    /**
     * 音乐图标:人生计划
     */
    const val MUSIC_LIFE_PLAN_AFTER = 8

    /**
     * 音乐图标:人生计划
     */
    const val MUSIC_LIFE_PLAN_SUM = 9
}
