/*
 * Wraps one page of comments plus a separate folded list.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep
import com.quanetia.util.SizeBean

/**
 * @Description ArticleCommentList
 */
@Keep
data class ArticleCommentList(
    override val list: List<PostcardComment>?,
    val foldList: List<PostcardComment>?,
    val hasMore: Int?
) : SizeBean, PageResult<PostcardComment> {
    /**
     * Counts only list, never foldList; a null list gives 0.
     */
    override val size get() = list?.size ?: 0

    /**
     * A null hasMore or any value other than 1 ends paging.
     */
    override fun next() = hasMore == 1
}
