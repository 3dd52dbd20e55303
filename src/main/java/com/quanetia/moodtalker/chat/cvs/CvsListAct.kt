/*
 * Holds no state of its own; its only job is to place CvsListFrag in frag_list once.
 */
package com.quanetia.moodtalker.chat.cvs

import android.view.ViewGroup
import chat.binding.ActCvsListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct

/** The conversation list on its own screen (CvsListFrag in frag_list). */
@Route(path = "/chat/cvsList")
class CvsListAct : BaseEdgeVBindingAct<ActCvsListBinding>() {

    override fun initView() {
        super.initView()
        // The check stops a recreated activity from adding a second list on top of the one the
        // fragment manager restored.
        if (supportFragmentManager.findFragmentById(binding.fragList.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragList.id, CvsListFrag())
                .commitAllowingStateLoss()
        }
    }

    /**
     * Attaches to parentView only when one is given.
     */
    override fun getViewBinding(parentView: ViewGroup?): ActCvsListBinding =
        ActCvsListBinding.inflate(layoutInflater, parentView, parentView != null)
}
