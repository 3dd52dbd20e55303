/*
 * Shows a row of looping egg animations for a waiting list, using at most three views, one per egg
 * kind. showWaitingEgg restarts and staggers a fade-in for every entry of a changed list. Eggs
 * whose id has gone fade out, play a shared dismiss animation and are detached. The whole view
 * then fades out on an empty list or in on a non-empty one, waiting for any egg fade-out first.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.databinding.MdrMomentsVcTheaterWaitingBinding
import com.quanetia.util.dp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.post.TheaterWaitingEggBean

class TheaterWaitingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MdrMomentsVcTheaterWaitingBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Holds the last list applied; it is compared by List equality, so a repeated call with an
     * equal list skips the per-egg work.
     */
    private var waitingList = emptyList<TheaterWaitingEggBean>()

    /**
     * Each egg kind reuses one view. eggView and loadingFile map "fox" and "deer", and send any
     * other or null id to the bear, so duplicate or unknown ids share a view.
     */
    private val bearView = PagAnimationView(context)
    private val foxView = PagAnimationView(context)
    private val deerView = PagAnimationView(context)

    private fun eggView(eggUuid: String?): PagAnimationView {
        return when (eggUuid) {
            "fox" -> foxView
            "deer" -> deerView
            else -> bearView
        }
    }

    private fun loadingFile(eggUuid: String?): String = when (eggUuid) {
        "fox" -> "moments/chat_loading_fox.pag"
        "deer" -> "moments/chat_loading_deer.pag"
        else -> "moments/chat_loading_bear.pag"
    }

    fun showWaitingEgg(newList: List<TheaterWaitingEggBean>?) {
        val nList = newList ?: emptyList()
        var delay = 0L
        if (waitingList != nList) {
            // Every entry of the new list is replayed, not just the new ones.
            run {
                val diffList = nList

                // 逐个展示
                diffList.forEachIndexed { index, bean ->
                    val view = eggView(bean.eggUuid)
                    // Attaches the view only when it is detached; the removal end action detaches
                    // it, so an egg that comes back is re-added here.
                    if (view.parent == null) {
                        val lp = LinearLayout.LayoutParams(44.dp, 44.dp).apply {
                            leftMargin = 10.dp
                            rightMargin = 10.dp
                        }
                        binding.eggContainer.addView(view, lp)
                    }
                    view.setLoops(0)
                    view.openAssets(loadingFile(bean.eggUuid))
                    // Cancelling drops a pending fade-out without running its end action, which
                    // leaves the view attached at partial alpha; the check below then fades it
                    // back in.
                    view.animate().cancel()
                    if (view.visibility != VISIBLE || view.alpha < 1F) {
                        view.alpha = 0F
                        view.visibility = VISIBLE
                        // Staggers the fade-ins, so the egg at index 2 starts 200 ms after the
                        // first.
                        view.animate().alpha(1f).setDuration(300).setStartDelay(100L * index)
                            .start()
                    }
                }
            }
            run {
                // 取 oldList 比 nList 多出的部分消失
                val needRemoveList = waitingList.filter { bean ->
                    nList.none { it.eggUuid == bean.eggUuid }
                }
                needRemoveList.forEach {
                    val view = eggView(it.eggUuid)
                    if (view.parent == null || view.visibility != VISIBLE) {
                        return@forEach
                    }

                    binding.dismissView.visibility = VISIBLE
                    binding.dismissView.openAssets("moments/chat_waiting_dimiss.pag")
                    view.animate().alpha(0F).setDuration(500L)
                        .withEndAction {
                            view.visibility = INVISIBLE
                            view.alpha = 1F
                            binding.eggContainer.removeView(view)
                        }.start()
                }
                if (needRemoveList.isNotEmpty()) {
                    // Makes the whole-view fade below wait for the 500 ms egg fade-out.
                    delay = 500L
                }
            }
            waitingList = nList
        }
        if (nList.isEmpty() && visibility == VISIBLE) {
            animate().alpha(0F).setDuration(360L).withEndAction {
                this@TheaterWaitingView.hide()
            }.setStartDelay(delay).start()
        } else if (nList.isNotEmpty() && visibility != VISIBLE) {
            alpha = 0F
            this@TheaterWaitingView.show()
            animate().alpha(1F).setDuration(360L).setStartDelay(delay).start()
        }
    }
}
