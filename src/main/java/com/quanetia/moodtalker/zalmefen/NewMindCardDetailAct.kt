/*
 * Shows the new mind-card detail layout under its router path. Its back button calls
 * safeBackPressed. The button's top margin is set from the status bar inset so that it sits below
 * the bar.
 */
package com.quanetia.moodtalker.zalmefen

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(
    path = "/zalmefen/newMindCardDetail"
)
class NewMindCardDetailAct : BaseEdgeAct() {

    private val btnBack: View? by lazy { findViewById(R.id.btn_back) }
    private val rootView by lazy { findViewById<View>(R.id.clsRoot) }

    override fun getLayoutId(): Int {
        return R.layout.mdr_zalmefen_act_mindcard_detail_new
    }

    override fun initView() {
        super.initView()
        btnBack?.apply {
            setOnClickListener {
                safeBackPressed()
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
            val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            btnBack?.apply {
                // The button's parent must supply margin layout params, or this cast throws. The
                // margin is set again on every insets pass.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = statusBars.top
                layoutParams = params
            }
            // 返回原始的 WindowInsets，以继续传递
            windowInsets
        }
    }

}
