/*
 * Plays a skin's SKILL animation in SkinWearDialog. It slides away the preview and any visible
 * wear or buy button, clears both image views, shows the skill panel and loads the skill asset
 * with SvgaEndAction as its end listener. For the bear egg on skins that are not new-year skins,
 * it then shows the SPECIAL asset three times at different spots. It is a suspend function, so it
 * must run in a coroutine, and it lasts about 4.2 s with the special sequence.
 */
package com.quanetia.moodtalker.bratatro.skin

import androidx.core.view.isVisible
import com.quanetia.animator.fadeBetween
import com.quanetia.animator.slide
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.cookielib.makeVisible
import com.quanetia.xindao.entity.egg.EggSkinBean
import kotlinx.coroutines.delay

suspend fun SkinWearDialog.showSkill(bean: EggSkinBean) {
    // Without a SKILL action the dialog is left exactly as it was.
    val skill = bean.findAction("SKILL") ?: return
    with(binding) {
        clsPreview.slide(0f, direction = HideView)
        if (btnWear.isVisible) {
            btnWear.slide(0f, direction = HideWearButton)
        }
        if (btnBuy.isVisible) {
            btnBuy.slide(0f, direction = HideBuyButton)
        }
        // Resource 0 clears any image left over from an earlier run.
        asiCan.setImageResource(0)
        pavSkill.setImageResource(0)
        // Waits 200 ms after starting the slide-outs before the skill panel appears.
        delay(200)
        clsSkill.makeVisible()
        clsSkill.fadeBetween(step = 0f)
        // The end listener is detached during loadAsset and set again afterwards, wrapped in
        // SafeRunnable together with the dialog.
        pavSkill.svgaEndListener = null
        pavSkill.loadAsset(skill.imgDynamic, skill.img)
        pavSkill.svgaEndListener = SafeRunnable(this@showSkill, SvgaEndAction(this@showSkill))
        // The special animation only plays for the bear egg and not for new-year skins
        if (viewModel.currentEgg.value?.eggUid != "bear") return
        if (bean.isNewYear == 1) return
        delay(100)
        val special = bean.findAction("SPECIAL")
        asiCan.loops = 1
        // Offsets scale with pavSkill's measured size; a width of 500 px gives 120 px to the
        // right, and a positive Y offset moves the image down.
        asiCan.translationY = pavSkill.measuredHeight * 0.24f
        asiCan.translationX = pavSkill.measuredWidth * 0.24f
        asiCan.scaleX = 1f
        asiCan.loadAsset(special?.imgDynamic, special?.img)
        delay(1300)

        asiCan.translationY = pavSkill.measuredHeight * -0.2f
        asiCan.translationX = pavSkill.measuredWidth * (-0.24f)
        // The second placement is mirrored and sits up and to the left.
        asiCan.scaleX = -1f
        asiCan.loadAsset(special?.imgDynamic, special?.img)
        delay(1300)

        // The third placement sits up and to the right, unmirrored again.
        asiCan.translationY = pavSkill.measuredHeight * -0.24f
        asiCan.translationX = pavSkill.measuredWidth * 0.24f
        asiCan.scaleX = 1f
        asiCan.loadAsset(special?.imgDynamic, special?.img)
        delay(1300)

        // Clears the special image after the third 1.3 s wait.
        asiCan.setImageResource(0)
    }
}
