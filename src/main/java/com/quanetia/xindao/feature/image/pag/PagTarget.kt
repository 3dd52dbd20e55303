/*
 * Glide target that drives a PAGView: loading and clearing stop playback, a failure empties the
 * view, and a ready PAGFile is shown and played.
 */
package com.quanetia.xindao.feature.image.pag

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import org.libpag.PAGFile
import org.libpag.PAGView

class PagTarget(view: PAGView) : CustomViewTarget<PAGView, PAGFile>(view) {

    override fun onResourceLoading(placeholder: Drawable?) = this.view.stop()
    override fun onLoadFailed(errorDrawable: Drawable?) {
        this.view.setComposition(null)
        this.view.flush()
    }

    override fun onResourceCleared(placeholder: Drawable?) = this.view.stop()
    override fun onResourceReady(resource: PAGFile, transition: Transition<in PAGFile>?) {
        // The view receives a copy from copyOriginal() rather than the loaded resource itself.
        this.view.setComposition(resource.copyOriginal())
        this.view.play()
    }
}
