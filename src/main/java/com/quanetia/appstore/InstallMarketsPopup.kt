/*
 * Shows a plain Dialog that holds a vertical RecyclerView with one row per entry of markets. A tap
 * passes that entry's package name, together with both callbacks, on to goAppStore.
 */
package com.quanetia.appstore

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.util.R

/**
 * Lists the installed app stores; tapping one opens this app's page in it through [goAppStore].
 */
class InstallMarketsPopup(
    private val activity: FragmentActivity,
    private val markets: List<AppInfo>,
    private val onSucceed: (() -> Unit)?,
    private val onFail: ((AppStoreFail) -> Unit)?,
) {

    fun show() {
        val dialog = Dialog(activity)
        val adapter = InstallAdapter(R.layout.appstore_item_market, markets)
        // The dialog is dismissed before goAppStore runs, so it is gone whichever callback
        // follows; position indexes markets directly.
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            goAppStore(markets[position].packageName.orEmpty(), onSucceed, onFail)
        }
        dialog.setContentView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // this.adapter is the RecyclerView's property, while the bare adapter is the local
            // InstallAdapter.
            this.adapter = adapter
        })
        dialog.show()
    }
}
