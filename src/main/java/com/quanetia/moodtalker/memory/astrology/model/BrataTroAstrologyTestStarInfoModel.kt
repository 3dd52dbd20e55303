/*
 * Describes one star of the astrology test, with its images, unlock and read flags and log counts,
 * for display in star lists.
 */
package com.quanetia.moodtalker.memory.astrology.model

import androidx.annotation.Keep

@Keep
data class BrataTroAstrologyTestStarInfoModel(
    val id: Int,

    /** 星云 **/
    val starCluster: String,

    /** 星座 **/
    val starName: String,

    /** 星座图片 **/
    val image: String?,

    /** 解锁图片 **/
    val imageUnlock: String?,

    /** 星座描述 **/
    val starDescription: String?,

    /** 解锁 **/
    val unlockFlag: Int,

    /** 最新日志时间 **/
    val updateTime: String?,

    /** 最新日志已读 **/
    val readFlag: Int,

    /** 已读日志数量 **/
    val readNum: Int,

    /** 未读日志数量 **/
    val unreadNum: Int,

    /** 总共的日志数量 **/
    val totalNum: Int,

    /** 合并日志数 **/
    val mergedNum: Int,
) {
    /**
     * These body properties sit outside the constructor, so equals, hashCode, copy and toString
     * ignore them, and copy drops them.
     */
    var starUrl: String? = null

    var starBgUrl: String? = null

    var starTextColor: String? = null
}
