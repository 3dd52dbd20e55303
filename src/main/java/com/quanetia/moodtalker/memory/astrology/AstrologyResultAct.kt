/*
 * Opens the result screen for one astrology record passed as JSON under "extras_data". A missing
 * extra or a failed parse ends the activity before any view setup. With a valid record it sets the
 * bar icon appearance and places AstrologyResultFrag in the content container. The fragment is
 * added only when the container is empty, so a recreated activity keeps its restored fragment.
 */
package com.quanetia.moodtalker.memory.astrology

import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.AstrologyRecordBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct

@Route(path = "/bratatro/astrologyResult")
class AstrologyResultAct : BaseEdgeAct() {

    override fun getLayoutId(): Int {
        return R.layout.mdr_astrology_act_content
    }

    override fun initView() {
        super.initView()

        val dataStr = intent?.getStringExtra("extras_data")

        // Any parse exception is handled like a missing record.
        val resultBean = try {
            getCompatJson().fromJson(dataStr, AstrologyRecordBean::class.java)
        } catch (_: Exception) {
            null
        }

        if (resultBean == null) {
            finish()
            return
        }

        // Use light status bar and navigation bar icons
        window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
        }

        // After recreation the fragment manager has already restored the fragment, and this check
        // stops a second copy from being added.
        val frag = supportFragmentManager.findFragmentById(R.id.frag_content)
        if (frag == null) {
            supportFragmentManager.beginTransaction().let {
                if (frag != null) {
                    it.remove(frag)
                }
                // commitAllowingStateLoss still commits after the activity state has been saved,
                // but the change can then be lost.
                it.replace(R.id.frag_content, AstrologyResultFrag.newInstance(resultBean), null).commitAllowingStateLoss()
            }
        }
    }
}
