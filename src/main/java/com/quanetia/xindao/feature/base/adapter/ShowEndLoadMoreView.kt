/*
 * A load-more footer that keeps its end view showing when loading reaches End.
 */
package com.quanetia.xindao.feature.base.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.show
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class ShowEndLoadMoreView : CustomLoadMoreView() {

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)
        if (loadMoreStatus == LoadMoreStatus.End) {
            // Runs after super.convert and so undoes the parent's hide().
            getLoadEndView(holder).show()
        }
    }
}
