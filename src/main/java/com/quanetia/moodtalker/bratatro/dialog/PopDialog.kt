/*
 * Shows a full-screen pop-up image described by a PayPopUpBean, which is parsed from the JSON
 * string in the "extras_arg" argument. initData parses the bean and loads its image, or dismisses
 * at once when there is no image. It then logs event FFTC0001 and reports view type 1 to the
 * server. The click handlers set up in initView read the shared popConfig. A close tap logs
 * FFTC0003. A picture tap opens jumpLink, logs FFTC0002 and reports view type 2.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogAdPopBinding
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.PayPopUpBean
import com.quanetia.xindao.feature.base.JsRouter
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.picview.MdrPictureView
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.routeHttp

class PopDialog : BaseFillVBDialogFrag<MdrBratatroDialogAdPopBinding>() {
    /**
     * Assigned only in initData, when the parsed bean has a non-empty img.
     */
    private lateinit var popConfig: PayPopUpBean
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.CustomFillDialog)
        dialog.window?.apply {
            // Dims the background to 84% behind the image.
            setDimAmount(0.84f)
            setWindowAnimations(R.style.AlphaInOutAnim)
        }
        return dialog
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroDialogAdPopBinding {
        return MdrBratatroDialogAdPopBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_arg")
        // Any exception while parsing becomes null, so malformed JSON takes the same path as a
        // missing image.
        val pop = try {
            getCompatJson().fromJson(json, PayPopUpBean::class.java)
        } catch (e: Exception) {
            null
        }
        // The check is also true when pop itself is null, so the else branch can safely use !! on
        // both pop and img.
        if (pop?.img.isNullOrEmpty()) {
            dismiss()
        } else {
            popConfig = pop!!
            // Decodes the image for a 300dp by 400dp target area.
            binding.ivPopPicture.loadPicture(pop.img!!, targetRct = Rect(0, 0, 300.dp, 400.dp))
            event("FFTC0001") {
                put("pop_type", popConfig.type.toString())
            }
            routeHttp({
                // The second argument is 1 for showing the pop-up and 2, further down, for
                // clicking it.
                rechargeService.popEvReport(pop.id, 1)
            })
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivPopPicture.setScaleType(ImageView.ScaleType.FIT_CENTER)
        binding.ivPopPicture.setImageHolder(
            android.R.color.transparent,
            android.R.color.transparent
        )
        binding.clsContent.setOnClickListener {
            //do nothing 点击不消失
        }
        binding.ivPopClose.setOnClickListener {
            safeDismiss()
            event("FFTC0003") {
                put("pop_type", popConfig.type.toString())
            }
        }
        binding.ivPopPicture.setOnClickListener {
            // Only for recharge links: the VIP entry stat is set with FFTC0004 and the pop-up id
            // before parseRouter opens the link. When the route is missing, the nullable cast
            // skips the call after logging.
            if (popConfig.jumpLink?.contains("member/recharge") == true) {
                val router = RouteNavigator.navigate("/vip/router")
                if (router == null) {
                    Log.e("aRoute", "route not found: /vip/router, target=${IVipRouter::class.java.name}")
                }
                (router as IVipRouter?)?.setEntryStat("FFTC0004", popConfig.id)
            }
            JsRouter.parseRouter(rootActivity, popConfig.jumpLink)
            safeDismiss()
            event("FFTC0002") {
                put("pop_type", popConfig.type.toString())
            }
            routeHttp({
                rechargeService.popEvReport(popConfig.id, 2)
            })
        }
    }
}
