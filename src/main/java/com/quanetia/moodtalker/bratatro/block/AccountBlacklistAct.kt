/*
 * Blacklist screen opened through its ARouter path. It sets the status bar icon style and makes
 * the back icon close the screen through safeBackPressed.
 */
package com.quanetia.moodtalker.bratatro.block

import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.statusbar.StatusBarUtils
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroActBlacklistBinding
import com.quanetia.xindao.feature.base.ui.act.BaseVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/bratatro/blacklist")
class AccountBlacklistAct : BaseVBindingAct<MdrBratatroActBlacklistBinding>() {

    override fun initView() {
        super.initView()
        StatusBarUtils.setLightStatusIcons(window, true)
        binding.ivBack.setOnClickListener { safeBackPressed() }
    }

    /**
     * Passing false uses parentView only for layout parameters and does not attach the inflated
     * view.
     */
    override fun getViewBinding(parentView: ViewGroup?) =
        MdrBratatroActBlacklistBinding.inflate(layoutInflater, parentView, false)
}
