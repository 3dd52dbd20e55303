/*
 * Defines a base for binding one item type: a subclass creates its holder in onCreateViewHolder2
 * and fills it in convert or convertPayloads. It overrides only the attach, recycle and click
 * hooks it needs, each of which defaults to a no-op or false. The context and dataHolder are set
 * from outside. Until then, requireContext, requireDataHolder and so items fail with an error.
 * Header and footer child view ids are collected into lazily built lists that callers read back.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.recycler.DataHolder

abstract class BaseBinderAdapter<T, VH : BaseViewHolder> {

    var dataHolder: DataHolder? = null

    var context: Context? = null

    /**
     * Built on first access without locking, so it is meant for a single thread; adding ids or
     * reading headerIdList creates the list.
     */
    @JvmField
    val headerIds = lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    @JvmField
    val footerIds = lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    val items: List<Any> get() = requireDataHolder().data

    val headerIdList: ArrayList<Int> get() = headerIds.value

    val footerIdList: ArrayList<Int> get() = footerIds.value

    /**
     * Ids are appended in call order and duplicates are kept, since nothing here removes or checks
     * them.
     */
    fun addHeaderChildIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            headerIds.value.add(id)
        }
    }

    fun addFooterChildIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            footerIds.value.add(id)
        }
    }

    fun requireDataHolder(): DataHolder {
        return dataHolder ?: error(
            """This $this has not been attached to BaseBinderAdapter yet.
                    You should not call the method before addItemBinder().""".trimIndent()
        )
    }

    fun requireContext(): Context {
        return context ?: error(
            """This $this has not been attached to BaseBinderAdapter yet.
                    You should not call the method before onCreateViewHolder().""".trimIndent()
        )
    }

    open fun onFailedToRecycleView(holder: VH): Boolean {
        return false
    }

    open fun onViewAttachedToWindow(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}

    abstract fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): VH

    open fun convertPayloads(holder: VH, data: T, payloads: List<Any?>) {}

    abstract fun convert(holder: VH, data: T)

    open fun onItemClick(holder: VH, view: View, data: T, position: Int) {}

    open fun onItemLongClick(holder: VH, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onItemChildClick(holder: VH, view: View, data: T, position: Int) {}

    open fun onItemChildLongClick(holder: VH, view: View, data: T, position: Int): Boolean {
        return false
    }
}
