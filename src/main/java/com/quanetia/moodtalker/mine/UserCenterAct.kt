/*
 * Shows the signed-in user's profile on the account screen and keeps it current by observing the
 * live user info. On start it asks the VIP router to show notifications and to check the
 * notification setting. The view setup places the header and menu around the system bars and wires
 * the back, settings, avatar and UID actions. Each resume asks the general feature router to
 * refresh the user info.
 */
package com.quanetia.moodtalker.mine

import android.util.Log
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.observe
import app.mine.binding.UserCenterBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.clipboardCopy
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBizRouter
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.getUserInfoLive

@Route(path = "/mine/account")
class UserCenterAct : BaseEdgeVBindingAct<UserCenterBinding>() {

    override fun initData() {
        super.initData()
        // A null user is allowed here. Any sex other than 1, null included, gets the female
        // background and icon.
        observe(getUserInfoLive()) {
            binding.avatar.apply {
                loadGenderBg(it?.sex == 1)
                loadNetImage(it?.headImg)
            }
            binding.nickname.text = it?.nickName
            binding.age.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    if (it?.sex == 1)
                        R.drawable.ic_mine_gender_male
                    else
                        R.drawable.ic_mine_gender_female, 0, 0, 0
                )
                text = getString(R.string.mdr_mine_age, it?.age)
            }
            binding.uniqueText.text = "UID：" + it?.uniqueNo
        }
        // If either lookup of this route returns null, the error is logged and the !! on the next
        // cast throws a NullPointerException. The route is looked up separately for each of the
        // two calls.
        val vipRouter = ARouter.getInstance().build("/vip/router").navigation()
        if (vipRouter == null) {
            Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
        }
        (vipRouter as IVipRouter?)!!.changeNotifyShow(true)
        val vipRouterCheck = ARouter.getInstance().build("/vip/router").navigation()
        if (vipRouterCheck == null) {
            Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
        }
        (vipRouterCheck as IVipRouter?)!!.checkNotificationOpen(this)
    }

    override fun initView() {
        super.initView()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            statusBars.apply {
                binding.avatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The avatar sits at 28% of screen width, minus the status bar height. For a
                    // width of 1080 and an inset of 80, the margin is 302 - 80 = 222.
                    topMargin = (phoneScreenWidth() * 0.28f).toInt() - top
                }
                binding.settingButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The settings and back buttons sit 4dp below the status bar, whatever its
                    // height.
                    topMargin = getDp(4) + top
                }
                binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = getDp(4) + top
                }
            }
            windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).apply {
                // The menu keeps its side padding, starts below the status bar and ends 36dp above
                // the navigation bar.
                binding.menu.setPadding(
                    binding.menu.paddingLeft,
                    statusBars.top,
                    binding.menu.paddingRight,
                    bottom + getDp(36)
                )
            }
            // The insets are returned unchanged instead of being consumed.
            windowInsets
        }
        binding.back.setOnClickListener {
            safeBackPressed()
        }
        binding.settingButton.setOnClickListener {
            navigation("/mine/accountSetting")
            event("WD0002")
        }
        binding.avatar.setOnClickListener {
            navigation("/login/modify")
            event("WD0003")
        }
        binding.unique.setOnClickListener {
            // With no user loaded, an empty string is copied. The toast depends only on whether
            // clipboardCopy reports success.
            val uid = getUserInfo()?.uniqueNo ?: ""
            if (clipboardCopy(this, uid)) {
                ToastUtils.showToast("UID复制成功")
            } else {
                ToastUtils.showToast("复制内容出错,请稍后重试")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs on every resume, so the profile is requested again when coming back
        // from the settings or modify screens. A missing route fails the same way as in initData.
        val bizRouter = ARouter.getInstance().build("/feature_general/init").navigation()
        if (bizRouter == null) {
            Log.e("aRoute", "route not found: /feature_general/init, target=" + IBizRouter::class.java.name)
        }
        (bizRouter as IBizRouter?)!!.refreshUserInfo()
    }

    override fun getViewBinding(parentView: ViewGroup?): UserCenterBinding {
        // The binding is attached to the parent only when a parent is given.
        return UserCenterBinding.inflate(layoutInflater, parentView, parentView != null)
    }
}
