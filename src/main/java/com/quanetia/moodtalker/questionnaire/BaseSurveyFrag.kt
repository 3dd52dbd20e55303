/*
 * Base fragment for the survey screens. Each screen shares SurveyVM through the host activity,
 * hides or shows an attached error panel and its own confirm button according to the view model's
 * errorType, and retries the load from the panel's refresh button. Subclasses supply btnConfirm
 * and override tagType to mark which error belongs to them.
 */
package com.quanetia.moodtalker.questionnaire

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.quanetia.cookielib.getViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseNavFrag

abstract class BaseSurveyFrag<VB : ViewBinding> : BaseNavFrag<VB>() {

    /**
     * When true, initView pads the root's top by the status-bar inset each time insets are
     * applied.
     */
    open val fitsSystemWindow: Boolean = true

    abstract val btnConfirm: View?

    val surveyVM: SurveyVM by lazy { rootActivity.getViewModel(SurveyVM::class.java) }

    /**
     * Compared with surveyVM.errorType to decide whether an error belongs to this screen, and
     * passed to getTypeTag when retrying.
     */
    open val tagType: Int = -1

    /**
     * Found in the error layout added in initView, so first access must come after that inflation,
     * or lazy keeps the null for good.
     */
    val btnRefresh: View? by lazy { binding.root.findViewById<View>(R.id.btnRefresh) }

    val llError: View? by lazy { binding.root.findViewById<View>(R.id.llError) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observeOnce(surveyVM.errorType) {
            // The error panel shows only when errorType equals this tagType. For example, with
            // tagType 3, an errorType of 5 or null keeps the panel hidden and the confirm button
            // visible.
            if (it == null || tagType != it) {
                llError?.visibility = View.GONE
                btnConfirm?.visibility = View.VISIBLE
            } else {
                llError?.visibility = View.VISIBLE
                btnConfirm?.visibility = View.GONE
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        if (fitsSystemWindow) {
            // Pad the root below the status bar
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                binding.root.updatePadding(top = statusBars.top)
                insets
            }
        }
        // attachToRoot true puts the error layout inside the root so the lookups for btnRefresh
        // and llError can find it; the cast requires the binding root to be a ViewGroup.
        layoutInflater.inflate(R.layout.mdr_survey_error, binding.root as ViewGroup, true)
        btnRefresh?.setOnClickListener {
            surveyVM.getTypeTag(tagType, true)
        }
    }
}
