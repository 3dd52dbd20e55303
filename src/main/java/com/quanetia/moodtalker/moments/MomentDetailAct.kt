/*
 * Shows the detail of one moment, identified by a post id taken from the launching intent. If that
 * id is missing or empty, the screen shows a toast and closes. initData copies the intent extras
 * into MomentDetailVM, asks it to load the post, and hides the input when commenting is
 * disallowed. onNewIntent runs initData again, so a reused activity loads the new post.
 */
package com.quanetia.moodtalker.moments

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.detail.MomentDetailVM
import com.quanetia.ui.lightSystemBar
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.event

@Route(path = "/moment/detail")
class MomentDetailAct : BaseEdgeAct() {

    private val viewModel by lazy { getViewModel(MomentDetailVM::class.java) }

    private var observing = false

    private val postId get() = intent?.getStringExtra("extras_arg")

    /**
     * Commenting defaults to allowed both when the extra is absent and when there is no intent.
     */
    private val canComment: Boolean get() = intent?.getBooleanExtra("extras_mark", true) ?: true

    override fun getLayoutId() = R.layout.mdr_moments_act_post_detail

    override fun initData() {
        super.initData()
        val id = postId.takeIf { !it.isNullOrEmpty() }
        if (id == null) {
            ToastUtils.showToast("啊哦，这个朋友圈被新内容覆盖了")
            finish()
            return
        }
        // When the post is gone, the user is sent on to that egg's circle only if an egg id is
        // present and non-empty; the screen finishes either way.
        // A new intent runs initData again: the observer is registered only the first time.
        if (!observing) {
            observing = true
            observe(viewModel.contentDismissed) { dismissed ->
                if (dismissed) {
                    ToastUtils.showToast("啊哦，这个朋友圈被新内容覆盖了")
                    viewModel.postDetail.eggVO?.eggId?.let { eggId ->
                        if (eggId.isNotEmpty()) {
                            navigation("/moment/circle") {
                                withString("extras_arg", eggId)
                            }
                        }
                    }
                    finish()
                }
            }
        }
        viewModel.entryComment = intent?.getStringExtra("extras_data")
        // Falls back to 0 when the extra is absent; it becomes null only when there is no intent.
        viewModel.highlightMoment = intent?.getIntExtra("extras_style", 0)
        viewModel.getPostDetail(id)
        // The flag is inverted because the view model expects "hide", while the extra means
        // "allowed".
        viewModel.hideInput.postValue(!canComment)
        event("PYQ0001")
    }

    override fun initView() {
        super.initView()
        window?.lightSystemBar()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        initData()
    }

}
