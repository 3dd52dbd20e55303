package com.quanetia.xindao.picview

import android.content.Context
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri

import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.AigcMetadata

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import logging.AppLogger

/**
 * 图片 EXIF 元数据写入辅助工具类
 * 用于为 AI 生成的图片写入和读取元数据
 */
object ExifMetadataHelper {

    private const val TAG = "ExifMetadataHelper"

    /**
     * 创建 Bitmap 的 InputStream
     */
    private fun createBitmapInputStream(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ): InputStream {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(format, quality, outputStream)
        return ByteArrayInputStream(outputStream.toByteArray())
    }

    /**
     * 写入 EXIF 元数据
     */
    private fun writeExifMetadata(file: File, aigcMetadata: AigcMetadata) {
        try {
            val exif = ExifInterface(file.absolutePath)

            // EXIF dates use colons in the date part as well as the time, e.g. 2024:01:31 13:05:00
            // rather than dashes.
            val dateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())
            val currentTime = dateFormat.format(Date())

            // 设置标准 EXIF 标签
            exif.setAttribute(ExifInterface.TAG_DATETIME, currentTime)
            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, currentTime)
            exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, currentTime)

            val json = aigcMetadata.toJson()
            // The same JSON is written twice: once nested as a string under the key "AIGC" inside
            // a JSON object in the Software tag, and once under the custom "AIGC" tag.
            exif.setAttribute(ExifInterface.TAG_SOFTWARE, HashMap<String, String>().apply {
                put("AIGC", json)
            }.toJson())
            exif.setAttribute("AIGC", json)

            // setAttribute only changes the in-memory copy; nothing reaches the file until this
            // call.
            exif.saveAttributes()

            AppLogger.Companion.tag("").d("Successfully wrote AIGC metadata to ${file.name}")

        } catch (e: Exception) {
            // Failures are only logged. The caller still streams the file, just without metadata.
            AppLogger.Companion.tag("").e("Failed to write EXIF metadata: $e")
        }
    }

    /**
     * 创建临时图片文件
     */
    private fun createTempImageFile(): File {
        // With a null suffix, ".tmp" is appended after the generated part, so the name does not
        // end in ".jpg".
        return File.createTempFile(
            "temp_aigc_${System.currentTimeMillis()}.jpg",
            null
        )
    }

    /**
     * 从 ExifInterface 提取所有相关标签
     */
    private fun extractExifMap(exif: ExifInterface): Map<String, String> {
        val exifMap = mutableMapOf<String, String>()

        val tags = listOf(
            ExifInterface.TAG_USER_COMMENT to "UserComment",
            ExifInterface.TAG_SOFTWARE to "Software",
            ExifInterface.TAG_ARTIST to "Artist",
            ExifInterface.TAG_IMAGE_DESCRIPTION to "ImageDescription",
            ExifInterface.TAG_MAKE to "Make",
            ExifInterface.TAG_MODEL to "Model"
        )

        // Tags the image lacks are left out of the map rather than stored as empty strings.
        for ((exifTag, key) in tags) {
            exif.getAttribute(exifTag)?.let { value ->
                exifMap[key] = value
            }
        }

        exif.getAttribute("DateTime")?.let { exifMap["DateTime"] = it }
        exif.getAttribute("DateTimeOriginal")?.let { exifMap["DateTimeOriginal"] = it }

        return exifMap
    }

    /**
     * 检查图片是否为 AI 生成
     *
     * @param context Android 上下文
     * @param uri 图片 URI
     * @return 是否为 AI 生成的图片
     */
    fun isAiGeneratedImage(context: Context, uri: Uri): Boolean {
        // Any read failure also yields null, so unreadable images count as not AI generated.
        return readAigcMetadata(context, uri) != null
    }

    /**
     * 从图片 URI 读取 AIGC 元数据
     *
     * @param context Android 上下文
     * @param uri 图片 URI
     * @return AIGC 元数据，如果不是 AI 生成的图片则返回 null
     */
    fun readAigcMetadata(context: Context, uri: Uri): AigcMetadata? {
        try {
            // 使用 ContentResolver 打开输入流
            val inputStream: InputStream = context.contentResolver.openInputStream(uri) ?: return null

            // use closes the stream even when returning from inside the block.
            inputStream.use { stream ->
                PicViewInit.init()

                val exif = ExifReader.readExif(stream)
                val exifMap = extractExifMap(exif)
                return AigcMetadata.fromExifMap(exifMap)
            }
        } catch (e: Exception) {
            AppLogger.Companion.tag("").e("Failed to read AIGC metadata from $uri: $e")
            return null
        }
    }

    /**
     * 将 Bitmap 保存为输入流并添加 AIGC 元数据
     *
     * @param bitmap 要保存的 Bitmap
     * @param format 图片格式（JPEG、PNG、WEBP）
     * @param quality 图片质量（1-100）
     * @param aigcMetadata AIGC 元数据，null 表示不添加元数据
     * @return 包含 Bitmap 数据的输入流
     */
    fun writeBitmapWithMetadata(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int,
        aigcMetadata: AigcMetadata?
    ): InputStream? {
        // 如果没有 AIGC 元数据，直接返回原始 Bitmap
        if (aigcMetadata == null || !aigcMetadata.isValid()) {
            // No valid metadata means plain in-memory compressed bytes, with no temp file.
            return createBitmapInputStream(bitmap, format, quality)
        }

        // 检查格式是否支持 EXIF
        if (format != Bitmap.CompressFormat.JPEG) {
            // 对于非 JPEG 格式，添加日志提示
            AppLogger.Companion.tag("").w(
                "Format $format has limited EXIF support, metadata may not be preserved"
            )
        }

        // 先将 Bitmap 保存到临时文件
        var tempFile: File? = null

        // On success the stream holds the temp file's bytes in memory, and the temp file is removed.
        return try {
            tempFile = createTempImageFile()

            // 将 Bitmap 写入临时文件
            FileOutputStream(tempFile).use { outputStream ->
                bitmap.compress(format, quality, outputStream)
            }

            // 使用 ExifInterface 添加元数据
            writeExifMetadata(tempFile, aigcMetadata)

            // 读取文件并创建输入流
            val bytes = tempFile.readBytes()
            tempFile.delete()
            ByteArrayInputStream(bytes)
        } catch (e: Exception) {
            AppLogger.Companion.tag("").e("Failed to write bitmap with metadata: $e")
            // 如果失败，返回不带元数据的版本
            tempFile?.delete()
            // The partial temp file is removed and the bitmap is compressed again in memory, so
            // this path never returns null.
            createBitmapInputStream(bitmap, format, quality)
        }
    }

}
