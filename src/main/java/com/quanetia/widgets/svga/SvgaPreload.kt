package com.quanetia.widgets.svga

import com.opensource.svgaplayer.SVGAParser
import java.net.URL

/**
 * Fetches an animation ahead of its use, so that a later openFromUrl finds it loaded; a URL that
 * does not parse is skipped.
 */
fun AssetsSVGAImageView.preloadUrl(url: String?) {
    val target = runCatching { URL(url) }.getOrNull() ?: return
    SVGAParser.shareParser().decodeFromURL(target, null)
}
