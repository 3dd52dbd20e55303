/*
 * Gathers the ARouter path strings for the bratatro screens, each built on the private '/bratatro'
 * prefix so that they share one route group. It also has a helper that opens the impress main
 * screen. The helper passes its work to the navigation extension on Activity, with a block that
 * fills the Postcard before it is sent.
 */
package com.quanetia.xindao.route.path

import android.app.Activity
import android.graphics.PointF
import com.alibaba.android.arouter.facade.Postcard
import com.quanetia.xindao.route.navigation

object APathBrataTro {

    private const val path = "/bratatro"

    const val init = "$path/init"
    const val edit = "$path/edit"
    const val main = "$path/main"
    const val blacklist = "$path/blacklist"
    const val impressEntry = "$path/impressEntry"
    const val meditationPlayer = "$path/meditationPlayer"
    const val sumcardsViewer = "$path/sumcardsViewer"
    const val astrologyTest = "$path/astrologyTest"
    const val astrologyResult = "$path/astrologyResult"

    //心语明信片
    const val postcardList = "$path/postcardList"
    const val postcardDetail = "$path/postcardDetail"

    const val router = "$path/router"

    //记录心水占星记录
    const val astrologyRecord = "$path/astrologyRecord"

    //添加新心动记录
    const val impressMain = "$path/impressMain"
    const val starMapCatalog = "$path/starMapCatalog"
    const val impressMeet = "$path/impressMeet"

    object Extra {
        const val LOGIN = "login"
    }

    /**
     * Opens impressMain. A non-null point goes in as the 'extras_zoom' parcelable first, and then
     * the caller's own extras block runs on the same Postcard.
     */
    fun jumpImpressMain(
        act: Activity?, point: PointF? = null,
        extras: ((Postcard) -> Unit)? = null,
    ) {
        act.navigation(impressMain, extras = {
            if (point != null) {
                withParcelable("extras_zoom", point)
            }
            extras?.invoke(this)
        })
    }
}
