/*
 * Account-settings screen that mirrors the user's push setting in a switch and sends toggle
 * requests to VersionVM. It also routes to the security, collection, third-party-sharing and
 * logout screens. The switch is set only from the observed speech config in initData. Clicking the
 * row asks the view model for a change but does not flip the switch itself.
 */
package com.quanetia.moodtalker.mine

import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import app.mine.binding.SettingBinding
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.util.getUserSpeechConf

@Route(path = "/mine/accountSetting")
class AccountSettingAct : BaseEdgeVBindingAct<SettingBinding>() {

    /**
     * Created lazily, so the view model is first obtained on the first click of the notify row.
     */
    private val viewModel: VersionVM by lazy { getViewModel(VersionVM::class.java) }

    override fun initData() {
        super.initData()
        // A healPush of 1 turns the switch on; a null config or any other value leaves it off.
        observe(getUserSpeechConf()) { binding.notifySwitch.isChecked = it?.healPush == 1 }
    }

    override fun initView() {
        super.initView()
        binding.notifyItem.setOnClickListener {
            // Requests the opposite of the current state: checked gives 1 xor 1 = 0, and unchecked
            // gives 0 xor 1 = 1.
            viewModel.updatePushConf((if (binding.notifySwitch.isChecked) 1 else 0) xor 1)
        }
        binding.securityItem.setOnClickListener { navigation("/mine/security") }
        binding.logoutButton.setOnClickListener { LogoutConfirmDialog().show(this) }
        binding.personal.setOnClickListener { navigation("/mine/collect") }
        binding.refshare.setOnClickListener {
            APathWebapp.entryWebapp(
                rootActivity,
                "https://www.app.example/third_shared_info.html"
            )
        }
        binding.back.setOnClickListener { safeBackPressed() }
    }

    override fun getViewBinding(parentView: ViewGroup?): SettingBinding {
        return SettingBinding.inflate(layoutInflater, parentView, parentView != null)
    }
}
