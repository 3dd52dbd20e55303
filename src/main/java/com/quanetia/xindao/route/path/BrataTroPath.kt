/*
 * Gathers the routes under the bratatro base path, among them the init path that the init provider
 * list reuses. Also opens the impress-main page through navigateForResult. jumpImpressMain first
 * adds an optional point, then runs the caller's own Postcard block on the same request, so the
 * caller can add more extras.
 */
package com.quanetia.xindao.route.path

import android.app.Activity
import android.graphics.PointF
import com.alibaba.android.arouter.facade.Postcard
import com.quanetia.xindao.route.navigateForResult

object BrataTroPath {

    private const val brataTroBasePath = "/bratatro"

    /**
     * 印象墙入口
     */
    const val impressEntryPath = brataTroBasePath + "/impressEntry"

    /**
     * 印象墙上墙
     */
    const val editPath = brataTroBasePath + "/edit"

    /**
     * 印象墙主页
     */
    const val mainPath = brataTroBasePath + "/main"

    /**
     * 查看对方印象和点亮属性
     */
    const val impressMeetPath = brataTroBasePath + "/impressMeet"

    /**
     * 印象墙分享上墙
     */
    const val impressMainPath = brataTroBasePath + "/impressMain"

    /**
     * 邮箱明信片
     */
    const val postcardListPath = brataTroBasePath + "/postcardList"

    /**
     * 我的皮肤
     */
    const val skinWearDialogPath = brataTroBasePath + "/skinWearDialog"

    /**
     * 跳转明信片
     */
    const val postcardDetailPath = brataTroBasePath + "/postcardDetail"

    /**
     * chatheal跳转到任何思维综合性 都重定向到这里
     */
    const val routerPath = brataTroBasePath + "/router"

    /**
     * This same constant is an entry in the init provider path list, so changing it changes that
     * list too.
     */
    const val initPath = brataTroBasePath + "/init"

    /**
     * 跳转印象墙上墙
     */
    fun jumpImpressMain(activity: Activity?, point: PointF? = null,extras: (Postcard.() -> Unit)? = null) {
        activity.navigateForResult(path = impressMainPath, extras = {
            point?.let {
                // A null point adds no extras_zoom key at all, rather than a null value.
                withParcelable("extras_zoom", it)
            }
            extras?.invoke(this)
        })
    }

    /**
     * Holds a key string, not a route path like the other constants here.
     */
    object LoginPath {
        const val loginKey = "login"
    }
}
