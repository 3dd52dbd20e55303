/*
 * Load-more footer for the adapter library, drawn from adapter_load_more and exposing its four
 * status views by id. On the End status it calls hide() on the end view. Subclasses call
 * super.convert first and then adjust that view.
 */
package com.quanetia.xindao.feature.base.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.hide
import com.quanetia.xindao.general.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.util.getItemView

open class CustomLoadMoreView : BaseLoadMoreView() {

    override fun convert(
        holder: BaseViewHolder,
        position: Int,
        loadMoreStatus: LoadMoreStatus
    ) {
        // The library first sets the views for the status, and this override then hides the end
        // view.
        super.convert(holder, position, loadMoreStatus)
        if (loadMoreStatus == LoadMoreStatus.End) {
            getLoadEndView(holder).hide()
        }
    }

    override fun getRootView(parent: ViewGroup): View =
        parent.getItemView(R.layout.adapter_load_more)

    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)
}
