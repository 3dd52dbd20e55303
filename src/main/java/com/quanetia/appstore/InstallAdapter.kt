/*
 * Binds AppInfo items to the given layout, showing only the app name. The input list is copied
 * into a mutable list.
 */
package com.quanetia.appstore

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.util.R
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * description: 应用信息Adapter
 */
class InstallAdapter(
    layoutResId: Int,
    data: List<AppInfo>
) : BaseQuickAdapter<AppInfo, BaseViewHolder>(layoutResId, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.tv_appName, item.appName)
    }

}
