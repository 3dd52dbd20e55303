/*
 * Provides a settings menu row that inflates its own layout into itself and reads its title and
 * divider style from XML attributes. Children are looked up by index: child 0 is treated as the
 * title and child 2 as the divider. The attribute values are held in fields and applied in
 * onFinishInflate. setTitle can replace the title afterwards.
 */
package com.quanetia.moodtalker.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quanetia.moodtalker.mine.R

class CommonMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 菜单标题资源id
     */
    private var mMenuTitleId: Int = 0
    /**
     * 菜单标题
     */
    private var mMenuTitleText: CharSequence? = null

    /**
     * 分割线是否为末尾样式（两侧留边距）
     */
    private var isLineEnd: Boolean = false

    /**
     * Index 2 assumes the inflated layout puts the divider third among this view's children.
     */
    private val lineView: View?
        get() = getChildAt(2)

    /**
     * If child 0 is not a TextView, every title update becomes a no-op.
     */
    private val mTvTitle: TextView?
        get() {
            val view = getChildAt(0)
            if (view is TextView) {
                return view
            }
            return null
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuItemView, 0, 0)
        // The same attribute is read twice. A reference such as @string/x gives a nonzero id,
        // while literal text gives id 0 plus the text itself.
        mMenuTitleId = typedArray.getResourceId(R.styleable.CommonMenuItemView_mdr_menu_title, 0)
        mMenuTitleText = typedArray.getText(R.styleable.CommonMenuItemView_mdr_menu_title)
        isLineEnd = typedArray.getBoolean(R.styleable.CommonMenuItemView_mdr_menu_line_end, false)
        typedArray.recycle()
        View.inflate(context, R.layout.mdr_mine_item_menu, this)
    }

    private fun initView() {
        // The resource id wins over the text when both are set.
        if (mMenuTitleId != 0) {
            mTvTitle?.setText(mMenuTitleId)
        } else if (mMenuTitleText != null) {
            mTvTitle?.text = mMenuTitleText
        }
        // Both margins are only ever widened to px_24 here and are never reset to zero.
        if (isLineEnd) {
            lineView?.let {
                // This requires the divider's layout params to be MarginLayoutParams, otherwise
                // the cast throws.
                val lp = (it.layoutParams as ViewGroup.MarginLayoutParams)
                lp.leftMargin = resources.getDimensionPixelSize(R.dimen.px_24)
                lp.rightMargin = resources.getDimensionPixelSize(R.dimen.px_24)
                it.layoutParams = lp
            }
        }
    }

    /**
     * Android calls this only when the view comes from XML, so a view built in code gets neither
     * its title nor its margins unless setTitle is used.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    fun setTitle(text: String) {
        // Clearing the id keeps a later initView from overwriting this text with the XML resource.
        mMenuTitleId = 0
        mMenuTitleText = text
        mTvTitle?.text = mMenuTitleText
    }
}
