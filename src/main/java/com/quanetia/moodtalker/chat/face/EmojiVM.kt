/*
 * Loads the emoji set on an IO coroutine and publishes it through a Store for observers, so the
 * list stays empty until initData is called.
 */
package com.quanetia.moodtalker.chat.face

import com.quanetia.cookielib.app
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.resource.kitty.EmojiBean
import com.quanetia.xindao.resource.kitty.EmojiRes
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmojiVM : BaseViewModel() {

    val emojiList: Store<List<EmojiBean>> = Store()

    fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val list = EmojiRes.loadEmojis(app)
            // The list is posted from the IO coroutine, so observers receive it only after loading
            // finishes.
            emojiList.postValue(list)
        }
    }

}
