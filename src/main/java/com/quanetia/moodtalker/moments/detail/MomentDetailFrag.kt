/*
 * Shows one moment as a comment list: the moment content is the adapter's header, and a waiting
 * view and a blank spacer are its footers. initData builds that adapter and subscribes to the view
 * model and the latest-mention store. initView handles insets, toolbar fading, pull-to-refresh and
 * comment taps. Data flows from view model LiveData into the adapter, and user actions are posted
 * back to the view model.
 */
package com.quanetia.moodtalker.moments.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.DisplayState
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrMomentsFragPostDetailBinding
import com.quanetia.util.dp
import com.quanetia.viewcontroller.wrapHolder
import com.quanetia.xindao.entity.post.MomentCommentItem
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance
import kotlinx.coroutines.delay

class MomentDetailFrag : BaseVBindingFrag<MdrMomentsFragPostDetailBinding>() {

    /**
     * Last mention already handled, so a repeat emission for the same moment and comment does not
     * reload the post.
     */
    private var lastMention: ReplyMeListItem? = null

    private val detailView by lazy { DetailContentVC(this).wrapHolder() }

    private val waitingView by lazy { DetailWaitingVC(this).wrapHolder() }

    internal val commentAdapter by lazy { MomentCommentAdapter() }

    /**
     * The view model is scoped to rootActivity, so every fragment of that activity shares this
     * state.
     */
    private val viewModel by lazy { rootActivity.getViewModel(MomentDetailVM::class.java) }

    private val userLatestMention: Store<ReplyMeListItem> by getAppKodein().instance(tag = "User@UserLatestMentionStore")

    /**
     * A 120dp blank footer adds empty space after the waiting view at the end of the list.
     */
    private val footView by lazy {
        View(rootActivity).apply {
            layoutParams = ViewGroup.LayoutParams(-1, 120.dp)
        }
    }

    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {

            /**
             * Running total of vertical deltas. It is not the real offset, so initView resets it
             * to 0 before attaching the listener.
             */
            var scrollY = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrollY += dy
                val threshold = binding.vToolbar.height
                // The toolbar fades in over its own height. For example, with a height of 88 and
                // scrollY 44, alpha is 0.5, and beyond 88 it is 1. If the toolbar is not laid out
                // yet (height 0), any positive scroll gives 1.
                when {
                    scrollY < 1 -> binding.vToolbar.alpha = 0f
                    threshold > 0 && scrollY <= threshold -> binding.vToolbar.alpha =
                        (scrollY / threshold.toFloat()).coerceAtLeast(0f)
                    else -> binding.vToolbar.alpha = 1f
                }
            }
        }
    }

    /**
     * Waits 200 ms, then finds the comment by id. The position is offset by the header count plus
     * one. If the lookup yields null, nothing scrolls.
     */
    private fun delayToComment(comment: String) {
        lifecycleScope.launchWhenCreated {
            delay(200)
            val index = viewModel.commentList.value?.findIndexed { it.id == comment }
            if (index != null) {
                binding.rvCommend.smoothScrollToPosition(index.first + commentAdapter.headerLayoutCount + 1)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        detailView.makeFree()
        commentAdapter.addHeaderView(detailView)
        waitingView.makeFree()
        commentAdapter.addFooterView(waitingView)
        footView.makeFree()
        commentAdapter.addFooterView(footView)

        // Seeds the value already in the store so that its first delivery is treated as a
        // duplicate.
        lastMention = userLatestMention.value
        observe(userLatestMention) {
            if (it == null) {
                return@observe
            }

            val lm = lastMention
            if (lm?.momentId == it.momentId && lm?.commentId == it.commentId) {
                return@observe
            }

            lastMention = it

            val momentId = it.momentId
            // Only a mention on the moment currently shown triggers a reload.
            if (momentId.isNullOrEmpty() || momentId != viewModel.postDetail.momentId) {
                return@observe
            }


            // The reload runs after a 1000 ms delay.
            safeRunOnMainDelay({
                viewModel.getPostDetail(momentId)
            }, 1000)
        }
        // Any state other than SHOW, including null, ends the pull-to-refresh animation.
        observe(viewModel.loadingState) {
            if (it?.state != DisplayState.SHOW) {
                binding.refreshComment.finishRefresh()
            }
        }
        observe(viewModel.commentSuccess) {

            // After a successful comment, waits 200 ms and scrolls to itemCount, which is past the
            // header, comments and footers.
            lifecycleScope.launchWhenCreated {
                delay(200)
                binding.rvCommend.smoothScrollToPosition(commentAdapter.itemCount)
            }
        }
        observe(viewModel.commentList) {
            commentAdapter.setList(it)
        }
        observe(viewModel.scrollToComment) {
            // A null comment id throws here.
            delayToComment(it!!)
        }
        observe(viewModel.hideInput) {
            // INVISIBLE hides the bottom comment bar but keeps its layout space.
            binding.fragBottomComment.visibility = when (it) {
                true -> View.INVISIBLE
                else -> View.VISIBLE
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The toolbar grows by the status bar inset, so a 24dp inset gives 68dp. The moment area
        // is padded by the same amount.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarsInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.vToolbar.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 44.dp + statusBarsInset.top
            }
            binding.flMoment.updatePadding(top = statusBarsInset.top)
            insets
        }
        scrollListener.scrollY = 0
        binding.rvCommend.addOnScrollListener(scrollListener)
        commentAdapter.headerWithEmptyEnable = true
        binding.rvCommend.adapter = commentAdapter

        binding.ivBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        binding.clsInput.setOnInputStateChangedListener(object :
            SoftInputConstraintLayout.OnSoftInputChangeListener {
            override fun onSoftInputChanged(show: Boolean) {
                viewModel.inputChanged.postValue(show)
            }
        })
        binding.refreshComment.setOnRefreshListener {
            // Refresh does nothing when no moment id is loaded.
            val momentId = viewModel.postDetail.momentId ?: return@setOnRefreshListener
            viewModel.getPostDetail(momentId)
        }

        commentAdapter.addChildClickViewIds(R.id.iv_avatar, R.id.tv_comment_text)
        commentAdapter.setOnItemChildClickListener { adapter, v, position ->
            if (!isAdded) {
                return@setOnItemChildClickListener
            }

            val item = adapter.getItem(position) as? MomentCommentItem ?: return@setOnItemChildClickListener
            when (v.id) {
                R.id.iv_avatar, R.id.tv_comment_text -> {
                    // Comments of type 2 do not raise the user comment event.
                    if (item.type != 2) {
                        viewModel.userCommentEvent.postEvent(item)
                    }
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MdrMomentsFragPostDetailBinding =
        MdrMomentsFragPostDetailBinding.inflate(inflater, parent, false)
}
