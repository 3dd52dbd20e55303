/*
 * Key names for the home menu icons, all under "homeMenu@".
 */
package com.quanetia.xindao.route.key

/**
 * 首页上面icon相关的key
 */
object KeyHomeMenu {

    private const val PRE = "homeMenu@"

    /**
     * The stored text is "homeMenu@lastMsgReadTime", which differs from the property name.
     */
    val lastPostcardRead = "${PRE}lastMsgReadTime"

    val lastRecordTime = "${PRE}lastRecordTime"

    /**
     * One key per egg id with an "@" separator, e.g. lastMemoryTime("5") gives
     * "homeMenu@lastMemoryTime@5".
     */
    fun lastMemoryTime(eggId: String) = "${PRE}lastMemoryTime@${eggId}"

    val lastEvPersonId = "${PRE}lastEvPersonId"

    val memoryNewTips = "${PRE}memoryNewTips"

    val memoryPicTips = "${PRE}memoryPicTips"
}
