/*
 * Shows a rolling barrage of short comments for the current article in a RecyclerView. Both view
 * models come from the hosting activity, so the showBarrage switch and ShortCmtVM's list are
 * shared with that activity's other screens. Loaded and newly published comments become text rows,
 * with the user's own comments colored, and each scroll hands a position back to ShortCmtVM.
 */
package com.quanetia.xindao.video

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.views.widgets.sortcmt.SortCmtAdapter
import com.quanetia.xindao.video.databinding.MdrVideoFragBarrageBinding

class BarragesFrag : BaseVBindingFrag<MdrVideoFragBarrageBinding>() {

    private val bulletVM: ShortCmtVM by lazy {
        rootActivity.getViewModel(ShortCmtVM::class.java)
    }

    private val viewModel: ArticleDetailVM by lazy {
        rootActivity.getViewModel(ArticleDetailVM::class.java)
    }

    private val sortAdapter: SortCmtAdapter by lazy {
        SortCmtAdapter()
    }

    private fun getArticleId(): String? {
        return activity?.intent?.getStringExtra("extras_arg")
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A missing extra becomes an empty id rather than skipping the bind.
        bulletVM.bindArticle(getArticleId() ?: "")
        // Visibility and rolling change together, so a hidden barrage does not keep scrolling.
        observe(viewModel.showBarrage) {
            if (it) {
                binding.scrCmt.show()
                binding.scrCmt.startRoll()
            } else {
                binding.scrCmt.hide()
                binding.scrCmt.stopRoll()
            }
        }
        observe(bulletVM.list) {
            // Line breaks are removed so each comment stays on one row. A null content becomes an
            // empty row, a null list clears the adapter, and entries with isMe == 1 get the
            // highlight color over their whole text.
            sortAdapter.setList(it?.map { bean ->
                (bean.content?.replace("\n", "") ?: "").let {
                    if (bean.isMe == 1) SpannableString(it).apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFE362")),
                            0,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else it
                }
            } ?: emptyList())
        }
        observe(VideoEvent.publishComment) { bean ->
            val text = SpannableString(bean.content).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFE362")),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Appended directly from the event, so the new comment shows without reloading the
            // list.
            sortAdapter.addItem(text)
        }
        // Runs after the observers are registered, so the first list result is rendered.
        bulletVM.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.scrCmt.adapter = sortAdapter
        sortAdapter.startIdx = 4
        binding.scrCmt.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Holds the last visible item position, not a boolean, and it is passed on every
                // scroll callback.
                val isMax =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                bulletVM.justNextPage(isMax)
            }
        })
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrVideoFragBarrageBinding.inflate(inflater, viewGroup, false)
}
