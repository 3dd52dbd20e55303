/*
 * Shows how much purchased film balance is being converted, as a ticket count and a total in
 * minutes, and reports that conversion to the server. A zero or missing balance closes the dialog
 * at once without a request. The OK button only closes the dialog.
 */
package com.quanetia.moodtalker.travel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.travel.databinding.MdrTravelDialogCovertBinding
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.routeHttp
import org.kodein.di.instance

class CovertSumDialog : BaseVBDialogFrag<MdrTravelDialogCovertBinding>() {

    /**
     * Shared user configuration store injected by the user@config tag; it is read here and also
     * modified after the request succeeds.
     */
    private val conf: Store<UserConfigBean> by getAppKodein().instance(tag = "user@config")

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrTravelDialogCovertBinding {
        return MdrTravelDialogCovertBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val ticket = conf.value?.purchaseFilmBalance ?: 0
        // A missing config counts as 0 tickets, so the dialog closes before any request is sent.
        if (ticket <= 0) {
            safeDismiss()
            return
        }
        // Minutes per ticket fall back to 6 when the config is missing; for example 3 tickets at 6
        // minutes show as x3 and 18分钟.
        val duration = conf.value?.purchaseFilmMinute ?: 6
        binding.tvFilm.text = "x$ticket"
        binding.tvTime.text = "${ticket * duration}分钟"
        // The request starts as soon as data is initialised, not on a button press; the local
        // balance is zeroed only on success, so a failed call leaves it unchanged.
        routeHttp({
            rechargeService.recyclerFilm()
        }, success = {
            conf.modify {
                purchaseFilmBalance = 0
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnOk.setOnClickListener { safeDismiss() }
    }
}
