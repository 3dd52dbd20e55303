/*
 * Shows a popup row of icon-and-label buttons, one per PopupAction, inside the container from
 * mdr_chat_popup_action. The buttons are rebuilt every time the popup is shown, and tapping one
 * passes its action code to onActionClick and then closes the popup.
 */
package com.quanetia.moodtalker.chat.widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quanetia.moodtalker.chat.R
import com.quanetia.util.getDp

import razerdp.basepopup.BasePopupWindow

class PopupMenuTop(
    context: Context,
    private val actions: List<PopupAction>,
    private val onActionClick: (Int) -> Unit
) : BasePopupWindow(context) {

    private val actionWidth: Int by lazy {
        40.getDp()
    }

    private val actionHeight: Int by lazy {
        56.getDp()
    }

    private val iconSize: Int by lazy {
        20.getDp()
    }

    private val spanSize: Int by lazy {
        4.getDp()
    }

    /**
     * A getter rather than a stored value, so each button gets its own LayoutParams instance of
     * the fixed cell size.
     */
    private val menuParams: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(actionWidth, actionHeight)

    init {
        setContentView(R.layout.mdr_chat_popup_action)
    }

    /**
     * Builds a vertical, centred cell with the icon at iconSize square and the label below it,
     * separated by spanSize.
     */
    private fun genAction(menu: PopupAction): View {
        val actionView = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
        }

        actionView.addView(
            ImageView(context).apply {
                setImageResource(menu.icon)
            },
            LinearLayout.LayoutParams(iconSize, iconSize)
        )

        actionView.addView(
            TextView(context).apply {
                text = menu.name
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = spanSize
            }
        )

        return actionView
    }

    override fun onShowing() {
        super.onShowing()

        val container = contentView.findViewById<LinearLayout>(R.id.ll_pop_actions)
        // Clearing first keeps repeated shows from stacking duplicate buttons in the container.
        container.removeAllViews()
        actions.forEach { pop ->
            val view = genAction(pop)
            container.addView(view, menuParams)
            view.setOnClickListener {
                // The callback runs before dismiss, with the action code of the entry captured in
                // this loop iteration.
                onActionClick.invoke(pop.action)
                dismiss()
            }
        }
    }
}
