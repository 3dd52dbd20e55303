/*
 * Carries web share content as a Parcelable so that it can travel in a Bundle or Intent. The
 * content is a title, text and URL, plus an image given as a key, raw bytes or an icon. Because
 * picFile is an array, equals and hashCode are overridden to use its bytes rather than its
 * reference. Both skip popTitle, so they stay consistent.
 */
package com.quanetia.xindao.entity.share

import android.os.Parcelable
import androidx.annotation.IntegerRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareWebInfo(
    var icon: String? = null,
    var title: String?,
    var content: String?,
    var shareUrl: String?,
    val picKey: String? = null,
    var picFile: ByteArray? = null,
    @IntegerRes var iconRes: Int? = null,
    val popTitle: String? = null,
    val type: Int = 1,
) : Parcelable {

    // Compares picFile by content; popTitle is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShareWebInfo

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (shareUrl != other.shareUrl) return false
        if (picKey != other.picKey) return false
        // A null picFile equals only a null one; otherwise the bytes must match element by
        // element.
        if (picFile != null) {
            if (other.picFile == null) return false
            if (!picFile.contentEquals(other.picFile)) return false
        } else if (other.picFile != null) return false
        if (iconRes != other.iconRes) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (picKey?.hashCode() ?: 0)
        // contentHashCode pairs with contentEquals above, so equal objects get equal hashes.
        result = 31 * result + (picFile?.contentHashCode() ?: 0)
        result = 31 * result + (iconRes ?: 0)
        result = 31 * result + type
        return result
    }
}
