/*
 * Shows a healing-tamagotchi card with a title, a sentence and a group photo from a
 * SpeechAnalysisBean, and lets the user share that card as an image. Tapping save adds an
 * ImageShareDialog fragment over the current activity's content. Once the view is laid out, the
 * card is drawn to a bitmap and compressed to JPEG off the main thread, and the bytes are handed
 * to the dialog. The bytes are cached in picFile, so later shares reuse them.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.zalmefen.dialog.ImageShareDialog
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.speech.HealingTamagotchiBean
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.feature.views.widgets.StrokeTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HTamagotchiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val cardView by lazy { findViewById<View>(R.id.cardView) }

    private val resultImage by lazy { findViewById<ImageView>(R.id.resultImage) }

    private val resultTitle by lazy { findViewById<StrokeTextView>(R.id.tvTitle) }

    private val tvDesc by lazy { findViewById<TextView>(R.id.tvDesc) }

    private val btnSave by lazy { findViewById<View>(R.id.btnSave) }

    /**
     * There is one dialog instance per view, which lets the isAdded check stop it from being added
     * twice.
     */
    private val shareFrag by lazy { ImageShareDialog() }

    private var tamagotchi: HealingTamagotchiBean? = null

    //分享图文件内容
    private var picFile: ByteArray? = null

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_tamagotchi, this)
    }

    private suspend fun genShareImage() {
        // Returns early once bytes exist; if compression yields null, the next share tries again.
        if (picFile != null) return
        // The drawing stays on the caller's thread after onShareLayout has confirmed layout, and
        // only the compression moves to IO.
        val bmp: Bitmap? = cardView.drawToBitmap()
        withContext(Dispatchers.IO) {
            picFile = bmp?.toByteArray(Bitmap.CompressFormat.JPEG)
        }
    }

    private fun onShareLayout(scope: CoroutineScope) {
        // Detached views stop the retry loop, because each retry re-checks attachment.
        if (!isAttachedToWindow) return
        scope.launch {
            // wait until the view has been laid out before drawing it
            if (!isLaidOut) {
                // Polls every 100ms by launching a fresh coroutine in the same scope until layout
                // is done.
                delay(100)
                onShareLayout(scope)
                return@launch
            }
            genShareImage()
            // If lifecycleScope is cancelled during this delay, the dialog never receives the
            // picture.
            delay(600)
            shareFrag.setSharePic(picFile)
        }
    }

    private fun showShareDialog() {
        // Without a FragmentActivity, nothing happens, and no image is generated either.
        val activity =
            (getCurrentActivity(context) as? FragmentActivity) ?: return
        if (!shareFrag.isAdded) {
            activity.supportFragmentManager.beginTransaction().run {
                setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                add(android.R.id.content, shareFrag, ImageShareDialog::class.java.name)
                // The commit still goes through after the activity's state has been saved.
                commitAllowingStateLoss()
            }
        }
        // This also runs when the dialog is already added, so a repeat tap resends the cached
        // bytes.
        onShareLayout(activity.lifecycleScope)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is set again on every attach.
        btnSave.setOnClick {
            showShareDialog()
        }
    }

    fun showData(attach: SpeechAnalysisBean) {
        // A missing tamagotchi leaves both the displayed content and the stored field unchanged.
        val tamagotchi = attach.tamagotchi ?: return
        this.tamagotchi = tamagotchi
        resultTitle.text = tamagotchi.comicTitle
        tvDesc.text = tamagotchi.comicSentence
        resultImage.loadImageSilent(tamagotchi.groupPhotoUrl)
    }
}
