/*
 * Shows the life-plan calendar fragment in a fading screen: start packs a chapter id and type into
 * the intent, and initView reads them back, falling back to 0, and places the fragment.
 */
package com.quanetia.xindao.lifeplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanActBinding

class LifePlanCalendarAct : BaseEdgeVBindingAct<MdrLifeplanActBinding>() {

    companion object {
        fun start(context: Context?, chapterId: Long? = 0L, type: Int) {
            // A null context launches nothing, with no error.
            if (context == null) return
            val intent = Intent(context, LifePlanCalendarAct::class.java).apply {
                putExtra("CHAPTER_ID", chapterId)
                putExtra("TYPE", type)
            }
            context?.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // A null chapterId stored by start reads back here as 0 through the default.
        val chapterId = intent.getLongExtra("CHAPTER_ID", 0L)
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // swap may then be lost on restore.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.frag_content, LifePlanCalendarFrag.newInstance(chapterId, intent.getIntExtra(
                    "TYPE", 0)))
        }.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
    }

    override fun finish() {
        super.finish()
        // Runs right after super.finish so the fade applies to the closing transition.
        overridePendingTransition(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrLifeplanActBinding =
        MdrLifeplanActBinding.inflate(layoutInflater, parentView, parentView != null)


}
