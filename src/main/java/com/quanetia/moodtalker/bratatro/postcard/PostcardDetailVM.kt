/*
 * Backs a postcard letter screen. It exposes the app config store resolved from Kodein, sends a
 * read mark for a letter without a dialog, and fetches a letter's detail into letterDetail for
 * observers.
 */
package com.quanetia.moodtalker.bratatro.postcard

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.speech.SpeechLetterBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class PostcardDetailVM : BaseViewModel() {

    // App config store resolved from the app's Kodein container by tag
    val appConf: Store<AppConfigBean> by getAppKodein().instance<Store<AppConfigBean>>("App@config")

    /**
     * Set only by getLetterDetail's success callback; it stays empty until that request succeeds.
     */
    val letterDetail = Store<SpeechLetterBean>()

    fun readLetter(letter: String?) {
        if (letter == null) return
        // No success callback is given, so the read request's response is not stored anywhere.
        onlyNet(
            request = {
                speechService.readLetter(letter)
            },
            showDialog = false
        )
    }

    fun getLetterDetail(letter: String) {
        onlyNet(
            request = {
                speechService.letterDetail(letter)
            },
            success = {
                letterDetail.postValue(it)
            })
    }
}
