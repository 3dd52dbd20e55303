/*
 * A ConstraintLayout that inflates a triangle layout and copies a HealingTriangleAnalysisBean into
 * it: three corner labels and three edge descriptions. relation12 is written to descRight,
 * relation23 to descBottom and relation31 to descLeft.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingTriangleAnalysisBean

class HTriangleAnalysisView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvPoint1 by lazy { findViewById<TextView>(R.id.tvTop) }
    private val tvPoint2 by lazy { findViewById<TextView>(R.id.tvLeft) }
    private val tvPoint3 by lazy { findViewById<TextView>(R.id.tvRight) }

    private val tvRelation12 by lazy { findViewById<TextView>(R.id.descRight) }
    private val tvRelation23 by lazy { findViewById<TextView>(R.id.descBottom) }
    private val tvRelation31 by lazy { findViewById<TextView>(R.id.descLeft) }

    init {
        inflate(context, R.layout.mdr_sumcards_view_triangle_analysis, this)
    }

    fun setData(data: HealingTriangleAnalysisBean?) {
        // A null bean keeps the current texts; null fields inside it are shown as empty strings.
        if (data == null) return

        tvPoint1.text = data.point1.orEmpty()
        tvPoint2.text = data.point2.orEmpty()
        tvPoint3.text = data.point3.orEmpty()

        tvRelation12.text = data.relation12.orEmpty()
        tvRelation23.text = data.relation23.orEmpty()
        tvRelation31.text = data.relation31.orEmpty()
    }
}
