/*
 * A non-cancelable dialog that fades its controls in, then on the generate button asks the server
 * to develop the film for the travel id passed in its arguments. initData reads that id and closes
 * at once if it is missing, while initView wires the two buttons. The overridden dismiss asks a
 * routed service whether the host is the home main activity: elsewhere it closes immediately, but
 * on home it fades the content, notifies the shared view model and clears the dim before closing.
 * A successful request sets devSuc, which makes either close path open the picture record page
 * first.
 */
package com.quanetia.moodtalker.travel

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.travel.databinding.MdrTravelDialogPicGuideBinding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.routeHttp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.kodein.di.instance

class PicGuideDialog : BaseFillVBDialogFrag<MdrTravelDialogPicGuideBinding>() {

    /**
     * Set only in initData, after the argument has passed the empty check.
     */
    private var travelId: String? = null

    private val userBalance: Store<SpeechBalanceBean> by appKodein.instance("user@userVipTime")
    private val parentVM: ExchangeDataVM by lazy { getViewModel(rootActivity, ExchangeDataVM::class.java) }

    private var dismissJob: Job? = null
    /**
     * Read by dismiss to decide whether to navigate to the record page before closing.
     */
    private var devSuc = false


    /**
     * launchWhenResumed holds this back until the fragment is resumed; the back image fades in
     * first, and the other five views follow together 300 ms later.
     */
    private fun animShow() {
        lifecycleScope.launchWhenResumed {
            with(binding) {
                fragBalance.visibility = View.INVISIBLE
                tvTips.visibility = View.INVISIBLE
                btnCancel.visibility = View.INVISIBLE
                btnGen.visibility = View.INVISIBLE
                ivPrice.visibility = View.INVISIBLE
                ivBack.alphaShow(0f)
                delay(300)
                fragBalance.visibility = View.VISIBLE
                fragBalance.alphaShow(0f)
                tvTips.visibility = View.VISIBLE
                tvTips.alphaShow(0f)
                btnCancel.visibility = View.VISIBLE
                btnCancel.alphaShow(0f)
                btnGen.visibility = View.VISIBLE
                btnGen.alphaShow(0f)
                ivPrice.visibility = View.VISIBLE
                ivPrice.alphaShow(0f)
            }
        }
    }

    private fun devFilm(){
        val id = travelId ?: return
        // A missing balance counts as 0, so the user is sent to recharge rather than making the
        // request.
        val balance = userBalance.value?.filmAmount ?: 0
        if (balance <= 0) {
            activity.launchConfRecharge { withInt("extras_style", 1) }
            event("LCXQ0004")
            return
        }
        routeHttp({ travelService.devFilm(id, null) },
            {
                ToastUtils.showToast("相片冲洗中")
                devSuc = true
                val router = ARouter.getInstance().build("/bratatro/router").navigation()
                if (router == null) {
                    Log.e("aRoute", "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name)
                }
                (router as IBrataTroRouter?)!!.refreshConf(false)
                // The success callback can run after the fragment is detached, so dismiss is only
                // called while it is still added.
                if(isAdded){
                    dismiss()
                }
            })
    }

    private fun goPicDetail(){
        if(!isAdded) return
        navigation("/travel/picRecord") { withString("extras_arg", travelId) }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val id = arguments?.getString("extras_arg")
        // Both null and "" close the dialog before any animation starts.
        if (id.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        travelId = id
        animShow()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Set on both the fragment and its dialog, so back presses and outside touches do not
        // close it; only the buttons and dismiss calls do.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        with(binding) {
            btnCancel.setOnClickListener { dismiss() }
            btnGen.setOnClickListener {
                devFilm()
                event("LCXQ0003")
            }
        }
    }

    override fun dismiss() {
        val router = ARouter.getInstance().build("/bratatro/router").navigation()
        if (router == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name)
        }
        // The result of isHomeMainAct for the current activity picks between closing at once and
        // the staged fade.
        if((router as IBrataTroRouter?)!!.isHomeMainAct(activity).not()){
            if(devSuc){
                goPicDetail()
            }
            super.dismiss()
            return
        }
        val id = travelId
        if(id.isNullOrEmpty()){
            super.dismiss()
            return
        }

        // On the home screen the content fades out before the dialog closes
        if(dismissJob?.isActive == true) return
        dismissJob?.cancel()
        // The delays add up to 2400 ms from the call to close: a 300 ms fade, then 100 ms until
        // the refresh, 800 ms until the dim is cleared, and 1200 ms more.
        dismissJob = lifecycleScope.launchWhenCreated {
            binding.clsContent.alphaHide(0f, 300L) { it.visibility = View.INVISIBLE }
            delay(100)
            parentVM.refreshChild("talkHealRecordDismiss")
            delay(800)
            dialog?.window?.setDimAmount(0f)
            delay(1200)
            if(devSuc){
                goPicDetail()
            }
            // super.dismiss skips this override, so the job does not start itself again.
            super.dismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrTravelDialogPicGuideBinding {
        return MdrTravelDialogPicGuideBinding.inflate(inflater, viewGroup, false)
    }

}
