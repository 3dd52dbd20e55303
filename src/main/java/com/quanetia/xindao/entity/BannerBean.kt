package com.quanetia.xindao.entity

import com.google.gson.annotations.SerializedName

/**
 * Banner Entity
 *
 */
data class BannerBean(

    // 背景图
    @SerializedName(alternate = ["bannerImg"], value = "img")
    val img: String? = "",

    // 跳转地址信息
    val link: String? = "",

    /**
     * 类型
     */
    val type: Int = 0,

    val typeId: String? = null,

    /** banner 的标题 */
    val title: String? = null,
    val content: String? = null
)
