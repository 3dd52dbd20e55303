/*
 * Hosts the travel detail screen. It reads the travel id from the launch intent and puts a
 * TravelDetailFrag holding that id into the frag_content container, rebuilding it when a new
 * intent arrives.
 */
package com.quanetia.moodtalker.travel

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.travel.detail.TravelDetailFrag
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.feature.base.ui.act.BaseAct

@Route(path = "/travel/detail")
class TravelDetailAct : BaseAct() {

    override var shouldScreenShotTips: Boolean = true

    private val travelId: String?
        get() = intent?.getStringExtra("extras_arg")

    override fun getLayoutId(): Int = R.layout.mdr_travel_act_record_detail

    override fun initData() {
        super.initData()

        val oldFragment = supportFragmentManager.findFragmentById(R.id.frag_content)
        supportFragmentManager.beginTransaction().apply {
            oldFragment?.let { remove(it)  }
            replace(R.id.frag_content, TravelDetailFrag().apply {
                arguments = Bundle().apply {
                    putString("extras_arg", travelId)
                }
            }, null)
            // Lets the commit go through after state has been saved, though the transaction may
            // then be lost on restore.
            commitAllowingStateLoss()
        }
    }

    override fun initView() {
        super.initView()
        configStatusBar(lightBar = true)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Rebuilds the fragment through the same path as the first launch.
        initData()
    }
}
