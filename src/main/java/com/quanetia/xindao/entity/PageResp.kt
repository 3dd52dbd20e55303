/*
 * Holds one Gson-decoded page; alternate names map differently keyed server fields onto list and
 * nextHasMore, and the Int flags become booleans.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep
import com.quanetia.util.SizeBean
import com.google.gson.annotations.SerializedName

@Keep
data class PageResp<T>(
    val preHasMore: Int?,

    @SerializedName(value = "nextHasMore", alternate = ["hasMore"])
    val nextHasMore: Int?,

    @SerializedName(value = "list", alternate = ["topicList", "chapterList", "List"])
    override var list: List<T>?,

    val oldTypeDescription: String? = null,

    val newTypeDescription: String? = null,

    val goal: String? = null
) : SizeBean, PageResult<T> {

    /**
     * A null list counts as 0.
     */
    override val size: Int
        get() = list?.size ?: 0

    fun isEmpty() = list == null || list.isNullOrEmpty()

    /**
     * Only 1 means more pages follow; null, 0 or any other value yields false.
     */
    override fun next(): Boolean = nextHasMore == 1

    fun pre(): Boolean = preHasMore == 1
}
