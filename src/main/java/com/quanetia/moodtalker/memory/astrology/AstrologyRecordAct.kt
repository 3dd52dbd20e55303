/*
 * Hosts the astrology record screen by setting the bar icon style, placing AstrologyRecordFrag in
 * the content container and sending an event through event().
 */
package com.quanetia.moodtalker.memory.astrology

import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.route.util.event

@Route(path = "/bratatro/astrologyRecord")
class AstrologyRecordAct : BaseEdgeAct() {

    override fun getLayoutId(): Int = R.layout.mdr_astrology_act_content

    override fun initView() {
        super.initView()

        // With false, the status and navigation bars use light icons, suited to a dark background.
        val lightBar = false
        // 状态栏
        window?.run {
            WindowCompat.getInsetsController(this, decorView).apply {
                isAppearanceLightNavigationBars = lightBar
                isAppearanceLightStatusBars = lightBar
            }
        }
        supportFragmentManager.findFragmentById(R.id.frag_content).let {
            // The fragment is added only when the container is empty, so one restored after
            // recreation is kept; here it is null, so the remove is skipped.
            if (it == null) {
                supportFragmentManager.beginTransaction().apply {
                    it?.let { remove(it) }
                    replace(R.id.frag_content, AstrologyRecordFrag(), null)
                    commitAllowingStateLoss()
                }
            }
        }
        event("RGJD0004")
    }
}
