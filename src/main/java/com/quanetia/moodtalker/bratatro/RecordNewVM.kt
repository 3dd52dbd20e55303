/*
 * Works out whether the user's last record is newer than the stored read time, and publishes the
 * record's type on typeNew, or 0 when nothing is new.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.xindao.entity.SessionEventMeta
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class RecordNewVM : BaseViewModel() {
    val userConf: Store<UserConfigBean> by getAppKodein().instance<Store<UserConfigBean>>(tag = "user@config")
    val typeNew = Store<Int>()

    var lastRecordMeta: SessionEventMeta? = null

    /**
     * A stored value of -1 means no read time has been saved yet.
     */
    private fun getLastReadTs() = (stickyUserValue("bratatro@readRecordTime", -1L) as Number).toLong()

    fun checkNew(conf: UserConfigBean?) {
        lastRecordMeta = conf?.lastRecord
        // On the first check the read time is seeded with the current record's timestamp, so an
        // existing record is not flagged as new; for example, with a stored 1000 and a record at
        // 1500, its type is posted.
        if (getLastReadTs() < 0) {
            saveStickyUserValue("bratatro@readRecordTime", lastRecordMeta?.timestamp?: 0L)
        }
        if ((lastRecordMeta?.timestamp?: 0L) > getLastReadTs()) {
            typeNew.postValue(lastRecordMeta?.type ?: 0)
        } else {
            typeNew.postValue(0)
        }
    }
}
