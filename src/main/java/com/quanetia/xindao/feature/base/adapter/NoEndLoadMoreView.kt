/*
 * A load-more footer whose end view is hidden or removed on End, chosen by hold.
 */
package com.quanetia.xindao.feature.base.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class NoEndLoadMoreView(private val hold: Boolean = true) : CustomLoadMoreView() {

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)
        if (loadMoreStatus == LoadMoreStatus.End) {
            // hold true calls hide(), and false calls gone().
            if (hold) getLoadEndView(holder).hide() else getLoadEndView(holder).gone()
        }
    }

}
