/*
 * Shows one attached result card by filling a content container inside the inflated layout.
 * showAttach maps an analysis type string to a card view class. If the container's first child is
 * already that class it is reused; otherwise the container is cleared and a new card is added.
 * Then the bean is bound to the card, and the background color and tag label are set to match.
 * showAttachPic works the same way for diary photos, keyed by pictureUnscrambleType. Both methods
 * share the container, so each call replaces whatever card the other left there.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.DiaryPhotoBean
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.ruffian.library.widget.RView

class RecAttachLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Children of the inflated layout: background, tag label, content container
    private val vBackground by lazy { getChildAt(0) as RView }
    /**
     * Shown only for the five types that set a tag label (COGNITIVE_RECONSTRUCTION, DISASTROUS,
     * CASE_THINKING, POSITIVE_RESHAPING, EMOTION_NAMING); every other branch hides it.
     */
    private val tvTag by lazy { getChildAt(1) as TextView }
    /**
     * Holds the single card; its child at index 0 is what every branch checks to decide between
     * reusing the card and replacing it.
     */
    private val vsContent by lazy { getChildAt(2) as ViewGroup }

    /**
     * Built once on first use and passed to every addView, so each card fills the width and wraps
     * its own height.
     */
    private val contentLm by lazy {
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    init {
        // Attaches the layout's children directly to this view. The lazy fields above read those
        // children by index and cast them, so a layout whose first three children are in a
        // different order or of different types fails with a ClassCastException on first access.
        View.inflate(context, R.layout.mdr_record_item_rec_attach, this)
    }

    /**
     * A null attach has a null analyType and falls into the else branch, which hides the view.
     * isReverse is read only by the MEDITATION branch and eggUid only by INFO_CARD; other types
     * ignore both.
     */
    fun showAttach(attach: SpeechAnalysisBean?, isReverse: Boolean, eggUid: String? = null) {
        // Null when the container is empty; `!is` is true for null, so an empty container always
        // gets a new card.
        var childAt = vsContent.getChildAt(0)
        // Matching is exact and case-sensitive on the string, so "swot_analysis" goes to the else
        // branch and hides the view.
        when (attach?.analyType) {
            "MOVIE_RECOMMEND", "BOOK_RECOMMEND" -> {
                // Each branch makes the layout visible again, because an earlier call may have
                // hidden it through the else branch.
                visibility = View.VISIBLE
                // Example: two SWOT_ANALYSIS calls in a row keep the same HSwotView and only
                // rebind it. A JOHARI_WINDOWS call afterwards fails this check for HJohariView, so
                // the SWOT card is removed and replaced.
                if (childAt !is HAnalyseMediaRecView) {
                    // removeAllViewsInLayout does not request a layout pass by itself; the addView
                    // that follows does.
                    vsContent.removeAllViewsInLayout()
                    childAt = HAnalyseMediaRecView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                // After the if, childAt is smart-cast to this card type on both paths (reused or
                // newly created), so the type-specific binding method can be called.
                childAt.showData(attach)
                // A color int of 0 is fully transparent, so this card draws over no background
                // tint.
                vBackground.helper.setBackgroundColorNormal(0)
                // Tag visibility is set in every branch because this layout is reused across
                // calls; without it, a tag shown for an earlier type would stay visible.
                tvTag.visibility = View.GONE
            }

            "SWOT_ANALYSIS" -> {
                visibility = View.VISIBLE
                if (childAt !is HSwotView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HSwotView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                // SWOT_ANALYSIS and JOHARI_WINDOWS pass the same constant; DISASTROUS,
                // DUCK_EFFECT, DISASTROUS_V2 and NONVIOLENT_COMMUNICATION share another. The
                // constants are only passed through as background colors.
                vBackground.helper.setBackgroundColorNormal(-0x21160b)
                tvTag.visibility = View.GONE
            }
            "JOHARI_WINDOWS" -> {
                visibility = View.VISIBLE
                if (childAt !is HJohariView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HJohariView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(-0x21160b)
                tvTag.visibility = View.GONE
            }
            "RESOURCE_BLIND" -> {
                visibility = View.VISIBLE
                if (childAt !is HThreeDimensionView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HThreeDimensionView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(-0x251623)
                tvTag.visibility = View.GONE
            }
            "THREE_PARAGRAPH_TABLE" -> {
                visibility = View.VISIBLE
                if (childAt !is HAnalyseSumView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HAnalyseSumView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(-0x180c01)
                tvTag.visibility = View.GONE
            }

            "LACK_CONFIDENCE" -> {
                visibility = View.VISIBLE
                if (childAt !is HPositiveEnergyView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HPositiveEnergyView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                // Each card class has its own binding method: most use showData, while several use
                // a type-specific name such as showScale, showReCognitive or showPessimize.
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(0)
                tvTag.visibility = View.GONE
            }
            "ATTRIBUTION_SCALE" -> {
                visibility = View.VISIBLE
                if (childAt !is HScalesItemView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HScalesItemView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                // This type binds through showScale instead of showData.
                childAt.showScale(attach)
                vBackground.helper.setBackgroundColorNormal(-0x10815)
                // The label text is updated here while the next line keeps the tag hidden for this
                // type.
                tvTag.setText(R.string.mdr_bratatro_heal_scale)
                tvTag.visibility = View.GONE
            }
            "COGNITIVE_RECONSTRUCTION" -> {
                visibility = View.VISIBLE
                if (childAt !is HReCognitiveItemView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HReCognitiveItemView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showReCognitive(attach)
                vBackground.helper.setBackgroundColorNormal(-0x1b0b0e)
                tvTag.visibility = View.VISIBLE
                // Both visibility and text are set on every call, so switching between tagged
                // types always shows the label for the current type.
                tvTag.setText(R.string.mdr_bratatro_heal_recognitive)
            }
            "DISASTROUS" -> {
                visibility = View.VISIBLE
                if (childAt !is HPessimizeItemView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HPessimizeItemView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showPessimize(attach)
                vBackground.helper.setBackgroundColorNormal(-0x120e03)
                tvTag.visibility = View.VISIBLE
                tvTag.setText(R.string.mdr_bratatro_heal_title)
            }
            "CASE_THINKING" -> {
                visibility = View.VISIBLE
                if (childAt !is HInCaseItemView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HInCaseItemView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showInCase(attach)
                vBackground.helper.setBackgroundColorNormal(-0x10d10)
                tvTag.visibility = View.VISIBLE
                tvTag.setText(R.string.mdr_bratatro_heal_incase)
            }
            "POSITIVE_RESHAPING" -> {
                visibility = View.VISIBLE
                if (childAt !is HRemodelItemView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HRemodelItemView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showRemodel(attach)
                vBackground.helper.setBackgroundColorNormal(-0xb0602)
                tvTag.visibility = View.VISIBLE
                tvTag.setText(R.string.mdr_bratatro_heal_remodel)
            }
            "POSSIBILITY_BOX" -> {
                visibility = View.VISIBLE
                if (childAt !is HBlindBoxView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HBlindBoxView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                // This is the only branch that passes a parsed color string through safeColor on
                // each call; the other branches pass int constants.
                vBackground.helper.setBackgroundColorNormal("#E9F1EA".safeColor())
                tvTag.visibility = View.GONE
            }
            "DUCK_EFFECT" -> {
                visibility = View.VISIBLE
                if (childAt !is HDuckEffectView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HDuckEffectView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(-0x120e03)
                tvTag.visibility = View.GONE
            }
            "FIRST_PRINCIPLES" -> {
                visibility = View.VISIBLE
                if (childAt !is HFistPrincipleView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HFistPrincipleView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(0)
                tvTag.visibility = View.GONE
            }
            "EMOTION_NAMING" -> {
                visibility = View.VISIBLE
                if (childAt !is HEmotionItemView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HEmotionItemView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showEmotion(attach)
                vBackground.helper.setBackgroundColorNormal(-0x1e0f0b)
                tvTag.visibility = View.VISIBLE
                tvTag.setText(R.string.mdr_bratatro_heal_emotion)
            }
            "DISASTROUS_V2" -> {
                // DISASTROUS_V2 uses a different class than DISASTROUS, so switching between the
                // two replaces the card instead of reusing it. This branch also hides the tag that
                // DISASTROUS shows.
                visibility = View.VISIBLE
                if (childAt !is HPessimizeItem2View) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HPessimizeItem2View(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showPessimize(attach)
                vBackground.helper.setBackgroundColorNormal(-0x120e03)
                tvTag.visibility = View.GONE
            }
            "TAMAGOTCHI" -> {
                visibility = View.VISIBLE
                if (childAt !is HTamagotchiView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HTamagotchiView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(0)
                tvTag.visibility = View.GONE
            }
            "MEDITATION" -> {
                visibility = View.VISIBLE
                if (childAt !is HAnalyseMeditationView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HAnalyseMeditationView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                // This is the only branch that passes isReverse on to its card.
                childAt.showData(attach,isReverse)
                vBackground.helper.setBackgroundColorNormal(0)
                tvTag.visibility = View.GONE
            }
            "PERFECTIONISM_OBSTACLES" -> {
                visibility = View.VISIBLE
                if (childAt !is HCorrectionFluidView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HCorrectionFluidView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(-0x112445)
                tvTag.visibility = View.GONE
            }
            "SPOTLIGHT_EFFECT" -> {
                visibility = View.VISIBLE
                if (childAt !is HSpotlightView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HSpotlightView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(0)
                tvTag.visibility = View.GONE
            }
            "NONVIOLENT_COMMUNICATION" -> {
                visibility = View.VISIBLE
                if (childAt !is HNonviolentView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HNonviolentView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(-0x120e03)
                tvTag.visibility = View.GONE
            }
            "INFO_CARD" -> {
                // Turning off clipping on this layout lets the info card draw outside its bounds.
                // No other branch sets it back, so once an INFO_CARD has been shown, clipping
                // stays off for every later type.
                clipChildren = false
                visibility = View.VISIBLE
                if (childAt !is HInfoCardView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HInfoCardView(context).also {
                        // Set only when the card is created; a reused card keeps the value it got
                        // at creation.
                        it.clipChildren = false
                        vsContent.addView(it, contentLm)
                    }
                }
                // This is the only branch that uses eggUid; a null eggUid is passed through
                // unchanged.
                childAt.showData(attach, eggUid)
                vBackground.helper.setBackgroundColorNormal(-0x112445)
                tvTag.visibility = View.GONE
            }
            "ACTION_CARD" -> {
                visibility = View.VISIBLE
                if (childAt !is HActionCardView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HActionCardView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(0)
                tvTag.visibility = View.GONE
            }
            "INTERSTELLAR" -> {
                visibility = View.VISIBLE
                if (childAt !is HMindTravelView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HMindTravelView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                childAt.showData(attach)
                vBackground.helper.setBackgroundColorNormal(0)
                tvTag.visibility = View.GONE
            }
            "VIDEO" -> {
                visibility = View.VISIBLE
                if (childAt !is HVideoItemView) {
                    vsContent.removeAllViewsInLayout()
                    childAt = HVideoItemView(context).also {
                        vsContent.addView(it, contentLm)
                    }
                }
                // Video cards bind through showVideo.
                childAt.showVideo(attach)
                vBackground.helper.setBackgroundColorNormal(0)
                tvTag.visibility = View.GONE
            }
            else -> {
                // Runs for a null attach or any unlisted type. removeAllViews clears the container
                // and requests layout, so the next recognised type always builds a new card.
                visibility = View.GONE
                vsContent.removeAllViews()
            }
        }
    }

    /**
     * Type 1 shows a PhotoGroupView and type 2 a PhotoAnalyzeView, using the same reuse-or-replace
     * check as showAttach. For a null photo or any other type value, nothing changes: visibility,
     * background and the current card stay as they were.
     */
    fun showAttachPic(photo: DiaryPhotoBean?) {

        // The null check is repeated in both conditions, so a null photo skips both branches.
        if (photo != null && photo.pictureUnscrambleType == 1) {

            var childAt = vsContent.getChildAt(0)
            // Made visible before binding because showAttach's else branch may have hidden this
            // layout.
            visibility = View.VISIBLE
            if (childAt !is PhotoGroupView) {
                vsContent.removeAllViewsInLayout()
                childAt = PhotoGroupView(context).also {

                    vsContent.addView(it, contentLm)
                }
            }
            // PhotoGroupView and PhotoAnalyzeView are distinct classes, so a photo that changes
            // from type 1 to type 2 replaces the card.
            childAt.showAttach(photo)
            vBackground.helper.setBackgroundColorNormal(0)
            tvTag.visibility = View.GONE
        } else if (photo != null && photo.pictureUnscrambleType == 2) {
            var childAt = vsContent.getChildAt(0)
            visibility = View.VISIBLE
            if (childAt !is PhotoAnalyzeView) {
                vsContent.removeAllViewsInLayout()
                childAt = PhotoAnalyzeView(context).also {
                    vsContent.addView(it, contentLm)
                }
            }
            childAt.showAttach(photo)
            // Only type 2 sets a non-zero background; type 1 uses 0, which is transparent.
            vBackground.helper.setBackgroundColorNormal(-0x160e16)
            tvTag.visibility = View.GONE
        }

    }



}
