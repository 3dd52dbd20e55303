/*
 * Drives the video page's overlay. It seeds and loads ArticleDetailVM from the intent's article id
 * and video URL, shows a player loading animation from PlayerVM, and wires the close, comment and
 * barrage controls. Both view models come from rootActivity, so sibling fragments share their
 * state. Comments posted from the dialog are tagged "VideoHome", and only results with that tag
 * return to it.
 */
package com.quanetia.xindao.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.isKeDaXunFeiChannel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.loading.initLoadingCover
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.ui.setOnClick
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.entity.CommentBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.video.databinding.MdrVideoFragCoverBinding
import com.quanetia.xindao.video.reply.VideoReplyDialog

class VideoCoverFrag : BaseVBindingFrag<MdrVideoFragCoverBinding>() {

    /**
     * Read from the host activity's intent on every access. It is null when the fragment has no
     * activity or the extra is absent.
     */
    private val articleId: String?
        get() = activity?.intent?.getStringExtra("extras_arg")

    private val videoUrl: String?
        get() = activity?.intent?.getStringExtra("extras_data")

    private val viewModel by lazy {
        rootActivity.getViewModel(ArticleDetailVM::class.java)
    }

    private val playerVM by lazy {
        rootActivity.getViewModel(PlayerVM::class.java)
    }

    private var textSaved: CharSequence? = null

    /**
     * Built on first use. The first callback keeps the dialog's text in textSaved, and the second
     * posts the comment.
     */
    private val replyDialog by lazy {
        VideoReplyDialog(rootActivity, {
            textSaved = it
        }) { text, contentBean ->
            viewModel.postComment(
                "VideoHome", if (contentBean == null) {
                    // 1: reply to the article, 2: reply to a comment
                    CommentBody(viewModel.articleId.value!!, 1, text)
                } else {
                    // Replying to a comment requires its id. With contentBean null,
                    // viewModel.articleId must already hold a value, or the !! throws.
                    CommentBody(contentBean.id!!, 2, text)
                }
            )
        }
    }

    /**
     * Writes the choice to sticky storage before posting showBarrage, so the restore in initView
     * reads the last value set.
     */
    private fun toggleBullet(open: Boolean) {
        saveStickyUserValue("video@sortText", open)
        viewModel.showBarrage.postValue(open)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        if (isKeDaXunFeiChannel()) {
            binding.tvInput.visibility = View.GONE
            binding.btnBullet.visibility = View.GONE
        }

        initLoadingCover(binding.flCoverContent, viewModel)

        // The emitted value is ignored and playerVM.isLoading() decides. The SVGA animation starts
        // only if it is not already running, so repeated loading updates don't restart it.
        observe(playerVM.loadingStat) {
            val loading = playerVM.isLoading()
            binding.ivPlayLoading.visibility = if (loading) View.VISIBLE else View.GONE
            if (loading && binding.ivPlayLoading.isAnimating.not()) {
                binding.ivPlayLoading.openAssets("loading_video.svga")
            }
        }

        observe(viewModel.commentResult) {
            if (it.first == "VideoHome") {
                replyDialog.commentResult(it.second)
            }
        }

        observe(viewModel.retry) { viewModel.initData(false) }

        // The article is seeded with the intent's id and video URL before loading, and a null id
        // is passed through orEmpty().
        viewModel.preArticle(ArticleBean(articleId.orEmpty(), videoUrl = videoUrl))
        viewModel.initData(false)

        // Without an article id, the playback controls, comment input and barrage button are
        // hidden.
        if (articleId.isNullOrEmpty()) {
            binding.fragControl.hide()
            binding.tvInput.hide()
            binding.btnBullet.hide()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // The status bar height becomes the close button's top margin. The navigation bar height
        // becomes the bottom margin of the input (plus 24 dp) and of the barrage button. The
        // insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.flClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = systemBarInsets.top
            }
            val navigationBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
            )
            binding.tvInput.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = navigationBarInsets.bottom + getDp(24)
            }
            binding.btnBullet.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = navigationBarInsets.bottom
            }
            insets
        }

        binding.flClose.setOnClick {
            activity?.safeBackPressed()
        }
        binding.tvInput.setOnClick {
            replyDialog.publishComment()
        }
        // The selected state is the inverse of barrage visibility. An unselected button (barrage
        // shown) passes open = false, becomes selected and hides the barrage.
        binding.btnBullet.setOnClick { v ->
            val open = v.isSelected
            binding.btnBullet.isSelected = !open
            toggleBullet(open)
        }
        // Restores the saved choice 10 ms later, defaulting to shown. A stored true leaves the
        // button unselected.
        safeRunOnMainDelay({
            val open = stickyUserValue("video@sortText", true)
            binding.btnBullet.isSelected = !open
            toggleBullet(open)
        }, 10)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrVideoFragCoverBinding {
        return MdrVideoFragCoverBinding.inflate(inflater, viewGroup, false)
    }
}
