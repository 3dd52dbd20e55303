/*
 * Hosts the travel memories fragment and finishes when the intent carries no travel id. It
 * forwards the travel id and an optional data string to the fragment as arguments.
 */
package com.quanetia.moodtalker.travel.detail

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.travel.R
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.feature.base.ui.act.BaseAct

@Route(path = "/travel/picRecord")
class TravelMemoriesAct : BaseAct() {

    override fun getLayoutId(): Int {
        return R.layout.mdr_travel_act_memories
    }

    override fun initView() {
        super.initView()
        configStatusBar(lightBar = true)
    }

    override fun initData() {
        super.initData()
        getTravelId().takeUnless { it.isNullOrEmpty() }?.let { travelId ->
            val extrasData = intent?.getStringExtra("extras_data")
            val fragContent = R.id.frag_content
            // Any fragment already in the container is removed in the same transaction, so
            // rerunning initData leaves a single fresh fragment.
            supportFragmentManager.findFragmentById(fragContent).let { old ->
                supportFragmentManager.beginTransaction().also {
                    old?.let { oldFrag -> it.remove(oldFrag) }
                    it.replace(fragContent, TravelMemoriesFrag().apply {
                        arguments = Bundle().also { b ->
                            b.putString("extras_arg", travelId)
                            // extras_data is passed on unchanged and may be null.
                            b.putString("extras_data", extrasData)
                        }
                    }, null)
                    // Allowing state loss lets this run after the state has been saved without
                    // throwing, but the change may then be lost on restore.
                    it.commitAllowingStateLoss()
                }
            }
        } ?: finish()
    }

    private fun getTravelId(): String? {
        return intent?.getStringExtra("extras_arg")
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Reruns the setup, which rebuilds the hosted fragment with a new argument bundle.
        initData()
    }
}
