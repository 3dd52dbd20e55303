/*
 * Fills the star list adapter and sets its empty layout. For a null or empty list, the empty
 * layout is set before the list and keeps its default text. Otherwise, the list is shown first,
 * and after 500 ms the empty layout is set and its text is replaced.
 */
package com.quanetia.moodtalker.memory.astrology

import android.widget.TextView
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.memory.astrology.model.BrataTroAstrologyTestStarSectionModel
import kotlinx.coroutines.delay

suspend fun showStarList(frag: BrataTroAstrologyTestFrag, list: List<BrataTroAstrologyTestStarSectionModel>?) {
    // 如果列表为空，立即显示空状态布局
    if (list.isNullOrEmpty()) {
        // 先设置空状态布局
        frag.mAdapter.setEmptyView(R.layout.mdr_bratatro_astrology_test_star_empty)
        // 设置空列表
        frag.mAdapter.setList(list)
        return
    }

    // 设置主列表
    frag.mAdapter.setList(list)

    delay(500)

    // 设置空状态布局
    frag.mAdapter.setEmptyView(R.layout.mdr_bratatro_astrology_test_star_empty)
    // 修改空状态文本
    val emptyView = frag.mAdapter.emptyLayout?.findViewById<TextView>(R.id.tvEmpty)
    emptyView?.text = "暂时没有更多人格星图，去聊愈解锁吧"
}
