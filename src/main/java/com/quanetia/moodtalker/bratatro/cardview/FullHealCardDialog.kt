/*
 * Shows a healing card full screen inside a dialog fragment. newInstance serializes the message to
 * JSON and stores it, with an optional eggUid, in the fragment arguments; the lazy fields read
 * them back when the content first composes. initView moves the close button below the status bar
 * through an insets listener, hosts the Compose content, and dismisses the dialog on close.
 * FullHealCardContentView measures the rendered card and pads it so it sits vertically centered
 * between the status bar and the navigation bar.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.quanetia.moodtalker.bratatro.databinding.MdrSumcardsDialogFullCardBinding
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp

class FullHealCardDialog : BaseFillEdgeVBDialogFrag<MdrSumcardsDialogFullCardBinding>() {

    /**
     * The keys here must match those written by newInstance; the JSON is parsed only on first
     * access, which happens when the content composes.
     */
    private val cardData by lazy { fromJson<HealingInteractionMsg>(arguments?.getString("extras_data")) }
    private val eggUid by lazy { arguments?.getString("extras_arg") }

    companion object {
        fun newInstance(cardData: HealingInteractionMsg?, eggUid: String? = null): FullHealCardDialog {
            return FullHealCardDialog().apply {
                // Kept as fragment arguments, so a recreated dialog shows the same card.
                arguments = bundleOf("extras_data" to cardData.toJson(), "extras_arg" to eggUid)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrSumcardsDialogFullCardBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The insets are returned unconsumed, so children still receive them; the margin is
        // updated again on each insets dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.btnClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBarInsets.top
            }
            insets
        }
        binding.content.setContent {
            // A progress of 1f is used as the card's alpha, so the card shows fully opaque; eggUid
            // is passed in as otherText.
            FullHealCardContentView(1f, cardData, eggUid)
        }
        binding.btnClose.setOnClickListener { safeDismiss() }
    }
}

@Composable
fun FullHealCardContentView(
    progress: Float,
    healPic: HealingInteractionMsg?,
    otherText: String? = ""
) {
    // 屏幕密度
    val density = LocalDensity.current
    // 状态栏高度
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // 导航栏高度
    val navigationPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // 屏幕完整高度
    val windowInfo = LocalWindowInfo.current
    // containerSize is in pixels, so it is converted to dp before being combined with the inset
    // paddings.
    val windowHeight = with(density) {
        windowInfo.containerSize.height.toDp()
    }
    // 测量卡片剩余部分的高度，用于确定顶部距离实现居中
    val cardHeightInt = remember { mutableIntStateOf(0) }
    // The height is 0 on first composition, which selects zero top space; onSizeChanged then
    // stores the real height and a recomposition centers the card. For example, window 800dp,
    // status bar 24dp, navigation bar 48dp and card 600dp give (800-24-48-600)/2 = 64dp; a card
    // taller than the remaining space gets 0.
    val cardBottomHeight = with(density) {
        cardHeightInt.intValue.toDp()
    }
    // 顶部距离
    val topSpace = if (cardHeightInt.intValue > 0) {
        ((windowHeight - statusBarHeight - navigationPadding - cardBottomHeight)
            .let { if (it < 0.dp) 0.dp else it }) / 2
    } else {
        0.dp
    }

    // onSizeChanged comes after padding in the modifier chain, so it reports the card's own height
    // without its padding; the topSpace it drives therefore does not feed back into the next
    // measurement.
    Box(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopCenter
    ) {
        // 展示卡片样式
        SumCardContentView(
            modifier = Modifier
                .padding(top = statusBarHeight + topSpace, bottom = navigationPadding)
                .width(344.dp)
                .onSizeChanged { cardHeightInt.intValue = it.height },
            alpha = progress,
            // 当前的疗愈内容数据
            msg = healPic,
            // 点开的标签消息
            eggUid = otherText,
            // 是否是全屏
            isTestRecord = true
        )
    }
}
