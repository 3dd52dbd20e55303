/*
 * Shows a video article's title and long content in two text views, refilling them each time the
 * activity-scoped ArticleDetailVM publishes articleInfo.
 */
package com.quanetia.xindao.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.video.databinding.MdrVideoFragBriefBinding

class VideoBriefFrag : BaseVBindingFrag<MdrVideoFragBriefBinding>() {

    /**
     * Taken from rootActivity, so this fragment reads the same ArticleDetailVM instance that
     * VideoCoverFrag seeds and loads.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(ArticleDetailVM::class.java)
    }

    /**
     * A null article passes null to both setText calls.
     */
    private fun loadInfo(article: ArticleBean?) {
        binding.tvTitle.setText(article?.title)
        binding.tvBrief.setText(article?.longContent)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.articleInfo) { loadInfo(it) }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrVideoFragBriefBinding {
        return MdrVideoFragBriefBinding.inflate(inflater, viewGroup, false)
    }

}
