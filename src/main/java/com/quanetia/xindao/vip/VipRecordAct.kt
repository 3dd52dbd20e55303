/*
 * Hosts VipRecordFrag in the frag_content container of a shared layout and switches the window to
 * light system bars.
 */
package com.quanetia.xindao.vip

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.ui.lightSystemBar
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.vip.record.VipRecordFrag

@Route(path = "/vip/record")
class VipRecordAct : BaseEdgeAct() {

    private val contentFrag by lazy {
        VipRecordFrag()
    }

    override fun getLayoutId(): Int = R.layout.mdr_vip_act_main

    override fun initData() {
        super.initData()
        // The fragment is added only when the container is empty, so after recreation the instance
        // restored by the fragment manager is kept rather than stacked with a second copy.
        supportFragmentManager.findFragmentById(R.id.frag_content).let { f ->
            if (f == null) {
                supportFragmentManager.beginTransaction().apply {
                    f?.let { remove(it) }
                    replace(R.id.frag_content, contentFrag)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        window?.lightSystemBar(true, true)
    }
}
