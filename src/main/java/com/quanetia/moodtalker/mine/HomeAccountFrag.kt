/*
 * Shows the signed-in user's profile header (avatar, nickname, gender icon with age, UID) and
 * links to other screens. initData observes the user-info live data and redraws the header on each
 * emission, while initView places the avatar and wires its click handlers. Each onResume asks the
 * business router to refresh user info and asks the VIP router to show notifications and check
 * whether they are enabled. The nested Provider registers the fragment under a route path.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import app.mine.binding.UserCenterBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.clipboardCopy
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBizRouter
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfoLive
import com.quanetia.xindao.route.util.userInfo

class HomeAccountFrag : BaseVBindingFrag<UserCenterBinding>() {

    /**
     * Looked up lazily on rootActivity rather than on this fragment; the first access happens in
     * initView.
     */
    private val statusVM: StatusListenerVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A null info still renders: nickname is set to null text and the female icon is chosen.
        observe(getUserInfoLive()) { info ->
            binding.avatar.let {
                it.loadGenderBg(info?.sex == 1)
                it.loadNetImage(info?.headImg)
            }
            binding.nickname.text = info?.nickName
            // Only sex == 1 picks the male icon; any other value or a null info falls to female.
            val sexDrawable = if (info?.sex == 1) {
                R.drawable.ic_mine_gender_male
            } else {
                R.drawable.ic_mine_gender_female
            }
            binding.age.setCompoundDrawablesWithIntrinsicBounds(sexDrawable, 0, 0, 0)
            binding.age.text = getString(R.string.mdr_mine_age, info?.age)
            binding.uniqueText.text = "UID：${info?.uniqueNo}"
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.avatar.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a width of 1080 px gives 302.4, minus a 72 px status bar is 230.4,
            // truncated to 230.
            layoutParams.topMargin =
                (phoneScreenWidth().times(0.28F) - statusVM.statusHeight.value.toFloat()).toInt()
            it.layoutParams = layoutParams
        }
        binding.avatar.setOnClickListener {
            navigation("/login/modify")
            event("WD0003")
        }
        binding.settingButton.setOnClickListener {
            navigation("/mine/accountSetting")
            event("WD0002")
        }
        binding.unique.setOnClickListener {
            // A missing UID copies an empty string; the toast reflects clipboardCopy's boolean
            // result.
            if (clipboardCopy(activity, userInfo?.uniqueNo ?: "")) {
                ToastUtils.showToast("UID复制成功")
            } else {
                ToastUtils.showToast("复制内容出错,请稍后重试")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen requests a fresh user info; a
        // result that is not an IBizRouter makes the cast throw.
        ARouter.getInstance().build("/feature_general/init").navigation()
            .let { it as IBizRouter }.refreshUserInfo()

        // The VIP router is resolved separately for each of the two calls.
        ARouter.getInstance().build("/vip/router").navigation().let { it as IVipRouter }
            .changeNotifyShow(true)
        ARouter.getInstance().build("/vip/router").navigation().let { it as IVipRouter }
            .checkNotificationOpen(rootActivity)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): UserCenterBinding {
        return UserCenterBinding.inflate(inflater, viewGroup, false)
    }

    @Route(path = "/mine/userAccountFrag")
    class Provider : SimpleFragmentProvider<HomeAccountFrag>(HomeAccountFrag::class.java)
}
