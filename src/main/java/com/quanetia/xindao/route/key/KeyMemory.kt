/*
 * Key names for the memory section under "memory@". All but one are fixed strings;
 * lastPicTabReadHealId builds one key per type, e.g. type 2 gives "memory@lastPicTabReadHealId@2",
 * and a null type gives "memory@lastPicTabReadHealId@null".
 */
package com.quanetia.xindao.route.key

/**
 * 蛋洞相关
 */
object KeyMemory {

    /**
     * The vals are not const, so each key string is built when the object is first initialized.
     */
    private const val PRE = "memory@"

    /**
     * 上次进入图鉴的时间
     * # String
     */
    fun lastPicTabReadHealId(type: Int?) = "${PRE}lastPicTabReadHealId@${type}"

    /**
     * 上次访问B面时的healId
     * # String
     */
    val lastRecentTabHealId = "${PRE}lastRecentTabHealId"

    /**
     * 上次进入当周坐标的时间
     * # String
     */
    val lastReadHealId = "${PRE}lastReadHealId"

    /**
     * 未读数量，tab索引 - 数量
     * # String
     */
    val unreadTabNums = "${PRE}unreadTabNums"

    /**
     * Gives "memory@memoryUpgrade"; like memoryPic below, it has no doc comment.
     */
    val memoryUpgrade = "${PRE}memoryUpgrade"

    val memoryPic = "${PRE}memoryPic"

    /**
     * 需要展示继承通知
     */
    val needInheritNotice = "${PRE}needInheritNotice"

    /**
     * 百宝箱点击引导
     */
    val tabGuide = "${PRE}tabGuide"

    /**
     * 玩法简介阅读标识
     */
    val descGuide = "${PRE}descGuide"

    /**
     * 最近阅读的星象记录条数 String
     */
    val mineAstrologyRecordSize = "${PRE}mineAstrologyRecordSize"

}
