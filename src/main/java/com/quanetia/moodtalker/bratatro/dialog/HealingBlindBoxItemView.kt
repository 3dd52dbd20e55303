/*
 * Renders one blind box option tile. It shows a cover picked by category, a name label picked by
 * item type, a name background picked by column position, and a network picture revealed as the
 * box opens. Open progress comes from a JSON list cached per box id in user storage, matched by
 * sort order and mapped to a hole drawable, with the picture faded in at the last step. setData
 * has to run before updateOpenStep, because updateOpenStep reads the box id and sort order from
 * itemData.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.storage.userValue
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.util.json.fromJson
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingBlindBoxOptionBean
import com.quanetia.xindao.entity.speech.HealingBlindBoxOptionOpenStep
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.key.KeyBrataTro

class HealingBlindBoxItemView : ConstraintLayout {

    /**
     * Each child is looked up on first access, which works because the constructor has already
     * inflated the layout into this view.
     */
    private val coverView: ImageView by lazy { findViewById(R.id.iv_cover) }
    private val nameBg: ImageView by lazy { findViewById(R.id.iv_name_bg) }
    private val nameLabel: ImageView by lazy { findViewById(R.id.iv_name_label) }
    private val picImageView: ImageView by lazy { findViewById(R.id.iv_pic_image) }
    val picView: View by lazy { findViewById(R.id.view_pic) }
    private val openAnimView: ImageView by lazy { findViewById(R.id.openAnimView) }
    private val highlightView: PagAnimationView by lazy { findViewById(R.id.highlightView) }

    /**
     * Holds the last bound option; while it is null, updateOpenStep looks up a null box id and
     * order.
     */
    var itemData: HealingBlindBoxOptionBean? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflates with this view as the parent, so the lazy lookups above find their children
        // here.
        inflate(context, R.layout.mdr_blindbox_view_item, this)
    }

    /**
     * Returns 0 when nothing is cached, the list is empty, no entry matches, or the match has a
     * null openStep. For example, a cache of [{sortOrder 2, openStep 1}] gives 1 for order 2 and 0
     * for order 3.
     */
    fun getBoxOpenStep(boxId: String?, order: Int?): Int {
        val json: String? = userValue(KeyBrataTro.blindBox(boxId), String::class.java)
        val cacheStep = fromJson<List<HealingBlindBoxOptionOpenStep>>(
            json,
            object : GsonTypeToken<List<HealingBlindBoxOptionOpenStep>>() {}.type
        )
        if (cacheStep.isNullOrEmpty()) {
            return 0
        }
        return cacheStep.find { it.sortOrder == order }?.openStep ?: 0
    }

    fun setData(itemData: HealingBlindBoxOptionBean?, index: Int) {
        this.itemData = itemData
        setOptionType(itemData?.category)
        setShownName(itemData?.itemType)

        // The params are assigned back in each branch so the new bias is applied.
        val layoutParams = nameLabel.layoutParams as LayoutParams
        // The tile's position in a row of three picks its name background. For example, index 3
        // gives 0 (left), index 4 gives 1 (center) and index 5 gives 2 (right); a negative index
        // such as -1 gives -1 and lands on center.
        when (index % 3) {
            0 -> {
                layoutParams.horizontalBias = 0.45f
                nameLabel.layoutParams = layoutParams
                nameBg.setImageResource(R.drawable.healing_blindbox_name_bg_left)
            }
            2 -> {
                layoutParams.horizontalBias = 0.5f
                nameLabel.layoutParams = layoutParams
                nameBg.setImageResource(R.drawable.healing_blindbox_name_bg_right)
            }
            else -> {
                layoutParams.horizontalBias = 0.5f
                nameLabel.layoutParams = layoutParams
                nameBg.setImageResource(R.drawable.healing_blindbox_name_bg_center)
            }
        }
        picImageView.loadNetImage(itemData?.itemImage)
    }

    /**
     * Steps 0 to 2 keep the picture hidden. Any other value, such as 3 or a negative number, shows
     * the last hole and fades the picture in over 360 ms.
     */
    fun setOpenStep(step: Int) {
        when (step) {
            0 -> {
                // Step 0 clears any hole overlay left from a previous binding.
                openAnimView.setImageDrawable(null)
                picView.alpha = 0f
            }
            1 -> {
                picView.alpha = 0f
                openAnimView.setImageResource(R.drawable.healing_blindbox_hole1)
            }
            2 -> {
                picView.alpha = 0f
                openAnimView.setImageResource(R.drawable.healing_blindbox_hole2)
            }
            else -> {
                openAnimView.setImageResource(R.drawable.healing_blindbox_hole3)
                picView.animate().alpha(1f).setDuration(360).start()
            }
        }
    }

    /**
     * Categories with no branch, including null and 3, fall back to the peace cover.
     */
    fun setOptionType(category: Int?) {
        when (category) {
            1 -> coverView.setImageResource(R.drawable.healing_blindbox_warm)
            2 -> coverView.setImageResource(R.drawable.healing_blindbox_negative)
            4 -> coverView.setImageResource(R.drawable.healing_blindbox_hope)
            5 -> coverView.setImageResource(R.drawable.healing_blindbox_surprised)
            else -> coverView.setImageResource(R.drawable.healing_blindbox_peace)
        }
    }

    /**
     * The name must equal one of eight fixed strings exactly; null or any other text shows the
     * surprise label.
     */
    fun setShownName(name: String?) {
        when (name) {
            "幸运" -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_luck)
            "希望" -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_hope)
            "遗憾" -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_regret)
            "无奈" -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_helpless)
            "理想" -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_idea)
            "新生" -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_rebirth)
            "平凡" -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_common)
            "普通" -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_normal)
            else -> nameLabel.setImageResource(R.drawable.healing_blindbox_text_surprise)
        }
    }

    /**
     * Reloads the cached step for the bound option and applies it, optionally playing the
     * highlight on top.
     */
    fun updateOpenStep(highlight: Boolean = false) {
        val boxId = itemData?.boxId
        val openStep = getBoxOpenStep(boxId, itemData?.sortOrder)
        setOpenStep(openStep)

        // play high light pag
        if (highlight) {
            highlightView.openAssets("analysis/healing_blindbox_highlight.pag")
            // After 2000 ms on the main thread, the highlight fades out over 360 ms. It is then
            // cleared and its alpha reset to 1 so the next play starts visible.
            runOnMainDelay({
                highlightView.animate().alpha(0f).setDuration(360).withEndAction {
                    highlightView.setImageResource(0)
                    highlightView.alpha = 1f
                }.start()
            }, 2000)
        }
    }
}
