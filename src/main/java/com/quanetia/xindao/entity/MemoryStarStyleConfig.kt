package com.quanetia.xindao.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 回忆星云主题配置
 */
@Keep
data class MemoryStarStyleConfig(
    val id: Int,
    val starCluster: String?,  // 星辰样式图
    @SerializedName("image1")
    val starNormalImage: String?, //星辰普通图标
    @SerializedName("image2")
    val starNumImage: String?, //星辰数字样式
    @SerializedName("image3")
    val starGreyImage: String?,  //灰色系

    val fontColor: String?,    //文字颜色
    val fontColorChecked: String?,    //选中时的文字颜色
    val numImage: String?,  //数字背景
    val numImageChecked: String?, //选中时的数字背景

)
