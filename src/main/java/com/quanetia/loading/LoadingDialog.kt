/*
 * Shows a dialog that plays an SVGA animation from assets and, once it has been showing for five
 * seconds, lets an outside touch cancel it. showLoading starts both the delay and the animation.
 * Dismissing the dialog, or the owning lifecycle reaching DESTROYED, removes the pending runnable.
 */
package com.quanetia.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quanetia.widgets.svga.AssetsSVGAImageView

class LoadingDialog(context: Context, styleRes: Int) :
    Dialog(context, styleRes) {

    /**
     * This lazy lookup works only after onCreate has set the layout, which is why showLoading
     * calls show before touching this view.
     */
    private val ivLoadingSvga: AssetsSVGAImageView by lazy { findViewById(R.id.iv_loading_svga) }

    private val handler = Handler(Looper.getMainLooper())

    // Lets the dialog be cancelled by an outside touch once it has been shown for a while
    private val closeRunnable = Runnable {
        if (isShowing) {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacks(closeRunnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        val context = context
        // Only a LifecycleOwner context gets this cleanup observer; with any other context, only
        // dismiss removes the runnable.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (source.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                        handler.removeCallbacks(closeRunnable)
                        source.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }

    fun showLoading(animPath: String) {
        // This is reset on every call, so a reshown dialog stays uncancellable by an outside touch
        // until the delay passes.
        setCanceledOnTouchOutside(false)
        super@LoadingDialog.show()
        handler.postDelayed(closeRunnable, 5000)
        ivLoadingSvga.openAssets(animPath)
    }
}
