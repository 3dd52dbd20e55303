/*
 * Sends a report through `commonService` only when the config has an id, then shows a toast and
 * calls `onSuccess`; with a null id there is no request and no callback.
 */
package com.quanetia.xindao.report

import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class ReportVM : BaseViewModel() {

    fun report(config: PhotoConfig,  type: Int,onSuccess: () -> Unit) {
        if (null !=config.id){
            onlyNet({
                commonService.reportContent(config.id!!, type, config.type)
            },  {
                ToastUtils.showToast("举报成功，等待核实中")
                onSuccess.invoke()
            })
        }

    }

}
