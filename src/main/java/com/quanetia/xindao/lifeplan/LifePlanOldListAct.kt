/*
 * Edge-to-edge screen registered with ARouter at "/lifeplan/record" that hosts the record layout.
 * It keeps its top menu below the status bar by turning window insets into top padding, and its
 * back button delegates to safeBackPressed.
 */
package com.quanetia.xindao.lifeplan

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanActRecordBinding

@Route(path = "/lifeplan/record")
class LifePlanOldListAct : BaseEdgeVBindingAct<MdrLifeplanActRecordBinding>() {

    override fun initView() {
        super.initView()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.vMenu.run {
                // Replaces the top padding with the current status bar height instead of adding to
                // it, so repeated inset dispatches don't stack.
                setPadding(
                    paddingLeft,
                    systemBarsInsets.top,
                    paddingRight,
                    paddingBottom
                )
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        binding.btnBack.setOnClick {
            safeBackPressed()
        }
    }

    override fun getViewBinding(parent: ViewGroup?): MdrLifeplanActRecordBinding {
       // Attaches to the parent only when one is given.
       return MdrLifeplanActRecordBinding.inflate(layoutInflater,parent, parent != null)
    }

}
