/*
 * Hosts the rmind flow's pages in frag_rmind and switches them by watching readMindStep on
 * RMindVM. Each step change runs changeContent, which maps the step number to a page fragment. It
 * reuses the page already shown when the type matches and replaces it otherwise. Steps with no
 * page clear the container with a fade.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindMainBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

class RMindMainFrag : BaseVBindingFrag<MdrZalmefenFragRmindMainBinding>() {

    /**
     * Obtained with rootActivity as owner, like the other rmind fragments, so the observed step
     * comes from that RMindVM.
     */
    private val viewModel: RMindVM by lazy { getViewModel(rootActivity, RMindVM::class.java) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrZalmefenFragRmindMainBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.readMindStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // old 是上次的值，第一次进来 new 切一次值，如果 old 跟 new 一样，视为没执行到一次切页，忽略
                if (oldOne == null || oldOne != newOne) changeContent(newOne)
            }
        })
    }

    private fun changeContent(step: Int) {
        // f is whatever currently sits in frag_rmind, or null when the container is empty.
        val f = childFragmentManager.findFragmentById(R.id.frag_rmind)
        // Reuse the current fragment when it already matches the step
        val fg = when (step) {
            10 -> if (f is RMindGreetFrag) f else RMindGreetFrag()
            11 -> if (f is RMindTopicEssayFrag) f else RMindTopicEssayFrag()
            1 -> if (f is RmindTopicFrag) f else RmindTopicFrag()
            2 -> if (f is RMindRecQuestionsFrag) f else RMindRecQuestionsFrag()
            3 -> if (f is RMindGachaFrag) f else RMindGachaFrag()
            4 -> if (f is RMindGachaResFrag) f else RMindGachaResFrag()
            5 -> if (f is RMindQsFrag) f else RMindQsFrag()
            6 -> if (f is RMindNewResultFrag) f else RMindNewResultFrag()
            else -> null
        }
        // Example: step 3 while RMindGachaFrag is shown gives fg == f, so no transaction runs. A
        // later step 4 swaps in a new RMindGachaResFrag.
        if (fg != null && f != fg) {
            val transaction = childFragmentManager.beginTransaction()
            if (step == 8) {
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            }
            transaction.replace(R.id.frag_rmind, fg)
            transaction.commitAllowingStateLoss()
        } else if (fg == null && f != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            transaction.remove(f)
            transaction.commitAllowingStateLoss()
        }
    }
}
