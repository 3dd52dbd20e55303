/*
 * Supplies onCreateViewHolder2 for binders backed by one layout: each call inflates layoutResId
 * into parent and wraps the inflated view in a BaseViewHolder.
 */
package app.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.ViewInflater

abstract class LayoutBinderAdapter<T> : BaseBinderAdapter<T, BaseViewHolder>() {

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ViewInflater.inflate(parent, layoutResId))
    }

    @get:LayoutRes
    abstract val layoutResId: Int
}
