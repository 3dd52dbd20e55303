/*
 * Pages barrage comments for a single article from videoService.videoBarrage. Nothing loads until
 * bindArticle sets a non-empty id. An AtomicBoolean allows only one request at a time. Each later
 * page is requested with the id of the last loaded item. On the first page, a returned barrageVO
 * item is inserted near the top.
 */
package com.quanetia.xindao.video

import com.quanetia.xindao.entity.EventBulletBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.random.Random

class ShortCmtVM : ListLoadMoreVM<EventBulletBean>() {

    private var articleId = ""

    fun bindArticle(article: String) {
        articleId = article
    }

    private val requesting = AtomicBoolean(false)

    override fun initData(showLoading: Boolean) {
        loadCmt()
    }

    /**
     * Prefetches near the end of the list. With 20 items, lastItem 16 is greater than 15 and loads
     * the next page; lastItem 15 does not.
     */
    fun justNextPage(lastItem: Int) {
        if (hasMore && !list.value.isNullOrEmpty() && lastItem > list.value!!.size - 5) {
            nextPage()
        }
    }

    override fun nextPage() {
        val lastCmtId = list.value?.lastOrNull()
        if (hasMore == true) {
            loadCmt(lastCmtId?.commentId)
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    private fun loadCmt(lastId: String? = null) {
        if (articleId.isEmpty()) return
        // getAndSet returns the previous flag, so a call made while a request is in flight returns
        // at once. onFinish clears the flag.
        if (requesting.getAndSet(true)) return
        onlyNet(
            { videoService.videoBarrage(articleId, lastId) },
            success = { body ->
                if (lastId == null) {
                    body?.barrageVO?.let {
                        // insert the barrage item at a random position among the first few comments
                        val add = Random.Default.nextInt(4)
                        // The index is capped at the list size. For example, a roll of 3 on a
                        // two-item list gives index 2, which appends the item.
                        val index = add.coerceAtMost(body.list?.size ?: 0)
                        if (body.list == null) {
                            body.list = arrayListOf()
                        }
                        (body.list as? ArrayList)?.add(index, it)
                    }
                }
                loadData(body, lastId != null)
            },
            onFinish = { _, _, _ ->
                requesting.set(false)
            }
        )
    }
}
