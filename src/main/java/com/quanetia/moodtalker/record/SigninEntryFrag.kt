/*
 * Shows a sign-in entry whose "new" animation follows the user config store, and opens the weekly
 * sign-in screen when tapped. The config is looked up lazily from the app Kodein container under
 * the tag "user@config". Each value the store emits is handed to checkShowNew, which shows or
 * hides the asiNew view. A tap anywhere on the root view goes to "/record/weekSignin", the route
 * WeekSignAct declares.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.record.databinding.MdrRecordFragSigninEntryBinding
import com.quanetia.xindao.entity.SessionEventMeta
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class SigninEntryFrag : BaseVBindingFrag<MdrRecordFragSigninEntryBinding>() {

    /**
     * 用户配置信息
     */
    private val userConf by getAppKodein().instance<Store<UserConfigBean>>("user@config")

    private fun checkShowNew(list: List<SessionEventMeta>?) {
        // The view is shown, and the bottle animation played, only when some entry has type 3; a
        // null list, an empty list or no match takes the hide branch.
        list?.find {
            it.type == 3
        }?.let {
            binding.asiNew.visibility = View.VISIBLE
            binding.asiNew.openAssets("record/new_bottle.svga")
        } ?: let {
            // Clears the image so a hidden view holds no leftover animation frame.
            binding.asiNew.setImageResource(0)
            binding.asiNew.visibility = View.GONE
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(userConf) {
            checkShowNew(it?.sessionTypeVOS)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.root.setOnClickListener {
            navigation("/record/weekSignin")
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordFragSigninEntryBinding {
        return MdrRecordFragSigninEntryBinding.inflate(inflater, viewGroup, false)
    }
}
