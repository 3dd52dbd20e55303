/*
 * Loads a scene's background image into an ImageView, requesting a copy resized to the fragment's
 * background size, with a transparent placeholder.
 */
package com.quanetia.moodtalker.chat

import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.image.appendResizeParam
import com.quanetia.xindao.feature.image.loadWithTransparentPlaceholderDefaults

class BgImageLoader(
    private val bean: EnvSceneBean,
    private val frag: ChatBgMusicFrag,
) : (android.widget.ImageView) -> Unit {
    /**
     * As a function of ImageView, it can be passed wherever a view-setup lambda is expected.
     */
    override fun invoke(v: android.widget.ImageView) = loadBgImage(v)

    fun loadBgImage(v: android.widget.ImageView) {
        v.loadWithTransparentPlaceholderDefaults(
            appendResizeParam(bean.bgImg, ChatBgMusicFrag.getBgImageSize(frag)),
        )
    }
}
