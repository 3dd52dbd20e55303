/* Stand-in for StarrySky's preferences holder (StarrySky is not served by a registry): the context StarrySky.init was given. */
package com.lzx.starrysky.utils

import android.content.Context

object KtPreferences {
    var context: Context? = null
}
