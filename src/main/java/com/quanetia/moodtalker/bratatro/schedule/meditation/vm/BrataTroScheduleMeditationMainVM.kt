/*
 * Sends a chosen meditation push time to the speech service and, on success, saves it in the
 * shared tape-config store as either the morning or the evening push time. pushConf builds the
 * request time from the param's date and the selected time, then runs the request through onlyNet.
 * The success callback picks a toast, modifies userTapeConf and reports true to onFinish. The
 * failure callback reports only false, so the store and the toasts are left alone when the request
 * fails.
 */
package com.quanetia.moodtalker.bratatro.schedule.meditation.vm

import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.bratatro.schedule.meditation.BrataTroScheduleMeditationParamModel
import com.quanetia.xindao.entity.bratatro.schedule.meditation.BrataTroScheduleMeditationRequestModel
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

/**
 * Title:BrataTroScheduleMeditationMainVM
 */
internal class BrataTroScheduleMeditationMainVM : BaseViewModel() {

    val userTapeConf: Store<HealingTapeConfBean> by getAppKodein().instance("User@TapeConf")

    //更新冥想时间
    fun pushConf(
        meditationTimeParam: BrataTroScheduleMeditationParamModel,
        selectPushTime: String,
        isNight: Boolean,
        onFinish: ((Boolean) -> Unit)? = null,
    ) {
        // Seconds are appended, so a selectPushTime of "21:30" is sent as "<yyyyMMdd> 21:30:00".
        val time = "${meditationTimeParam.yyyyMMdd} $selectPushTime:00"
        val requestModel = BrataTroScheduleMeditationRequestModel(meditationTimeParam.id,time,meditationTimeParam.type)

        // Only the slot that matches isNight is set in conf.
        val conf = if (isNight) {
            HealingTapeConfBean(
                eveningPushTime = selectPushTime
            )
        } else {
            HealingTapeConfBean(
                morningPushTime = selectPushTime
            )
        }
        onlyNet({
            speechService.updateScheduleMeditationTime(requestModel)
        }, {
            // A non-null result that differs from oldTime shows "changed successfully". Otherwise
            // a param with an id shows "new time takes effect tomorrow", and one without an id
            // shows plain success.
            if(it != null && meditationTimeParam.oldTime != it) {
                ToastUtils.showToast("修改成功")
            } else {
                if (meditationTimeParam.id != null) {
                    ToastUtils.showToast("新时间明日生效")
                } else {
                    ToastUtils.showToast("修改成功")
                }
            }

            // The store is touched only here, after the toast and before onFinish(true).
            userTapeConf.modify {
                updateConf(conf)
            }
            onFinish?.invoke(true)
        }, { _, _ ->
            onFinish?.invoke(false)
        })
    }
}
