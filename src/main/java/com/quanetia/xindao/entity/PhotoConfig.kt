/*
 * Image display settings passed between screens as a Parcelable, with helpers that turn the
 * numeric page type into a hot-value code and a display label and that test the offshelf status.
 */
package com.quanetia.xindao.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 图片展示配置
 *
 * type >> 对应页面类型（
 *                  1 >> 信件
 *                  2 >> 解忧信
 *                  3、4、5、7、8、9、11 >> 心情
 *                  6 >> 帖子
 *                  10 >> 旅人故事
 *                  ）
 * id >> 唯一标识
 * user >> 用户信息
 * showTips >> 是否显示提示
 * canSave >> 是否可以保存图片
 * editMode >> 是否为编辑模式
 * addHot >> 是否自增热度
 * commentReply >> 是否为评论/回复
 * offshelf >> 下架状态，1/2 >> 有效
 */
@Keep
@Parcelize
data class PhotoConfig(
    val id: String? = null,
    val type: Int = -1,
    val showTips: Boolean = true,
    val user: String? = null,
    val content: String? = null,
    val canSave: Boolean = true,
    val editMode: Boolean = false,
    val addHot: Boolean = false,
    val commentReply: Boolean = false,
    val offshelf: Int = 0
) : Parcelable {

    /**
     * Only types 3, 6 and 10 yield a code, so the other mood types such as 4 or 11 return null.
     */
    fun getHotValidType(): Int? {
        return when (type) {
            3 -> 2
            6 -> 1
            10 -> 3
            else -> null
        }
    }

    /**
     * Unknown types, including the default -1, fall back to the generic label.
     */
    fun getTypeDesc(): String {
        return when (type) {
            1 -> "信件"
            2 -> "解忧信"
            3, 4, 5, 7, 8, 9, 11 -> "心情"
            6 -> "帖子"
            10 -> "旅人故事"
            else -> "内容"
        }
    }

    /**
     * The default offshelf of 0 gives false.
     */
    fun getValidOffshelf(): Boolean {
        return (offshelf == 1 || offshelf == 2)
    }
}
