/*
 * Builds, serializes and parses AIGC labelling metadata for generated images. create and
 * createStandardAigcMap stamp one timestamp-based ID into both the produce and propagate IDs, and
 * derive each reserved code from the matching entity code and ID through generateReservedCode.
 * toExifMap packs the fields into one prefixed UserComment string that fromExifMap splits back
 * apart, so both must keep the same prefix, separators and key names. toContentValues copies a
 * small subset into MediaStore columns.
 */
package com.quanetia.xindao.entity

import android.content.ContentValues
import android.os.Parcelable

import androidx.annotation.Keep

import com.quanetia.StringUtils

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AigcMetadata(
    // 强制性字段
    val label: String = "1", // 1表示AI生成内容
    val contentProducer: String = "00000000000000000000", // 官方主体信用代码
    val produceID: String? = null, // 生成内容标识

    // 可选字段
    val reservedCode1: String? = null, // 显式隐式标识的可读写
    val contentPropagator: String = "00000000000000000000", // 官方主体信用代码
    val propagateID: String? = null, // 传播标识
    val reservedCode2: String? = null // 运营平台厂商流转信息
) : Parcelable {

    companion object {

        /**
         * 创建标准的AIGC元数据
         */
        fun create(fileFormat: String = "jpeg"): AigcMetadata {
            val timestamp = System.currentTimeMillis()
            // 基于文件格式和时间戳生成内容标识
            val produceId = "moodTalker-$fileFormat-$timestamp"
            // The propagate ID is built from the same format and timestamp, so it always equals
            // the produce ID; for example, create("png") at millis 1700 gives
            // "moodTalker-png-1700" for both.
            val propagateId = "moodTalker-$fileFormat-$timestamp"

            // ReservedCode1 由生产者和生成内容标识得出
            val reservedCode1 = generateReservedCode(
                producer = "00000000000000000000",
                produceID = produceId
            )

            // ReservedCode2 由传播者和传播标识得出
            val reservedCode2 = generateReservedCode(
                producer = "00000000000000000000",
                produceID = propagateId
            )

            return AigcMetadata(
                label = "1",
                contentProducer = "00000000000000000000",
                produceID = produceId,
                reservedCode1 = reservedCode1,
                contentPropagator = "00000000000000000000",
                propagateID = propagateId,
                reservedCode2 = reservedCode2
            )
        }

        /**
         * 生成检验码
         * 将 "producer_produceID" 的UTF-8字节编码为大写十六进制字符串
         */
        fun generateReservedCode(producer: String, produceID: String): String {
            // The underscore separates the two parts, so producer "P" with ID "x" encodes the
            // input "P_x".
            val input = "${producer}_${produceID}"
            val byteArray = input.toByteArray()
            return String(StringUtils.encodeHex(byteArray, false))
        }

        /**
         * 从EXIF map中提取AIGC元数据
         */
        fun fromExifMap(exifMap: Map<String, String>): AigcMetadata? {
            val userComment = exifMap["UserComment"] ?: return null

            // 检查是否是AIGC标准格式
            if (!userComment.startsWith("AIGC_STANDARD:")) return null

            // 解析标准格式
            val aigcData = userComment.removePrefix("AIGC_STANDARD:")
            // Each segment is split at its first colon only, so values may themselves contain
            // colons. For example, "Label:1;ProduceID:a:b" yields Label=1 and ProduceID="a:b".
            // When keys repeat, associate keeps the last value.
            val fields = aigcData.split(";").associate { field ->
                val parts = field.split(":", limit = 2)
                // A segment with no colon, such as an empty one from a trailing semicolon, maps to
                // an empty key and value that no lookup below reads.
                if (parts.size == 2) parts[0] to parts[1] else "" to ""
            }

            // Missing keys fall back to the same defaults as the constructor. The result is not
            // checked, so callers that need a complete record should call isValid.
            return AigcMetadata(
                label = fields["Label"] ?: "1",
                contentProducer = fields["ContentProducer"] ?: "00000000000000000000",
                produceID = fields["ProduceID"],
                reservedCode1 = fields["ReservedCode1"],
                contentPropagator = fields["ContentPropagator"] ?: "00000000000000000000",
                propagateID = fields["PropagateID"],
                reservedCode2 = fields["ReservedCode2"]
            )
        }

        /**
         * 创建标准的AIGC元数据字段，用于嵌入到图片中
         */
        fun createStandardAigcMap(fileFormat: String = "png"): Map<String, String> {
            val timestamp = System.currentTimeMillis()

            // Keys use the same spelling that fromExifMap looks up, so this map's entries can be
            // read back by that parser.
            val map = mutableMapOf<String, String>()

            // 强制性字段
            map["Label"] = "1" // 生成类标值，1表示AI生成内容
            map["ContentProducer"] = "00000000000000000000" // 官方主体信用代码
            map["ProduceID"] = "moodTalker-$fileFormat-$timestamp" // 生成内容标识

            // 可选字段
            map["ReservedCode1"] = generateReservedCode(
                producer = map["ContentProducer"]!!,
                produceID = map["ProduceID"]!!
            ) // 显式隐式标识的可读写
            map["ContentPropagator"] = "00000000000000000000" // 官方主体信用代码
            map["PropagateID"] = "moodTalker-$fileFormat-$timestamp" // 传播标识

            map["ReservedCode2"] = generateReservedCode(
                producer = map["ContentPropagator"]!!,
                produceID = map["PropagateID"]!!
            ) // 运营平台厂商流转信息

            return map
        }
    }

    /**
     * 验证AIGC元数据是否符合标准
     */
    fun isValid(): Boolean {
        // Only the mandatory group is checked. The reserved codes and the propagator are not
        // compared with generateReservedCode output.
        return label == "1" && contentProducer.isNotEmpty() && !produceID.isNullOrEmpty()
    }

    /**
     * 转换为EXIF map格式
     */
    fun toExifMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()

        // 将所有字段编码到UserComment中
        val aigcFields = mutableListOf<String>()
        aigcFields.add("Label:$label")
        aigcFields.add("ContentProducer:$contentProducer")
        // A null optional field is left out entirely and parses back as null. A non-null empty
        // string is written as "Key:" and parses back as "".
        produceID?.let { aigcFields.add("ProduceID:$it") }
        reservedCode1?.let { aigcFields.add("ReservedCode1:$it") }
        aigcFields.add("ContentPropagator:$contentPropagator")
        propagateID?.let { aigcFields.add("PropagateID:$it") }
        reservedCode2?.let { aigcFields.add("ReservedCode2:$it") }

        // 整体编码到UserComment中
        map["UserComment"] = "AIGC_STANDARD:${aigcFields.joinToString(";")}"

        // 同时设置其他字段
        map["Software"] = "AI Generated"
        // fromExifMap reads neither Software nor Make back, so these two entries are for display
        // only.
        map["Make"] = "AIGC - $contentProducer"

        return map
    }

    /**
     * 转换为ContentValues格式
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()

        // 设置标准Android媒体字段，同时在描述中包含AIGC元数据
        values.put(android.provider.MediaStore.Images.Media.DESCRIPTION, "AI Generated Content - ProduceID: $produceID")

        // 设置标题包含AIGC标识
        values.put(android.provider.MediaStore.Images.Media.TITLE, "AIGC - $contentProducer")

        return values
    }
}
