/*
 * Collects the user's gender and birthday on the sign-up info screen and decides whether to go on.
 * The view model's fillInfo drives all display: gender taps and the time dialog write to the view
 * model, and the fillInfo observer redraws icons, labels and date text. The confirm button blocks
 * an empty birthday and sends users under 14 to a teenager tips fragment shown in fragTeenager.
 * Other users navigate straight to the next info screen.
 */
package com.quanetia.xindao.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.views.widgets.TimeDialog
import com.quanetia.xindao.login.LoginViewModel
import com.quanetia.xindao.login.R
import com.quanetia.xindao.login.databinding.MdrLoginFragV2InfoBinding
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import com.quanetia.xindao.route.util.event
import java.util.Calendar
import org.kodein.di.instance

class LoginV2InfoFrag : LoginFrag<MdrLoginFragV2InfoBinding>() {

    /**
     * Holds the tips fragment currently shown; both of its callbacks remove it and clear this
     * field.
     */
    private var teenagerTipsFrag: TeenagerTipsFrag? = null

    private val viewModel: LoginViewModel by instance()

    /**
     * Lazy, so requireContext() runs only on first use, after the fragment is attached.
     */
    private val timeDialog: TimeDialog by lazy {
        TimeDialog(requireContext())
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        timeDialog.confirm = {
            viewModel.setBirthday(it)
        }
        // Male and female sides mirror each other on isMale: the chosen side gets the checked
        // icon, full alpha and a visible check mark, and the other side is dimmed to 0.5.
        observeOnce(viewModel.fillInfo) {
            binding.ivFemale.setImageResource(if (it.isMale) R.drawable.ic_login_gender_female_normal else R.drawable.ic_login_gender_female_checked)
            binding.tvFemale.alpha = if (it.isMale) 0.5f else 1f
            binding.ivCheckFemale.isVisible = !it.isMale
            binding.ivMale.setImageResource(if (it.isMale) R.drawable.ic_login_gender_male_checked else R.drawable.ic_login_gender_male_normal)
            binding.tvMale.alpha = if (!it.isMale) 0.5f else 1f
            binding.ivCheckMale.isVisible = it.isMale
            binding.tvDate.text = it.birthday
            binding.btnConfirm.isSelected = it.birthday.isNullOrEmpty()
        }
        event("ZLTX0001")
    }

    /**
     * False here, so the system-bar padding comes from the insets listener set in initView.
     */
    override val rootFitsSystemWindows: Boolean
        get() = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pads only clsInfo, by the status bar height at the top and the navigation bar height at
        // the bottom.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            with(binding.clsInfo) {
                updatePadding(top = statusBarInsets.top, bottom = navigationBarInsets.bottom)
            }
            insets
        }
        binding.ivFemale.setOnClickListener {
            viewModel.changeGender(2)
        }
        binding.ivMale.setOnClickListener {
            viewModel.changeGender(1)
        }
        binding.tvDate.setOnClickListener {
            timeDialog.show()
        }
        // Checks run in order: an empty birthday shows a toast and stops, a birthday under 14
        // shows the tips, and only otherwise does it navigate.
        binding.btnConfirm.setOnClickListener {
            if (viewModel.fillInfo.value?.birthday.isNullOrEmpty()) {
                ToastUtils.showToast("请填写生日")
                return@setOnClickListener
            }
            val birthday = viewModel.fillInfo.value?.birthday
            if (!birthday.isNullOrEmpty() && isUnder14(birthday)) {
                showTeenagerTips()
                return@setOnClickListener
            }
            xdSafeNavControllerTo(R.id.mdr_login_logininfofrag, R.id.logininfofrag_to_logininfo2frag)
        }
    }

    // Birthday is expected as "yyyy-MM-dd"; anything unparsable counts as not under 14
    private fun isUnder14(birthday: String): Boolean {
        try {
            // Only the first three parts are read, so extra parts are ignored.
            val parts = birthday.split("-")
            if (parts.size < 3) {
                return false
            }
            val year = parts[0].toInt()
            val month = parts[1].toInt()
            val day = parts[2].toInt()
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH) + 1
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            // One year less if this year's birthday has not come yet
            val hadBirthday = currentMonth > month || (currentMonth == month && currentDay >= day)
            // Example: born in month 6, day 20 of year Y, checked on month 6, day 19 of year Y+14.
            // hadBirthday is false, so the age is 14 - 1 = 13 and the result is true. One day
            // later the age is 14 and the result is false.
            if (currentYear - year - (if (hadBirthday) 0 else 1) < 14) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun showTeenagerTips() {
        val tipsFrag = TeenagerTipsFrag()
        // Agreeing removes the tips, then navigates from the tips fragment along the same action
        // the confirm button uses.
        tipsFrag.agreeCallback = {
            teenagerTipsFrag?.removeSelf()
            teenagerTipsFrag = null
            tipsFrag.xdSafeNavControllerTo(R.id.mdr_login_logininfofrag, R.id.logininfofrag_to_logininfo2frag)
        }
        tipsFrag.dismissCallback = {
            teenagerTipsFrag?.removeSelf()
            teenagerTipsFrag = null
        }
        teenagerTipsFrag = tipsFrag
        val containerId = R.id.fragTeenager
        val existing = childFragmentManager.findFragmentById(containerId)
        // Adds the tips only when the container is empty, so repeated taps do not stack them.
        if (existing == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            transaction.replace(containerId, teenagerTipsFrag!!, null)
            // Allows the commit even after the state has been saved; in that case the change may
            // be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrLoginFragV2InfoBinding {
        // Passes false, so the inflated view is not attached to viewGroup here.
        return MdrLoginFragV2InfoBinding.inflate(inflater, viewGroup, false)
    }
}
