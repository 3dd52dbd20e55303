/*
 * Renders summary cards for the session held by SessionDetailVM, using three Compose hosts inside
 * one view binding. initData observes the view model's sessionInfo and fills one of two Compose
 * state fields; the content set in initView reads those fields, so it recomposes whenever they
 * change, whichever of the two runs first. recordCard shows the on-screen card picked by the
 * bean's type string, and any on-screen save button calls saveImage. saveImage captures
 * recordSaveCard, which draws the same card with isSave = true above a logo footer in the card's
 * color. sumCardList shows up to six interaction cards and opens a viewer route when tapped.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.saveViewToAlbum
import com.quanetia.moodtalker.record.compose.RecordControlCardView
import com.quanetia.moodtalker.record.compose.RecordFestingerCardView
import com.quanetia.moodtalker.record.compose.RecordFireworksCardView
import com.quanetia.moodtalker.record.compose.RecordIcebergCardView
import com.quanetia.moodtalker.record.compose.RecordKissCardView
import com.quanetia.moodtalker.record.compose.RecordSelfTalkCardView
import com.quanetia.moodtalker.record.compose.RecordChoiceCardView
import com.quanetia.moodtalker.record.databinding.MdrRecordSumCardBinding
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.navigation

/**
 * Gets its layout from getViewBinding and keeps its display data in Compose state fields, so the
 * three ComposeViews never need to be told to redraw.
 */
class SumCardFrag : BaseVBindingFrag<MdrRecordSumCardBinding>() {

    /**
     * Created lazily on first access, so the view model is looked up during initData or initView
     * rather than when the fragment is constructed.
     */
    private val viewModel: SessionDetailVM by lazy {
        getGrandparentViewModel(SessionDetailVM::class.java)
    }

    /**
     * Backed by mutableStateOf, so setting it from the observer recomposes both recordCard and
     * recordSaveCard; null means neither host draws a card.
     */
    private var sumCardMsgBean by mutableStateOf<HealingSumCardMsgBean?>(null)
    /**
     * Also Compose state; while it is null, the sumCardList host shows nothing.
     */
    private var sumCardList by mutableStateOf<List<HealingInteractionMsg>?>(null)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Each emission sets only one field: a non-empty interactionCards list wins; otherwise
        // cardSummary is used. A null detail counts as empty, so it writes null into
        // sumCardMsgBean and leaves sumCardList as it was.
        observe(viewModel.sessionInfo) { detail ->
            if (!detail?.interactionCards.isNullOrEmpty()) {
                // Only the first six cards are kept, so a session with 9 cards shows 6 and a
                // session with 4 shows all 4.
                sumCardList = detail?.interactionCards?.take(6)
            } else {
                // cardSummary may itself be null, which clears both card hosts.
                sumCardMsgBean = detail?.cardSummary
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Reads sumCardMsgBean inside the composition, so it recomposes on every change; a type
        // string matching none of the branches below draws nothing.
        binding.recordCard.setContent {
            sumCardMsgBean?.also { bean ->
                when (bean.type) {
                    "life_control_circle" -> {
                        // Width fills the parent and height follows the ratio: at 343dp wide, the
                        // height is 343 / 0.6837782, about 501.6dp.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(0.6837782f),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // On this on-screen variant the save callback snapshots
                            // recordSaveCard, not this view; the same holds for every branch
                            // below.
                            RecordControlCardView(
                                isSave = false,
                                title = bean.lightSentence,
                                canControl = bean.canControl,
                                cannotControl = bean.cannotControl,
                                onSave = {
                                    saveImage()
                                },
                            )
                        }
                    }

                    "positive_self_talk" -> {
                        RecordSelfTalkCardView(
                            isSave = false,
                            title = bean.lightSentence,
                            positiveAffirmations = bean.rememberSay,
                            limitingSelfTalk = bean.dontSay,
                            onSave = {
                                saveImage()
                            },
                        )
                    }

                    "value_clarification" -> {
                        RecordChoiceCardView(
                            isSave = false,
                            title = bean.lightSentence,
                            coreDecision = bean.coreDecision,
                            northStar = bean.northStar,
                            thisMeans = bean.belief,
                            fear = bean.fear,
                            expectation = bean.expectation,
                            securitySource = bean.securitySource,
                            securityCost = bean.securityCost,
                            onSave = {
                                saveImage()
                            },
                        )
                    }

                    "kiss_review" -> {
                        RecordKissCardView(
                            isSave = false,
                            title = bean.lightSentence,
                            keep = bean.keep,
                            improve = bean.improve,
                            start = bean.start,
                            stop = bean.stop,
                            onSave = {
                                saveImage()
                            },
                        )
                    }

                    "emotion_iceberg" -> {
                        RecordIcebergCardView(
                            isSave = false,
                            title = bean.lightSentence,
                            surfaceBehavior = bean.surfaceBehavior,
                            copingStyle = bean.copingStyle,
                            feelingsThoughts = bean.feelingsThoughts,
                            beliefsValues = bean.beliefsValues,
                            underlyingNeeds = bean.underlyingNeeds,
                            onSave = {
                                saveImage()
                            },
                        )
                    }

                    "highlight_encouragement" -> {
                        // Lays the card out at a fixed 343 by 501dp and scales it to fit, so its
                        // inner layout looks the same on any width while its visible size follows
                        // the screen.
                        BoxWithConstraints {
                            // With maxWidth 360dp this gives 360dp; on a 600dp-wide screen the
                            // width is capped at 400dp.
                            val itemMaxWidth = minOf(maxWidth, 400.dp) // 防止超大屏幕过大
                            // Keeps the 343:501 shape: 360dp wide gives about 525.8dp tall, and
                            // 400dp gives about 584.3dp.
                            val itemMaxHeight = itemMaxWidth * 501f / 343f
                            // Dividing Dp by Dp yields a plain Float: 360dp gives about 1.0496 and
                            // 400dp about 1.166.
                            val scale = itemMaxWidth / 343.dp // 计算缩放比例

                            // This outer box takes up the scaled height in the layout, because
                            // scale only changes drawing and would otherwise leave the 501dp
                            // footprint in place.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(itemMaxHeight),
                                contentAlignment = Alignment.Center
                            ) {
                                // Centered in the outer box, so the scaled drawing grows evenly
                                // from the middle and fills the reserved area.
                                Box(
                                    modifier = Modifier
                                        .requiredSize(width = 343.dp, height = 501.dp) // 使用 requiredSize 忽略父级约束
                                        .scale(scale), // 应用缩放
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    RecordFireworksCardView(
                                        isSave = false,
                                        title = bean.lightSentence,
                                        userImg = bean.userImage,
                                        data = bean.highlights,
                                        onSave = {
                                            saveImage()
                                        },
                                    )
                                }
                            }
                        }
                    }

                    "festinger_rule" -> {
                        // Only the width is fixed here; the height comes from
                        // RecordFestingerCardView itself.
                        Box(
                            modifier = Modifier
                                .width(343.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            RecordFestingerCardView(
                                isSave = false,
                                title = bean.lightSentence,
                                festingerData = bean.keyDecisions,
                                unControlData = bean.cannotControl,
                                onSave = {
                                    saveImage()
                                },
                            )
                        }
                    }
                }
            }
        }
        // This host holds the version that saveImage turns into a picture. Each branch passes
        // isSave = true and a no-op onSave, so the saved picture cannot start another save.
        binding.recordSaveCard.setContent {
            sumCardMsgBean?.also { bean ->
                var bgColor = remember {
                    mutableStateOf(
                        Color(
                            color = 0xFF63C2BF
                        )
                    )
                }
                // Stacks the card above the logo footer; both use a 333dp-wide frame, so the
                // footer lines up under the cards sized to that width.
                Column(
                    modifier = Modifier.width(333.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each branch sets bgColor before the footer below reads it in the same
                    // composition pass, so the footer always matches the current type.
                    when (bean.type) {
                        "life_control_circle" -> {
                            // This branch keeps the 0.6837782 ratio used on screen, but at a fixed
                            // 343dp width, so the saved height stays about 501.6dp whatever the
                            // screen size.
                            bgColor.value = Color(0xFF99B5E4)
                            Box(
                                modifier = Modifier
                                    .width(343.dp)
                                    .aspectRatio(0.6837782f),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                RecordControlCardView(
                                    isSave = true,
                                    title = bean.lightSentence,
                                    canControl = bean.canControl,
                                    cannotControl = bean.cannotControl,
                                    onSave = {

                                    },
                                )
                            }
                        }

                        "positive_self_talk" -> {
                            bgColor.value = Color(0xFF68C5A4)
                            // Saved cards use fixed sizes, so the exported image has the same
                            // pixel layout on every device apart from density.
                            Box(
                                modifier = Modifier.size(width = 333.dp, height = 474.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                RecordSelfTalkCardView(
                                    isSave = true,
                                    title = bean.lightSentence,
                                    positiveAffirmations = bean.rememberSay,
                                    limitingSelfTalk = bean.dontSay,
                                    onSave = {

                                    },
                                )
                            }
                        }

                        "value_clarification" -> {
                            bgColor.value = Color(0xFFF0CF65)
                            // Shorter than the other fixed boxes: 418dp against 474dp.
                            Box(
                                modifier = Modifier.size(width = 333.dp, height = 418.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                RecordChoiceCardView(
                                    isSave = true,
                                    title = bean.lightSentence,
                                    coreDecision = bean.coreDecision,
                                    northStar = bean.northStar,
                                    thisMeans = bean.belief,
                                    fear = bean.fear,
                                    expectation = bean.expectation,
                                    securitySource = bean.securitySource,
                                    securityCost = bean.securityCost,
                                    onSave = {

                                    },
                                )
                            }
                        }

                        "kiss_review" -> {
                            bgColor.value = Color(0xFF63C2BF)
                            Box(
                                modifier = Modifier.size(width = 333.dp, height = 474.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                RecordKissCardView(
                                    isSave = true,
                                    title = bean.lightSentence,
                                    keep = bean.keep,
                                    improve = bean.improve,
                                    start = bean.start,
                                    stop = bean.stop,
                                    onSave = {

                                    },
                                )
                            }
                        }

                        "emotion_iceberg" -> {
                            bgColor.value = Color(0xFF7CC8ED)
                            Box(
                                modifier = Modifier.size(width = 333.dp, height = 459.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                RecordIcebergCardView(
                                    isSave = true,
                                    title = bean.lightSentence,
                                    surfaceBehavior = bean.surfaceBehavior,
                                    copingStyle = bean.copingStyle,
                                    feelingsThoughts = bean.feelingsThoughts,
                                    beliefsValues = bean.beliefsValues,
                                    underlyingNeeds = bean.underlyingNeeds,
                                    onSave = {

                                    },
                                )
                            }
                        }

                        "highlight_encouragement" -> {
                            bgColor.value = Color(0xFFF9C190)
                            // Uses the unscaled 343 by 501dp layout, which the on-screen branch
                            // scales to fit the screen.
                            Box(
                                modifier = Modifier.size(width = 343.dp, height = 501.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                RecordFireworksCardView(
                                    isSave = true,
                                    title = bean.lightSentence,
                                    userImg = bean.userImage,
                                    data = bean.highlights,
                                    onSave = {

                                    },
                                )
                            }
                        }

                        "festinger_rule" -> {
                            bgColor.value = Color(0xFF63C2BF)
                            // Wider than the 333dp column that holds it.
                            Box(
                                modifier = Modifier.size(width = 375.dp, height = 474.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                RecordFestingerCardView(
                                    isSave = true,
                                    title = bean.lightSentence,
                                    festingerData = bean.keyDecisions,
                                    unControlData = bean.cannotControl,
                                    onSave = {

                                    },
                                )
                            }
                        }
                    }
                    // Footer drawn under every saved card: the logo is centered on a strip with
                    // 4dp of padding above and below, filled with the color the branch above
                    // chose.
                    Box(
                        modifier = Modifier
                            .offset(
                                x = 0.dp,
                                y = 0.dp
                            )
                            .width(333.dp)
                            .background(bgColor.value)
                            .padding(vertical = 4.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Marked as decoration by a null contentDescription, so accessibility
                        // services skip it.
                        Image(
                            painter = painterResource(id = R.drawable.sum_card_save_logo),
                            contentDescription = null
                        )
                    }
                }

            }
        }
        // Draws only when interactionCards was non-empty; it reads sessionInfo.value directly, so
        // a recomposition is needed to pick up a new eggUid.
        binding.sumCardList.setContent {
            sumCardList?.also { list ->
                SumCardListContent(list, viewModel.sessionInfo.value?.eggVO?.eggUid) {
                    // Opens the viewer only when healId is non-null; a tap does nothing otherwise.
                    viewModel.sessionInfo.value?.healId?.also { healId ->
                        val eggUid = viewModel.sessionInfo.value?.eggVO?.eggUid
                        // Here this is the fragment, because the setContent lambda has no
                        // receiver.
                        navigation(this, "/bratatro/sumcardsViewer") {
                            // The viewer gets healId under extras_arg and eggUid under
                            // extras_append.
                            withString("extras_arg", healId)
                            withString("extras_append", eggUid)
                        }
                    }
                }
            }

        }
    }

    /**
     * Supplies the binding that holds the three ComposeViews used in initView.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordSumCardBinding {
        // attachToParent is false because a fragment returns its root view and the container adds
        // it; attaching here would add it twice.
        return MdrRecordSumCardBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Writes recordSaveCard, the saved variant with the footer, to the album rather than the card
     * shown on screen. It is called from each on-screen card's onSave.
     */
    fun saveImage() {
        saveViewToAlbum(binding.recordSaveCard)
    }
}
