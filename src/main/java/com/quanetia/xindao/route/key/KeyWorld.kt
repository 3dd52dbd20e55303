package com.quanetia.xindao.route.key

object KeyWorld {

    /**
     * A null talker is concatenated as the text "null", giving one shared key.
     */
    private const val PRE = "world@"


    /**
     * 最近一次已读消息
     * Value: String
     */
    fun lastReadTime(talker: String?) = PRE + "lastReadTime@" + talker

    /**
     * 最近一次已读消息 ID
     * Value: String
     */
    fun lastHomeReadId(talker: String?) = PRE + "lastHomeReadId@" + talker
}
