/*
 * Lists up to three non-empty texts from the lackConfidence section of a speech analysis result in
 * three text views, looked up by id after the layout is inflated.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

class HPositiveEnergyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The safe cast makes a missing id or a non-TextView give null instead of throwing, and such a
     * view is skipped in showData.
     */
    private val tvContent1 by lazy { findViewById<View>(R.id.tv_content1) as? TextView }
    private val tvContent2 by lazy { findViewById<View>(R.id.tv_content2) as? TextView }
    private val tvContent3 by lazy { findViewById<View>(R.id.tv_content3) as? TextView }

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_positive_energy, this)
    }

    fun showData(attach: SpeechAnalysisBean) {
        val data = attach.lackConfidence ?: return

        // 处理数据，过滤空字符串
        val contents = listOf(
            data.value.orEmpty(),
            data.action.orEmpty(),
            data.positive.orEmpty()
        ).filter { it.isNotEmpty() }

        // 设置TextView
        listOf(tvContent1, tvContent2, tvContent3).forEachIndexed { index, textView ->
            textView?.apply {
                text = if (index < contents.size) contents[index] else ""
                visibility = if(index < contents.size) VISIBLE else GONE
            }
        }
    }
}
