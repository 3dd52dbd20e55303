/*
 * Shows the controls over the video: the like button with its animation, the like and comment
 * counters, the play indicator and the comment button. Both view models come from rootActivity,
 * the same way PlayerFrag gets its own. PlayerFrag fills PlayerVM, and this fragment reads it to
 * show the play icon and hide the control block. ArticleDetailVM's article info sets the like
 * state and the counters. When isKeDaXunFeiChannel() is true, the comment button, its counter and
 * the child barrage fragment are removed, and the input spacer is set to 36dp.
 */
package com.quanetia.xindao.video

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.isKeDaXunFeiChannel
import com.quanetia.cookielib.observe
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.video.databinding.MdrVideoFragControlBinding

/**
 * @Dec 视频播放控制区域
 */
class ControlFrag : BaseVBindingFrag<MdrVideoFragControlBinding>() {

    /**
     * Looked up through rootActivity rather than this fragment, so like requests go to the
     * instance the host activity provides.
     */
    private val viewModel: ArticleDetailVM by lazy {
        rootActivity.getViewModel(ArticleDetailVM::class.java)
    }

    private val playerVM: PlayerVM by lazy {
        rootActivity.getViewModel(PlayerVM::class.java)
    }

    /**
     * A null article unselects the like button and blanks both counters. A count of 0 shows as
     * empty text and 12 shows as "12". The animation plays only when liked is 1 and likeChange is
     * true. Because likeChange is reset first, a later emission of the same article shows the
     * static drawable instead of replaying the animation.
     */
    private fun loadInfo(it: ArticleBean?) {
        binding.btnLike.isSelected = it?.liked == 1
        binding.tvLikeCounter.text = if ((it?.likeCounter ?: 0) > 0) "${it?.likeCounter}" else ""
        binding.tvCommentCounter.text = if ((it?.replyCounter ?: 0) > 0) "${it?.replyCounter}" else ""
        if (it?.liked == 1 && it.likeChange == true) {
            it.likeChange = false
            binding.btnLike.openAssets("video/like_solid.svga")
        } else {
            binding.btnLike.setImageResource(R.drawable.mdr_video_select_like_solid)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        if (isKeDaXunFeiChannel()) {
            binding.btnComment.visibility = View.GONE
            binding.tvCommentCounter.visibility = View.GONE
            binding.spaceInput.apply {
                layoutParams = layoutParams.apply {
                    height = 36.dp
                }
            }
            // The barrage child fragment is only removed when it was found.
            // commitAllowingStateLoss keeps the commit from failing if the state was already
            // saved.
            val barrageFrag = childFragmentManager.findFragmentById(R.id.frag_barrage)
            barrageFrag?.let {
                childFragmentManager.beginTransaction().apply {
                    remove(it)
                }.commitAllowingStateLoss()
            }
        }

        observe(playerVM.playingStat) {
            // isPause reads both PlayerVM stores, so this icon also depends on the last
            // loadingStat value, even though only playingStat changes trigger it.
            binding.ivPlay.visibility = if (playerVM.isPause()) View.VISIBLE else View.GONE
        }
        observe(viewModel.articleInfo) { loadInfo(it) }
        observe(playerVM.loadingStat) {
            // playback state 4 hides the controls
            binding.clsControl.visibility = if (it == 4) View.GONE else View.VISIBLE
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Outside that channel the spacer height follows the navigation bar inset: a 48px bar
        // gives 48px plus 100dp.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val myInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.spaceInput.apply {
                layoutParams = layoutParams.apply {
                    height = if (isKeDaXunFeiChannel()) 36.dp else myInsets.bottom + 100.dp
                }
            }
            insets
        }
        binding.btnLike.setOnClick {
            // Taps during the like animation are ignored. The selected state picks the argument: a
            // selected button sends 2, otherwise 1.
            if (binding.btnLike.isAnimating) return@setOnClick
            viewModel.like(if (it.isSelected) 2 else 1)
        }

        binding.btnComment.setOnClick {
            // The comment page route resolves to an object that must be a DialogFragmentProvider,
            // and its create result must be a BaseDialogFragment, for the casts below to hold.
            val route = ARouter.getInstance().build("/article/comment_page").navigation()
            if (route == null) {
                Log.e("aRoute", "route not found: /article/comment_page, target=${DialogFragmentProvider::class.java.name}")
            }
            val provider = route as DialogFragmentProvider?
            val fragment = provider!!.create(rootActivity) as BaseDialogFragment
            fragment.show(rootActivity)
        }
    }

    /**
     * The fragment framework attaches the view, so it is inflated without being added to the
     * container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrVideoFragControlBinding {
        return MdrVideoFragControlBinding.inflate(inflater, container, false)
    }

}
