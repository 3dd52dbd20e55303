/*
 * Entry screen of the mine section, showing the user's avatar and a VIP badge. Two observers drive
 * the views: userInfoLive sets the gender background and avatar image, and the injected vipTime
 * store toggles the badge. Tapping the avatar opens the account page and records an event. The
 * nested Provider registers the fragment with ARouter under /mine/entry.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.mine.databinding.MdrMineFragEntryBinding
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.userInfoLive
import org.kodein.di.instance

class MineEntryFrag : BaseVBindingFrag<MdrMineFragEntryBinding>() {

    /**
     * Looked up lazily from appKodein through the delegate, by the tag user@userVipTime.
     */
    private val vipTime: Store<SpeechBalanceBean> by appKodein.instance(tag = "user@userVipTime")

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrMineFragEntryBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(userInfoLive) {
            // sex == 1 gives true. Any other value, or a null user, gives false.
            binding.civAvatar.loadGenderBg(it?.sex == 1)
            // headImg is null when there is no user, and loadNetImage receives it as is.
            binding.civAvatar.loadNetImage(it?.headImg)
        }

        observe(vipTime) {
            // Re-evaluated on each store update, so the badge hides again when isVip() turns
            // false.
            binding.ivVip.isVisible = it.isVip()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.civAvatar.setOnClickListener {
            navigation("/mine/account")
            event("ZY0004")
        }
    }

    /**
     * The router finds the fragment by this path, and Provider builds it from the class object
     * passed to SimpleFragmentProvider.
     */
    @Route(path = "/mine/entry")
    class Provider : SimpleFragmentProvider<MineEntryFrag>(MineEntryFrag::class.java)
}
