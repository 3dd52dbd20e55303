/*
 * Supplies a StarTalkVM as the fragment's viewModel, looked up through rootActivity.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.ZalmefenBaseFrag

class StarTalkBaseFrag : ZalmefenBaseFrag() {

    /**
     * Lazy, so rootActivity is only read when viewModel is first accessed.
     */
    override val viewModel by lazy { getViewModel(rootActivity, StarTalkVM::class.java) }

}
