/*
 * A routed activity at path /zalmefen/starDetail; it only supplies its layout to the base
 * activity.
 */
package com.quanetia.moodtalker.zalmefen

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct

@Route(path = "/zalmefen/starDetail")
class StarTalkDetailAct : BaseEdgeAct() {

    override fun getLayoutId(): Int = R.layout.mdr_zalmefen_act_startalk_detail

}
