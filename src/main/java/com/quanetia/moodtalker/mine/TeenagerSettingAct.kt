/*
 * Lets the user switch teenager mode: the view model's openMode drives the switch, and tapping the
 * row shows the input fragment in verify mode when the mode is on, or in create mode when it is
 * off. The initial status is requested after the observer is registered, so the first result
 * reaches the switch. An insets listener pads the bottom for the navigation bar and moves the
 * header below the status bar.
 */
package com.quanetia.moodtalker.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.mine.databinding.MdrMineActTeenagerBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/mine/teenager")
class TeenagerSettingAct : BaseEdgeVBindingAct<MdrMineActTeenagerBinding>() {

    private val viewModel by lazy { getViewModel(TeenagerSettingVM::class.java) }

    /**
     * The container is made visible first; if the fragment found there is not a TeenagerInputFrag,
     * the container stays visible with no state shown.
     */
    private fun showInputFrag(inputState: TeenagerInputFrag.InputState) {
        binding.fragInput.visibility = View.VISIBLE
        (supportFragmentManager.findFragmentById(R.id.fragInput) as? TeenagerInputFrag)?.let {
            it.show(inputState)
        }
    }

    override fun initData() {
        super.initData()
        observe(viewModel.openMode) {
            // Reads isOpen rather than the emitted value, so the switch follows whatever isOpen
            // reports.
            binding.switchMode.isChecked = viewModel.isOpen()
        }
        viewModel.getModeStatus()
    }

    override fun initView() {
        super.initView()
        // Pad for the navigation bar and push the header below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBarInsets.bottom)
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val backParams = binding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
            backParams.topMargin = statusBarInsets.top
            binding.ivBack.layoutParams = backParams
            val contentParams = binding.slContent.layoutParams as ViewGroup.MarginLayoutParams
            // Keeps the fixed offset on top of the status bar: if getDp(7) returns 21 and the
            // inset is 72, the margin becomes 93.
            contentParams.topMargin = getDp(7) + statusBarInsets.top
            binding.slContent.layoutParams = contentParams
            // Returned unconsumed, so child views still receive the insets.
            insets
        }

        binding.ivBack.setOnClickListener {
            safeBackPressed()
        }
        binding.itemSwitch.setOnClickListener {
            if (viewModel.isOpen()) {
                showInputFrag(TeenagerInputFrag.InputState.VERIFY)
            } else {
                showInputFrag(TeenagerInputFrag.InputState.CREATE)
            }
        }
        binding.tvPhone.setOnClickListener {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:12356")))
            } catch (e: ActivityNotFoundException) {
                // No dialer is installed on this device, so the tap does nothing.
            }
        }
    }

    override fun getViewBinding(parent: ViewGroup?) =
        MdrMineActTeenagerBinding.inflate(layoutInflater, parent, false)
}
