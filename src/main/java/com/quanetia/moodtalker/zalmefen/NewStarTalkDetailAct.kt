/*
 * Shows a detail screen that is registered under an ARouter path and built from the layout given
 * by getLayoutId. initView makes the back button call safeBackPressed, and moves that button below
 * the status bar by setting its top margin from the status-bar insets.
 */
package com.quanetia.moodtalker.zalmefen

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/zalmefen/newStarTalkDetail")
class NewStarTalkDetailAct : BaseEdgeAct() {

    private val btnBack by lazy { findViewById<View>(R.id.btn_back) }
    private val rootView by lazy { findViewById<View>(R.id.clsRoot) }

    override fun getLayoutId(): Int {
        return R.layout.mdr_zalmefen_act_startalk_detail_new
    }

    override fun initView() {
        super.initView()
        btnBack?.setOnClickListener {
            safeBackPressed()
        }
        // The listener runs each time insets reach the root, so the margin follows status-bar
        // changes; returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            btnBack?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
            windowInsets
        }
    }

}
