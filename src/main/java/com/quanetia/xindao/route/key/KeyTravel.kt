package com.quanetia.xindao.route.key

object KeyTravel {

    /**
     * Stored IDs are comma-joined under these keys, so an ID containing a comma would split
     * wrongly.
     */
    private const val PRE = "travel@"

    /**
     * 旅行日记最新信息
     * Value: Boolean
     */
    const val latestTravel = PRE + "latestTravel"

    /**
     * 已读日记
     * ,号 分隔的 incId
     * Value: String
     */
    const val readTravel = PRE + "readTravel"

    /**
     * 已读日记事件
     * 事件id 以 , 号 分隔的 eventId
     * Value: String
     */
    const val readTravelEvent = PRE + "readTravelEvent"

}
