/*
 * Fetches one letter's detail into the observable letterDetail store and reports letter actions to
 * speechService. Opening a gift calls letterRead with 2, broadcasts the letter id on onGiftOpenEv,
 * logs an event and patches the cached detail; reading calls letterRead with 1 and ignores the
 * result.
 */
package com.quanetia.moodtalker.bratatro.postcard

import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.onGiftOpenEv
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.speech.SpeechLetterBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.isAppDebug
import org.kodein.di.instance

class LetterDetailVM : BaseViewModel() {

    val appConf by appKodein.instance<Store<AppConfigBean>>("App@config")

    val letterDetail = Store<SpeechLetterBean>()

    fun letterDetail(letter: String?) {
        // A null letter id returns without any request.
        letter ?: return
        onlyNet({ speechService.letterDetailV2(letter) }, { letterDetail.postValue(it) })
    }

  fun openGift(letter:String?){
    letter ?:return

    onlyNet({
      speechService.letterRead(letter,2)
    },success = {
      onGiftOpenEv.postEvent(letter)
      // only mark the gift as opened when the shown letter is the one whose gift was opened
      if (letterDetail.value?.letterId==letter) {
        // Sets the gift status on the cached detail rather than refetching it.
        letterDetail.modify { this?.gift?.giftOpenStatus = 1 }
      }
      event("ZY0022")
    }, showDialog = false, showToast = isAppDebug())
  }

  fun readLetter(letter: String?){
    letter ?:return
    // Success is not handled, no dialog is shown, and toasts appear only in debug builds.
    onlyNet({
      speechService.letterRead(letter,1)
    }, showDialog = false, showToast = isAppDebug())
  }

}
