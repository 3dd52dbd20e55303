/*
 * Turns link strings into in-app navigation. A string is parsed into a Uri; http and https links
 * open in the webapp entry, and "xindao" or "moodtalker" links whose host is "jumpPage" are
 * dispatched by their "path" query parameter. Old paths are first rewritten through PAGE_MAP. Each
 * known target then maps query values to extras, either for navigation or for a dialog fragment
 * built from an ARouter-provided DialogFragmentProvider. Any other path starting with "/" goes to
 * navigation unchanged, and links with other schemes or hosts are ignored.
 */
package com.quanetia.xindao.feature.base

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.utils.safeStateDialogFrg
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.appKodein
import org.kodein.di.instance

object JsRouter {

    const val SCHEME = "moodtalker"
    const val EVENT_JUMP = "jumpPage"
    const val EVENT_JSBRIDGE = "jsBridge"
    const val KEY_ID = "id"
    const val KEY_PATH = "path"
    const val KEY_PARAM = "extras_data"

    /**
     * Resolves the top-activity provider from appKodein on every call and returns the activity it
     * holds, or null when it holds none.
     */
    private fun getTopAct(): Activity? {
        val provider: ActProvider by appKodein.instance<ActProvider>("top_act_provider")
        return provider.activity?.get()
    }

    /**
     * A null link and an exception from Uri.parse both end quietly with no navigation.
     */
    fun parseRouter(act: Activity?, link: String?) {
        link?.let {
            val router = try {
                Uri.parse(link)
            } catch (e: Exception) {
                null
            }
            router?.let { parseRouter(act, router) }
        }
    }

    fun parseRouter(act: Activity?, router: Uri) {
        when (router.scheme) {
            // 网页跳转
            "http", "https" -> {
                APathWebapp.entryWebapp(act, router.toString())
            }
            // 正常跳转
            "xindao", SCHEME -> {
                // 页面跳转
                if (router.host == EVENT_JUMP) {
                    jumpPage(act, router)
                    return
                }
            }
        }
    }

    // 页面路由映射
    private val PAGE_MAP = mapOf(
            // 图片查看
            "/picture_view/show_photo" to "/picture_view/show_photo",
            "/talk/heal/main" to "/bratatro/main",
            "/talk/heal/message" to "/bratatro/postcardList",
            "/talk/heal/postcard" to "/bratatro/postcardDetail",
            // 会员充值
            "/member/recharge" to "/vip/recharge",
            "/member/recharge/v2" to "/vip/recharge",
            "/talk/heal/moment" to "/moment/circle",
            "/talk/heal/post" to "/moment/detail",
            // 旅行
            "/travel/detail" to "/travel/detail",
            // 个人信息修改
            "/talk/heal/mine/modify" to "/login/modify",
            // 聊聊
            "/talk/heal/chat" to "/bratatro/edit",
    )

    private fun jumpPage(act: Activity?, router: Uri) {
        var path = router.getQueryParameter(KEY_PATH)

        // The lookup matches exact strings, and unmapped or null paths pass through unchanged;
        // "/talk/heal/post" becomes "/moment/detail", while "/foo" stays "/foo".
        path = PAGE_MAP[path] ?: path

        // Every branch returns after handling its path, so the fallback at the end only sees paths
        // not listed here.
        when (path) {
            // 聊聊编辑
            "/bratatro/edit" -> {
                // The query "id" is passed on as the "extras_style" string extra.
                val id = router.getQueryParameter(KEY_ID)
                navigation(act, "/bratatro/edit") {
                    withString("extras_style", id)
                }
                return
            }
            // 推荐详情弹窗
            "/talk/heal/pack" -> {
                // "/talk/heal/pack" has no PAGE_MAP entry, so only the raw path reaches this
                // branch; "healId" goes to "extras_arg" and "packId" to "extras_data".
                val id = router.getQueryParameter("healId")
                val param = router.getQueryParameter("packId")
                val bundle = Bundle()
                bundle.putString("extras_arg", id)
                bundle.putString("extras_data", param)
                val provider: ActProvider by appKodein.instance<ActProvider>("top_act_provider")
                // The dialog is created and shown inside the safeStateDialogFrg callback, using
                // the activity that callback supplies rather than act.
                provider.safeStateDialogFrg { fragAct ->
                    val routed = ARouter.getInstance().build("/recommend/detail").navigation()
                    if (routed == null) {
                        Log.e("aRoute", "route not found: /recommend/detail, target=${DialogFragmentProvider::class.java.name}")
                    }
                    val dialogProvider = routed as DialogFragmentProvider?
                    val fragment = dialogProvider!!.create(fragAct) as BaseDialogFragment
                    fragment.arguments = bundle
                    fragment.show(fragAct)
                }

                return
            }
            // 图片展示
            "/picture_view/show_photo" -> {
                // The whole "extras_data" query value becomes a one-element array and is not
                // split.
                val list = router.getQueryParameter(KEY_PARAM)
                navigation(act, path) {
                    withCharSequenceArray("extras_data", arrayOf(list))
                }
                return
            }
            // 动态圈首页
            "/moment/circle" -> {
                val id = router.getQueryParameter(KEY_ID)
                navigation(act, path) {
                    withString("extras_arg", id)
                }
                return
            }
            // 动态详情，以弹窗打开
            "/moment/detail" -> {
                // Prefers the passed activity and falls back to the top activity; if neither is a
                // FragmentActivity, the branch returns and nothing opens.
                val activity = act as? FragmentActivity ?: getTopAct() as? FragmentActivity ?: return
                val id = router.getQueryParameter(KEY_ID)
                val commentId = router.getQueryParameter("commentId")

                val routed = ARouter.getInstance().build("/moment/theaterRoom").navigation()
                if (routed == null) {
                    Log.e("aRoute", "route not found: /moment/theaterRoom, target=${DialogFragmentProvider::class.java.name}")
                }
                val factory = routed as DialogFragmentProvider?
                val fragment = factory!!.create(activity) {
                    putString("extras_arg", id)
                    putString("extras_data", commentId)
                } as? BaseDialogFragment
                // If create returns something other than a BaseDialogFragment, the safe cast
                // yields null and nothing is shown.
                fragment?.show(activity.supportFragmentManager, fragment.javaClass.name)
                return
            }
            // 会员充值
            "/vip/recharge" -> {
                navigation(act, path) {
                    // Both recharge paths in PAGE_MAP land here, with "extras_style" fixed at 2.
                    withInt("extras_style", 2)
                }
                return
            }
            // 明信片列表
            "/bratatro/postcardList" -> {
                navigation(act, path)
                return
            }
            // 明信片详情弹窗
            "/bratatro/postcardDetail" -> {
                // Resolves the host activity the same way as the moment detail branch, then opens
                // the postcard dialog with the query "id" as "extras_arg".
                val activity = act as? FragmentActivity ?: getTopAct() as? FragmentActivity ?: return
                val id = router.getQueryParameter(KEY_ID)
                val routed = ARouter.getInstance().build("/bratatro/postcardDetail").navigation()
                if (routed == null) {
                    Log.e("aRoute", "route not found: /bratatro/postcardDetail, target=${DialogFragmentProvider::class.java.name}")
                }
                val factory = routed as DialogFragmentProvider?
                val fragment = factory!!.create(activity) {
                    putString("extras_arg", id)
                } as? BaseDialogFragment
                fragment?.show(activity.supportFragmentManager, fragment.javaClass.name)
                return
            }
            // 旅行详情，带 eventId 时再打开图片记录页
            "/travel/detail" -> {
                val id = router.getQueryParameter(KEY_ID)
                val eventId = router.getQueryParameter("eventId")

                // The detail page opens first. A non-empty eventId then opens the picture record
                // page with the same id, so ?id=5&eventId=9 opens both pages in that order.
                navigation(act, path) {
                    withString("extras_arg", id)
                }

                if (!eventId.isNullOrEmpty()) {
                    navigation(act, "/travel/picRecord") {
                        withString("extras_arg", id)
                        withString("extras_data", eventId)
                    }
                }
                return
            }
            // 个人信息修改
            "/login/modify" -> {
                navigation(act, path)
                return
            }
        }
        // Null paths and paths without a leading slash are dropped. An exception from navigation
        // is caught and reported with a toast.
        if (path?.startsWith("/") == true) {
            try {
                navigation(act, path)
            } catch (e: Exception) {
                ToastUtils.showToast("找不到跳转页面", true)
            }
        }
    }
}
