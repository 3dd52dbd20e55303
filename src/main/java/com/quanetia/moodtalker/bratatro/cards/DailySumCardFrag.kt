/*
 * Shows a daily summary card whose content arrives as an event, slides in an egg view beside it,
 * and keeps a second, static layout of the same card for saving as an image. A summary message
 * from MoodTalkerEvent is kept only when its healId matches the parent DailySumVM's tagSumInfo,
 * and is then stored in Compose state that both ComposeViews read. The aniType counter is shared
 * between the egg slide-in end action and the message observer, so the animated card advances
 * whichever of the two finishes last. The save callback in SumCardView captures sumSaveCard, not
 * the animated card.
 */
package com.quanetia.moodtalker.bratatro.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.cardview.ChoiceCardView
import com.quanetia.moodtalker.bratatro.cardview.ControlCardView
import com.quanetia.moodtalker.bratatro.cardview.FestingerCardView
import com.quanetia.moodtalker.bratatro.cardview.FireworksCardView
import com.quanetia.moodtalker.bratatro.cardview.IcebergCardView
import com.quanetia.moodtalker.bratatro.cardview.KissCardView
import com.quanetia.moodtalker.bratatro.cardview.SelfTalkCardView
import com.quanetia.moodtalker.bratatro.cardview.SumCardView
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSumCardBinding
import com.quanetia.moodtalker.bratatro.dialog.DailySumVM
import com.quanetia.moodtalker.bratatro.saveViewToAlbum
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid

class DailySumCardFrag : BaseVBindingFrag<MdrBratatroFragSumCardBinding>() {
    /**
     * Resolved from the parent, so this fragment shares DailySumVM state with its host; the lazy
     * lookup first runs inside initData.
     */
    private val viewModel by lazy { getParentViewModel(DailySumVM::class.java) }
    /**
     * Compose state read by both setContent blocks, so assigning it recomposes the animated card
     * and the save layout; it stays null until a matching message arrives.
     */
    private var sumCardMsgBean by mutableStateOf<HealingSumCardMsgBean?>(null)
    /**
     * Stage counter passed to SumCardView. It stays 0 until the egg animation ends. If the message
     * is still missing at that point it becomes 1, and the message later bumps it to 2. If the
     * message is already there it is set straight to 2.
     */
    private var aniType by mutableIntStateOf(0)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The healId check keeps messages meant for other summaries out; if both sides are null
        // the comparison is true and the emitted value is stored as is.
        observe(MoodTalkerEvent.sumCardMsgBean) {
            if (it?.healId == viewModel.tagSumInfo.value?.healId) {
                sumCardMsgBean = it
                println("=========sumcard=$sumCardMsgBean")
                // Before the egg animation ends, the end action decides the stage, so only later
                // arrivals bump it; a repeated message after that keeps counting up, for example 2
                // to 3.
                if (aniType > 0) {
                    aniType++
                }
            }
        }
        observe(viewModel.eggInfo) {
            // Falls back to the uid "bear" when eggInfo or its eggUid is null.
            getUserActionListByEggUid(it?.eggUid ?: "bear") { list ->
                if (!isAdded) {
                    return@getUserActionListByEggUid
                }
                // Loads the "RECORD" action resource; a null list is passed on through the safe
                // call.
                binding.cardEgg.openFromUrl(list?.actionDynamic("RECORD"))
            }
        }

    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Starting offset and transparency for the slide-in started below.
        binding.cardEgg.translationX = 200f
        binding.cardEgg.alpha = 0f
        // Recomposes whenever aniType or sumCardMsgBean changes; the lambda is the save action.
        binding.sumCard.setContent {
            SumCardView(aniType, sumCardMsgBean) {
                saveImage()
            }
        }
        // Waits 2000 ms, then fades and slides the egg in over 500 ms; the end action hands over
        // to the card stage logic.
        binding.cardEgg.animate().alpha(1f).translationX(0f)
            .setDuration(500).setStartDelay(2000).setInterpolator(DecelerateInterpolator())
            .withEndAction {
                if (sumCardMsgBean == null) {
                    aniType++
                } else aniType = 2
            }.start()
        // Nothing is composed here until the message is set; the result is a 333 dp wide column of
        // the card followed by a logo strip.
        binding.sumSaveCard.setContent {
            // Each type branch overwrites this colour during composition, and the logo strip below
            // reads it in the same pass, so the strip matches the card. An unmatched type keeps
            // the last value.
            val bgColor = remember { mutableStateOf(Color(0xFF63C2BF)) }
            sumCardMsgBean?.let { it ->
                Column(
                    modifier = Modifier
                        .width(333.dp), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The type string picks the card view and a fixed box height, for example 474
                    // dp for "festinger_rule". Any other type draws only the logo strip.
                    when(sumCardMsgBean?.type) {
                        "festinger_rule" -> {
                            bgColor.value = Color(0xFF63C2BF)
                            Box(modifier = Modifier
                                .size(333.dp, 474.dp), contentAlignment = Alignment.TopStart
                            ) {
                                // Called with animationProgress 1f so the card is drawn in its
                                // final state for the image; the animation callback is a no-op.
                                // mustKnow is fed from cannotControl.
                                FestingerCardView(
                                    isAnimation = true,
                                    animationProgress = 1f,
                                    lightSentence = it.lightSentence, keyDecisions = it.keyDecisions, mustKnow = it.cannotControl, onAnimation = {  }
                                )
                            }
                        }

                        "emotion_iceberg" -> {
                            bgColor.value = Color(0xFF7CC8ED)
                            Box(modifier = Modifier
                                .size(333.dp, 459.dp), contentAlignment = Alignment.TopStart
                            ) {
                                // Fixed at 459 dp, the same height as the control circle card.
                                IcebergCardView(
                                    isAnimation = true,
                                    animationProgress = 1f,
                                    lightSentence = it.lightSentence, surfaceBehavior = it.surfaceBehavior, coping = it.copingStyle, thoughts = it.feelingsThoughts, beliefs = it.beliefsValues, desires = it.underlyingNeeds, onAnimation = { }
                                )
                            }
                        }

                        "highlight_encouragement" -> {
                            bgColor.value = Color(0xFFF9C190)
                            Box(modifier = Modifier
                                .size(333.dp, 485.dp), contentAlignment = Alignment.TopStart
                            ) {
                                // message is filled from userImage and favors from highlights.
                                FireworksCardView(isAnimation = true, animationProgress = 1f, lightSentence = it.lightSentence, message = it.userImage, favors = it.highlights, onAnimation = { })
                            }
                        }
                        "value_clarification" -> {
                            bgColor.value = Color(0xFFF0CF65)
                            Box(modifier = Modifier
                                .size(333.dp, 418.dp), contentAlignment = Alignment.TopStart
                            ) {
                                // The shortest card, at 418 dp; eight fields map onto renamed
                                // parameters, for example riskFear from fear.
                                ChoiceCardView(
                                    isAnimation = true,
                                    animationProgress = 1f,
                                    lightSentence = it.lightSentence, decision = it.coreDecision, northStar = it.northStar, commitment = it.belief, riskFear = it.fear, freedomIntent = it.expectation, safetyFuel = it.securitySource, safetyTrap = it.securityCost, onAnimation = { }
                                )
                            }
                        }
                        "kiss_review" -> {
                            bgColor.value = Color(0xFF63C2BF)
                            Box(modifier = Modifier
                                .size(333.dp, 474.dp), contentAlignment = Alignment.TopStart
                            ) {
                                // Uses the same teal and 474 dp size as the festinger card.
                                KissCardView(isAnimation = true, animationProgress = 1f,
                                    lightSentence = it.lightSentence,
                                    keep = it.keep, improve = it.improve, start = it.start, stop = it.stop, onAnimation = {  })
                            }
                        }
                        "positive_self_talk" -> {
                            bgColor.value = Color(0xFF68C5A4)
                            Box(modifier = Modifier
                                .size(333.dp, 474.dp), contentAlignment = Alignment.TopStart
                            ) {
                                // encourage comes from rememberSay and doubt from dontSay.
                                SelfTalkCardView(isAnimation = true, animationProgress = 1f, lightSentence = it.lightSentence,
                                    encourage = it.rememberSay, doubt = it.dontSay, onAnimation = { })
                            }
                        }
                        "life_control_circle" -> {
                            bgColor.value = Color(0xFF99B5E4)
                            Box(modifier = Modifier
                                .size(333.dp, 459.dp), contentAlignment = Alignment.TopStart
                            ) {
                                // canDo comes from canControl and hard from cannotControl.
                                ControlCardView(isAnimation = true, animationProgress = 1f, lightSentence = it.lightSentence, canDo = it.canControl, hard = it.cannotControl, onAnimation = {  })
                            }
                        }
                        else -> {

                        }
                    }

                    // A logo strip 4 dp tall above and below, with its background taken from the
                    // selected card colour.
                    Box(
                        modifier = Modifier
                            .width(333.dp)
                            .background(bgColor.value)
                            .padding(horizontal = 0.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.sum_card_save_logo),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }

    /**
     * Captures the static sumSaveCard layout, so the saved image shows the completed card plus the
     * logo strip regardless of the animation stage.
     */
    fun saveImage() {
        saveViewToAlbum(binding.sumSaveCard)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragSumCardBinding {
        // The view is inflated without attaching, and the base class places it in the container.
        return MdrBratatroFragSumCardBinding.inflate(inflater, viewGroup, false)
    }
}
