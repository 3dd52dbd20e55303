package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.runtime.Composable
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag

class HealSumCardsPreviewFrag : BaseComposeFrag() {

    private val shareVM by lazy {
        getParentViewModel(SumCardsViewerVM::class.java)
    }

    @Composable
    override fun ComposeContent() {
        SumCardsPreviewContent(shareVM) {
            // Advancing is left to the parent, which watches this shared value.
            shareVM.onNextClick.postValue(true)
        }
    }
}
