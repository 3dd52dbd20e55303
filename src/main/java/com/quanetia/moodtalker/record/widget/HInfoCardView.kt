/*
 * A ConstraintLayout that inflates an info card holding two copies of the same title, bolded
 * content and egg image: one visible set and one share set. showData fills both sets from the
 * bean's infoCard. Tapping the save button draws the share view to a bitmap and writes it to the
 * album. The drawing runs on the main thread inside an IO coroutine tied to the lifecycle owner,
 * and a toast reports the result.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.moodtalker.bratatro.informationEggRes
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.ui.setOnClick
import com.quanetia.util.PermissionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.picview.saveToAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class HInfoCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        inflate(context, R.layout.mdr_record_item_rec_info_card, this)
    }

    /**
     * Lazy lookups with safe casts yield null when an id is missing or has another type, so
     * updates to that view are skipped.
     */
    private val vShare: View? by lazy { findViewById(R.id.v_share) }
    private val shareEgg: ImageView? by lazy { findViewById<View>(R.id.share_egg) as? ImageView }
    private val shareContent: TextView? by lazy { findViewById<View>(R.id.share_content) as? TextView }
    private val shareTitle: TextView? by lazy { findViewById<View>(R.id.share_title) as? TextView }
    private val ivEgg: ImageView? by lazy { findViewById<View>(R.id.iv_egg) as? ImageView }
    private val tvContent: TextView? by lazy { findViewById<View>(R.id.tv_content) as? TextView }
    private val tvTitle: TextView? by lazy { findViewById<View>(R.id.tv_title) as? TextView }
    private val btnSave: View? by lazy { findViewById(R.id.btn_save) }

    private var imageJob: Job? = null
    private fun genShareImage() {
        // A tap while a save is still running is ignored, so each run produces one image.
        if (imageJob?.isActive == true) return
        // With no lifecycle owner nothing launches and imageJob becomes null, so the next tap
        // tries again.
        imageJob = lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            withContext(Dispatchers.IO) {
                var saveUri: Uri? = null
                runCatching {
                    // Force a layout pass when the share view has not been measured yet
                    withContext(Dispatchers.Main) {
                        vShare?.run {
                            // An unmeasured share view (for example one that is hidden) is
                            // measured at its natural size and laid out in the card's measured
                            // bounds, so drawToBitmap has a size to render.
                            if (measuredWidth == 0 || measuredHeight == 0) {
                                measure(
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                )
                                layout(0, 0, this@HInfoCardView.measuredWidth, this@HInfoCardView.measuredHeight)
                            }
                        }
                    }
                    var share: Bitmap? = null
                    // View drawing must happen on the main thread; any exception here is caught by
                    // runCatching, leaving saveUri null.
                    withContext(Dispatchers.Main) {
                        share = vShare?.drawToBitmap()
                    }

                    // If storage permission is not granted, the block returns early and saveUri
                    // stays null, which leads to the failure toast.
                    if (!PermissionUtils.checkExternalStoragePermission(findFragment<Fragment>() as ViewElement)) {
                        return@withContext
                    }
                    // The file name is the current epoch milliseconds plus .jpg, which keeps
                    // repeated saves distinct.
                    saveUri = share?.saveToAlbum(
                        context,
                        "${System.currentTimeMillis()}.jpg",
                        "MoodTalker"
                    )
                }
                // A null saveUri covers denial, a missing view and caught exceptions alike.
                ToastUtils.showToast(if (saveUri == null) "保存失败" else "保存成功")
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is set on attach, after inflation has created btnSave.
        btnSave?.setOnClick { genShareImage() }
    }

    fun showData(attach: SpeechAnalysisBean, eggUid: String?) {
        // A null infoCard leaves the card unchanged; both sets get identical data so the saved
        // image matches what is shown.
        attach.infoCard?.let { data ->
            tvContent?.text = data.extraContent.formatDoubleStarBoldText()
            tvTitle?.text = data.content
            ivEgg?.setImageResource(eggUid.informationEggRes())
            shareTitle?.text = data.content
            shareContent?.text = data.extraContent.formatDoubleStarBoldText()
            shareEgg?.setImageResource(eggUid.informationEggRes())
        }

    }
}
