/*
 * Maps a month number to a fixed display name for that month's season.
 */
package season

/**
 * 季节名称
 */
object SeasonNames {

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
        "初冬·霜降",
    )

    /**
     * 获取对应季节名称
     * @param month 月份 1-12
     */
    fun seasonOf(month: Int): String {
        // Month 1 reads index 0; values outside 1-12 throw IndexOutOfBoundsException.
        return allSeasons[month - 1]
    }

}
