/*
 * Maps a calendar month number to one of twelve fixed seasonal labels.
 */
package com.quanetia.xindao.feature.base.constant

object Season {

    private val allSeasons = arrayListOf(
        "冷冬·飘雪",
        "凛冬·酣眠",
        "早春·青芽",
        "暖春·微雨",
        "暮春·花落",
        "夏至·星繁",
        "盛夏·蝉鸣",
        "夏末·听雨",
        "入秋·叶落",
        "凉秋·稻香",
        "深秋·枫红",
        "初冬·霜降"
    )


    fun getSeason(month: Int): String {
        // Month 1 reads index 0; any value outside 1 to 12 throws IndexOutOfBoundsException.
        return allSeasons[month - 1]
    }
}
