/*
 * A ConstraintLayout that shows one diary photo group: a picture sized from the photo's aspect
 * ratio, a title, a description, a date and an emoji overlay, and that lets the user share a
 * snapshot of it. showAttach fills the views and clears the cached JPEG bytes. Tapping the share
 * button adds the share dialog fragment, renders the share container to JPEG once, caches the
 * bytes in picFile and passes them to the dialog after a pause.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.zalmefen.dialog.ImageShareDialog
import com.quanetia.moodtalker.bratatro.photo.showPhotoGroup
import com.quanetia.moodtalker.record.R
import com.quanetia.util.dp
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.DiaryPhotoBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmOverloads

class PhotoGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_record_item_rec_photo_group, this)
    }

    /**
     * Children are looked up by position in the inflated layout, so reordering that layout breaks
     * these casts; index 4 of shareContainer is not used.
     */
    private val shareContainer: ViewGroup by lazy { getChildAt(0) as ViewGroup }
    private val flPic: ViewGroup by lazy { shareContainer.getChildAt(0) as ViewGroup }
    private val ivTalker: ImageView by lazy { shareContainer.getChildAt(1) as ImageView }
    private val tvDate: TextView by lazy { shareContainer.getChildAt(2) as TextView }
    private val tvDesc: TextView by lazy { shareContainer.getChildAt(3) as TextView }
    private val tvTitle: TextView by lazy { shareContainer.getChildAt(5) as TextView }
    private val ivPic: ImageView by lazy { flPic.getChildAt(0) as ImageView }
    private val btnShare: View by lazy { getChildAt(2) }

    private var picFile: ByteArray? = null

    private suspend fun genShareImage() {
        // Cached bytes are reused on every tap until showAttach clears them.
        if (picFile != null) return
        // The snapshot is drawn on the calling thread, and only the JPEG compression moves to the
        // IO dispatcher.
        val bm = shareContainer.drawToBitmap()//缓存图片，分享对话框打开时不再生成图片
        withContext(Dispatchers.IO) {
            picFile = bm?.toByteArray(Bitmap.CompressFormat.JPEG)
        }
    }

    /**
     * A single dialog instance is kept per view and reused across taps.
     */
    private val shareFrag by lazy { ImageShareDialog() }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        btnShare.setOnClickListener {
            showShareDialog()
        }
    }

    private fun showShareDialog() {
        val act = context.getCurrentActivity() as? FragmentActivity ?: return
        val fm = act.supportFragmentManager
        // The isAdded check keeps repeated taps from adding the same fragment twice, while the
        // picture is still delivered each time.
        if (!shareFrag.isAdded) {
            fm.beginTransaction()
                .setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                .add(android.R.id.content, shareFrag, ImageShareDialog::class.java.name)
                .commitAllowingStateLoss()
        }
        act.lifecycleScope.launchWhenCreated {
            genShareImage()
            delay(600L)
            shareFrag.setSharePic(picFile)
        }
    }

    fun showAttach(photo: DiaryPhotoBean) {
        // Clearing the cache makes the next share render the new content.
        picFile = null
        // For a 1200×1600 photo the ratio is 1.333, so the frame becomes 270 dp wide and about 360
        // dp tall; coerceAtLeast(1) avoids dividing by a zero width.
        val ratio = photo.height.coerceAtLeast(1) / photo.width.coerceAtLeast(1).toFloat()
        val picWidth = 270.dp
        val picHeight = picWidth * ratio
        flPic.layoutParams = flPic.layoutParams.apply {
            width = picWidth
            height = picHeight.toInt()
        }
        // With no group result, the text views keep whatever they showed before.
        photo.groupPictureResult?.let {
            tvTitle.text = it.title
            tvDesc.text = it.content
            val date = TimeUtils.time2stage(it.timestamp, "yyyy.MM.dd")
            // The second element of the date pair is printed before the first.
            tvDate.text = "[ ${date.second} ${date.first} ]"
        }
        ivPic.loadImageSilent(photo.pictureUrl)
        ivTalker.showPhotoGroup(photo.groupPictureEmojiSelection, picWidth, picHeight)
    }


}
