package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.cookielib.obtainViewModel
import com.quanetia.moodtalker.zalmefen.ZalmefenBaseFrag

/**
 * Binds the shared base page to the activity-scoped StarTalkVM.
 */
class StarTalkBaseFrag : ZalmefenBaseFrag() {

    override val viewModel by lazy { obtainViewModel(rootActivity, StarTalkVM::class.java) }

}
