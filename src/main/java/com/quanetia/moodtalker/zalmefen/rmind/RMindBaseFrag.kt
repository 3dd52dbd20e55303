/*
 * Ties the ZalmefenBaseFrag base to an RMindVM view model.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.cookielib.provideViewModel
import com.quanetia.moodtalker.zalmefen.ZalmefenBaseFrag

class RMindBaseFrag : ZalmefenBaseFrag() {

    /**
     * Lazy, so provideViewModel runs only on first read, using rootActivity at that time.
     */
    override val viewModel: RMindVM by lazy { provideViewModel(rootActivity, RMindVM::class.java) }
}
