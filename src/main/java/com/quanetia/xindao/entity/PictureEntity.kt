/*
 * Holds one picture's path, size, CDN URL, review result and upload state, and is Parcelable so it
 * can be passed between Android components. covertFrom merges server fields from another instance
 * into this one.
 */
package com.quanetia.xindao.entity

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PictureEntity(
    /**
     * 图片唯一 ID
     * */
    var pictureKey: String? = null,
    /**
     * 图片地址 | 资源名
     * */
    var path: String,
    /**
     * 图片高
     * */
    val height: Int,
    /**
     * 图片宽
     * */
    val width: Int,
    /**
     * 图片水印地址 | 资源名
     * */
    var pathWm: String? = null,

    /**
     * 图片审核结果
     * */
    var checkResult: Int? = null,

    /**
     * 图片 CDN 地址
     * */
    var pictureUrl: String? = null,
    /**
     * 图片类型
     * */
    var type: String? = null,

    var originUri: Uri? = null,

    var makeType: Int = 1,
    //拍摄时间
    var photoTime: Long = 0,
    //图片上传状态
    var uploadStat: Int = 0,
) : Parcelable {

    fun bigPicCropUrl(): String {
        // Empty paths and paths that already carry an OSS process query are returned untouched, so
        // the crop is never appended twice.
        if (path.isEmpty() || path.contains("?x-oss-process")) return path
        // For example, width 900 and height 300 gives 900 > 600, so the URL gains
        // indexcrop,x_300,i_0; a 300x300 picture returns path unchanged.
        return if (isLargeWidth())
            "$path?x-oss-process=image/indexcrop,x_$height,i_0"
        else if (isLargeHeight())
            "$path?x-oss-process=image/indexcrop,y_$width,i_0"
        else path
    }

    /**
     * Falls back to path when no watermark path is set.
     */
    val markPath: String? get() = pathWm ?: path

    fun isLargeWidth(): Boolean = width > height * 2

    fun isLargeHeight(): Boolean = height > width * 2

    /**
     * 从另一个图片实体中拷贝一些属性赋值给这个图片实体，避免构造一个全新的实体
     * @param data 用于拷贝的图片实体
     * @param stat 图片上传状态码
     * */
    fun covertFrom(data: PictureEntity?, stat: Int? = null) {
        // A null source leaves every field unchanged, uploadStat included.
        data ?: return
        pictureKey = data.pictureKey
        pictureUrl = data.pictureUrl
        checkResult = data.checkResult
        stat?.let { uploadStat = it }
    }

    fun isInvalidPic(): Boolean = checkResult == 0 || checkResult == 2

    /**
     * 返回图片的横纵比率
     * */
    fun getRadio(): Float = if (height == 0) 1F else width.toFloat() / height
}
