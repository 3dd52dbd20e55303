package com.quanetia.appstore

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.util.R
import w2.r_2

/**
 * description: 应用信息Adapter
 */
class InstallAdapter(
    layoutResId: Int,
    data: List<AppInfo>
) : r_2<AppInfo, BaseViewHolder>(layoutResId, data.toMutableList()) {

    /**
     * Each row shows only the store name; icon and package aren't bound.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.tv_appName, item.appName)
    }

}
