package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.runtime.Composable
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag

class HealSumCardsGotFrag : BaseComposeFrag() {

    private val shareVM by lazy {
        // Shared with the parent, so sibling pages see the same state.
        getParentViewModel(SumCardsViewerVM::class.java)
    }

    @Composable
    override fun ComposeContent() {
        SumCardsGotContent(shareVM) {
            // Signals the parent through the shared view model rather than acting here.
            shareVM.cardsDropped.postValue(true)
        }
    }

}
