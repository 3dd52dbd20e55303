/*
 * Holds the time-range labels and the selected index, which starts at 0, the first label.
 */
package com.quanetia.moodtalker.mine

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class AccountCollectVM : BaseViewModel() {

    val timeList = arrayListOf<String>("1天","7天","30天")

    val selectTime = Store(0)

}
