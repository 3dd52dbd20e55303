/*
 * Shows the "mine" menu screen: it hosts a VIP status child fragment obtained from an ARouter
 * provider and wires each menu row to one action. Rows open the app store, the feedback screen, a
 * share dialog built from the app config's shared URL, a web page from the home config, or routed
 * screens, and most rows also log an event code. The child fragment is created lazily on first
 * access and is attached in initView only when the child fragment manager holds nothing in its
 * container.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.appstore.AppStoreFail
import com.quanetia.appstore.goToMarket
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.mine.databinding.MdrMineFragMenuBinding
import com.quanetia.ui.isAlive
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.path.APathFeedback
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getHomeConfig
import com.quanetia.xindao.route.util.getUserInfo
import org.kodein.di.instance

class MineMenuFrag : BaseVBindingFrag<MdrMineFragMenuBinding>() {

    /**
     * Resolved once, on first access; navigation returns whatever provider is registered for the
     * path, and a missing route is logged before the non-null assertion below throws.
     */
    private val vipStatFrag by lazy {
        val provider = ARouter.getInstance().build("/vip/status").navigation()
        if (provider == null) {
            Log.e("aRoute", "route not found: /vip/status, target=${FragmentProvider::class.java.name}")
        }
        (provider as FragmentProvider?)!!.create(this) as Fragment
    }

    /**
     * Injected from the app Kodein container by tag; its value is read at click time, so the share
     * URL is null until the config has been loaded.
     */
    private val appConf: Store<AppConfigBean> by getAppKodein().instance(tag = "App@config")

    /**
     * Does nothing while detached from an activity; the success callback is empty, the two failure
     * kinds show a toast, and a user cancel stays silent.
     */
    private fun goMarkets() {
        activity?.let {
            it.goToMarket({
            }, { e ->
                when (e) {
                    AppStoreFail.NONE_STORE -> ToastUtils.showToast("没有找到应用商店")
                    AppStoreFail.NONE_APP -> ToastUtils.showToast("林间聊愈室暂时没有在这个渠道上架")
                    AppStoreFail.USER_CANCEL -> {}
                }
            })
        }
    }

    private fun navFeedback() {
        // Returns early when the fragment is no longer alive, so a late click does not start
        // navigation from a dying screen.
        if (!isAlive) return
        // Nickname and mobile each call getUserInfo separately; with no user, both are passed as
        // null.
        APathFeedback.feedbackMain(
            rootActivity,
            getUserInfo()?.nickName,
            getUserInfo()?.mobile
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Only attach the VIP status fragment if it is not restored already
        val vipFragId = R.id.frag_vip
        // After recreation the restored child is found here, which keeps a second VIP fragment
        // from being added on top of it.
        var vipFrag = childFragmentManager.findFragmentById(vipFragId)
        if (vipFrag == null) {
            childFragmentManager.beginTransaction().apply {
                if (vipFrag != null) remove(vipFrag!!)
                replace(vipFragId, vipStatFrag, null)
                // Allowing state loss lets the commit run even after state was saved, at the cost
                // of the change not surviving a restore.
                commitAllowingStateLoss()
            }
        }

        binding.itemFirestar.setOnClickListener {
            goMarkets()
            event("WD0005")
        }
        binding.itemFeedback.setOnClickListener {
            navFeedback()
            event("WD0009")
        }
        binding.itemRecommend.setOnClickListener {
            val shareLink = appConf.value?.sharedUrl
            val provider = ARouter.getInstance().build("/vip/shareDialog").navigation()
            if (provider == null) {
                Log.e("aRoute", "route not found: /vip/shareDialog, target=${DialogFragmentProvider::class.java.name}")
            }
            ((provider as DialogFragmentProvider?)!!.create(this) {
                putString("share_title", "分享给需要的朋友吧")
                putParcelable(
                    "share_info", ShareWebInfo(
                        title = "给你安利一个超温暖的APP",
                        content = "懂你情绪、陪你成长的AI小动物，暖心又智能",
                        shareUrl = shareLink,
                        type = 1
                    )
                )
                putBoolean("share_copy", false)
                putString("share_static", "WD0006")
            } as BaseDialogFragment).showByFM(childFragmentManager)
        }
        binding.itemBlogger.setOnClickListener {
            // The task link is null when the home config has no value yet, and it is passed on as
            // is.
            APathWebapp.entryWebapp(context, getHomeConfig().value?.taskLink)
            event("WD0007")
        }
        binding.itemAbout.setOnClickListener {
            navigation("/mine/about")
            event("WD0008")
        }
        binding.itemTeenager.setOnClickListener {
            navigation("/mine/teenager")
        }
        binding.itemEmergencyContact.setOnClickListener {
            navigation("/mine/emergencyContact")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrMineFragMenuBinding.inflate(inflater, container, false)
}
