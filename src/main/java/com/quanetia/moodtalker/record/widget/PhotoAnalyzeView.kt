/*
 * Shows a diary photo sized to its aspect ratio, with highlight marks and summary options over it,
 * and offers two actions: open a detailed analysis dialog, or share a rendered image. showAttach
 * must be called for each photo. It clears the previous overlays and cached image, sizes every
 * frame from the photo's height-to-width ratio, loads the image, and then posts showHighlight.
 * showHighlight waits for the activity to resume before adding highlights and options. Sharing
 * adds ImageShareDialog to the activity's content view, renders clsShare to JPEG bytes, and passes
 * them to the dialog. picFile caches those bytes until the next showAttach.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.zalmefen.dialog.ImageShareDialog
import com.quanetia.moodtalker.bratatro.clickLock
import com.quanetia.moodtalker.bratatro.photo.PhotoChatAnalyzeDialog
import com.quanetia.moodtalker.bratatro.photo.PhotoHighlightView
import com.quanetia.moodtalker.bratatro.photo.showHighlight
import com.quanetia.moodtalker.bratatro.photo.showOptionView
import com.quanetia.moodtalker.record.R
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.DiaryPhotoBean
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PhotoAnalyzeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created once for this view and reused, so showShareDialog checks isAdded to avoid adding the
     * same fragment twice.
     */
    private val shareFrag by lazy { ImageShareDialog() }

    private val shareBtn by lazy { findViewById<View>(R.id.btn_share) }
    private val flPaper by lazy { findViewById<View>(R.id.fl_paper) }
    private val flPic by lazy { findViewById<View>(R.id.fl_pic) }
    private val ivPic by lazy { findViewById<ImageView>(R.id.iv_pic) }
    private val highlight by lazy { findViewById<PhotoHighlightView>(R.id.highlight) }
    private val flDesc by lazy { findViewById<FrameLayout>(R.id.fl_desc) }

    private val clsShare by lazy { findViewById<View>(R.id.cls_share) }
    private val ivResult by lazy { findViewById<ImageView>(R.id.iv_result) }
    private val shareHighlight by lazy { findViewById<PhotoHighlightView>(R.id.share_highlight) }
    private val shareDesc by lazy { findViewById<FrameLayout>(R.id.share_desc) }

    private val llOptions by lazy { findViewById<LinearLayout>(R.id.ll_options) }

    /**
     * True from the end of showAttach until detach, and showHighlight does nothing while it is
     * false.
     */
    private var sizeFit = false
    /**
     * Both flags are set only when the list is non-empty, so an empty or null list lets a later
     * call try again.
     */
    private var highlightAdded = false
    private var optionAdded = false

    private var photoW = getDp(272)
    private var photoData: DiaryPhotoBean? = null
    private var picFile: ByteArray? = null

    init {
        inflate(context, R.layout.mdr_record_item_rec_photo_analyze, this)
    }

    /**
     * drawToBitmap needs a laid-out view, so the bitmap is drawn on the calling thread and only
     * the JPEG compression moves to the IO dispatcher.
     */
    private suspend fun genShareImage() {
        if (picFile != null) {
            return
        }

        if (ViewCompat.isLaidOut(clsShare)) {
            val bitmap = clsShare.drawToBitmap()
            withContext(Dispatchers.IO) {
                picFile = bitmap.toByteArray(Bitmap.CompressFormat.JPEG)
            }
        } else {
            // Retry until the share layout has been laid out
            delay(600)
            // Waits 600 ms and calls itself again, repeating until clsShare has been laid out.
            genShareImage()
        }
    }

    private fun showHighlight(data: DiaryPhotoBean?) {
        if (sizeFit) {
            (context.getCurrentActivity() as? FragmentActivity)?.lifecycleScope?.launchWhenResumed {
                showHighlightHole(data)
                showOptionView(data)
            }
        }
    }

    private fun showHighlightHole(data: DiaryPhotoBean?) {
        if (highlightAdded) return
        val highlightList = data?.chatAnalyticshighlightList
        if (!highlightList.isNullOrEmpty()) {
            highlightAdded = true
        }

        val w = getDp(375)
        // Height of the 375dp reference board, taken from the photo's ratio, with missing
        // dimensions read as 1; for example, 1080x1440 gives 1440/1080*375 = 500dp.
        val h = ((photoData?.height ?: 1) / (photoData?.width ?: 1).toFloat() * w).toInt()
        flDesc.showHighlight(highlightList, highlight, h, w)
        shareDesc.showHighlight(highlightList, shareHighlight, h, w)
    }

    private fun showOptionView(data: DiaryPhotoBean?) {
        if (optionAdded) return
        val analyzeSumList = data?.chatAnalyticsSummaryList
        if (!analyzeSumList.isNullOrEmpty()) {
            optionAdded = true
        }
        llOptions.showOptionView(analyzeSumList)
    }

    private fun showShareDialog() {
        (context.getCurrentActivity() as? FragmentActivity)?.run {
            if (!shareFrag.isAdded) {
                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                    add(android.R.id.content, shareFrag, ImageShareDialog::class.java.name)
                    commitAllowingStateLoss()
                }
            }

            // The 600 ms delay after genShareImage comes before the bytes are handed to the dialog
            // that was just added.
            lifecycleScope.launchWhenCreated {
                genShareImage()
                delay(600)
                shareFrag.setSharePic(picFile)
            }
        } ?: return
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        shareBtn.setOnClickListener {
            showShareDialog()
        }

        flPic.setOnClickListener {
            it.clickLock()
            val data = photoData ?: return@setOnClickListener
            (context.getCurrentActivity() as? FragmentActivity)?.run {
                PhotoChatAnalyzeDialog().apply {
                    arguments = Bundle().apply {
                        // The dialog receives the photo's analysis form as a JSON string under
                        // "extras_data".
                        putString("extras_data", data.cover2Analyze().toJson())
                    }
                }.show(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending post or a later showHighlight from adding overlays after detach, until
        // showAttach runs again.
        sizeFit = false
    }

    fun showAttach(photo: DiaryPhotoBean) {
        // Removes the overlays left by a previously shown photo; the flags are reset so they can
        // be added again.
        llOptions.removeAllViewsInLayout()
        optionAdded = false
        highlightAdded = false
        flDesc.removeAllViewsInLayout()
        shareDesc.removeAllViewsInLayout()
        picFile = null
        photoData = photo
        // Example: with photoW at 272dp, a 1000x3000 photo gives rate 3 and ph 816 > 480, so
        // photoW becomes 480/3 = 160, raised to 220dp, while h stays 480; ivPic is then 660dp high
        // inside its 480dp frame.
        val rate: Float = photo.height / photo.width.toFloat()
        var h = getDp(480)
        val ph = (photoW * rate).toInt()
        if (ph > h) {
            photoW = (h / rate).coerceAtLeast(getDp(220f)).toInt()
        } else {
            h = ph
        }

        // Overlays are laid out on a 375dp-wide board and scaled by photoW/375 to match the photo;
        // for example, photoW 272 gives a scale of about 0.725.
        val boardH = (getDp(375) * rate).toInt()
        val scaleRate = photoW / getDp(375).toFloat()

        flPaper.layoutParams = flPaper.layoutParams.apply {
            width = getDp(14) + photoW
        }

        flPic.layoutParams = flPic.layoutParams.apply {
            width = photoW
            height = h
        }

        ivPic.layoutParams = ivPic.layoutParams.apply {
            width = photoW
            height = (photoW * rate).toInt()
        }

        highlight.layoutParams = highlight.layoutParams.apply {
            width = getDp(375)
            height = boardH
        }
        highlight.scaleX = scaleRate
        highlight.scaleY = scaleRate

        flDesc.layoutParams = flDesc.layoutParams.apply {
            width = getDp(375)
            height = boardH
        }
        flDesc.scaleX = scaleRate
        flDesc.scaleY = scaleRate

        ivResult.layoutParams = ivResult.layoutParams.apply {
            height = boardH
        }

        photo.pictureUrl?.let {
            ivPic.loadNetImage(it)
            ivResult.loadNetImage(it)
        }

        sizeFit = true
        // Posting lets the new layout params be applied before the overlays are measured against
        // them.
        post {
            showHighlight(photoData)
        }
    }
}
