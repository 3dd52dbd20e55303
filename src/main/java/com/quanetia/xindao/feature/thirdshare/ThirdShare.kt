/*
 * The share type picks the route. WECHAT and WECHAT_CIRCLE map to a WeChat scene and go through
 * sendToWechat. QQ, QZone and WEIBO map to a Umeng platform. Any other type returns without
 * sharing. Both public methods try the WeChat scene first and only then the Umeng platform. Only
 * the Umeng route ever runs onSuc, through listener.
 */
package com.quanetia.xindao.feature.thirdshare

import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.xindao.entity.share.ShareType
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import logging.AppLogger

/**
 * Shares a web page or a picture to a third-party app: WeChat chats and moments through the WeChat
 * open SDK (whose result comes back to the WeChat entry activity, not here), QQ, QZone and Weibo
 * through the Umeng share action, which calls [onSuc] when the platform reports success. Copy and
 * save are the callers' own.
 */
class ThirdShare(private val element: ViewElement) {

    fun shareWeb(type: ShareType, info: ShareWebInfo, onSuc: (() -> Unit)? = null) {
        val activity = element.rootActivity
        val scene = wechatScene(type)
        if (scene != null) {
            // A null share URL becomes an empty string. The picture bytes, when present, become
            // the card's thumbnail.
            val message = WXMediaMessage(WXWebpageObject(info.shareUrl.orEmpty())).apply {
                title = info.title
                description = info.content
                info.picFile?.let { thumbData = it }
            }
            sendToWechat(message, scene, "webpage")
            return
        }
        val web = UMWeb(info.shareUrl.orEmpty()).apply {
            setTitle(info.title)
            setDescription(info.content)
            when {
                // A non-empty icon URL wins over the icon resource. With neither, the card has no
                // thumbnail.
                !info.icon.isNullOrEmpty() -> setThumb(UMImage(activity, info.icon))
                info.iconRes != null -> setThumb(UMImage(activity, info.iconRes!!))
            }
        }
        // This is checked only after the card is built, so a type with no Umeng platform builds it
        // and then returns here.
        val media = umengMedia(type) ?: return
        ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener(onSuc)).share()
    }

    fun shareBigPic(type: ShareType, info: ShareWebInfo, onSuc: (() -> Unit)? = null) {
        // Without picture data nothing is sent and onSuc never runs, whatever the type.
        val picture = info.picFile ?: return
        val scene = wechatScene(type)
        if (scene != null) {
            sendToWechat(WXMediaMessage(WXImageObject(picture)), scene, "img")
            return
        }
        val media = umengMedia(type) ?: return
        val activity = element.rootActivity
        ShareAction(activity).setPlatform(media).withMedia(UMImage(activity, picture))
            .setCallback(listener(onSuc)).share()
    }

    private fun wechatScene(type: ShareType) = when (type) {
        ShareType.WECHAT -> SendMessageToWX.Req.WXSceneSession
        ShareType.WECHAT_CIRCLE -> SendMessageToWX.Req.WXSceneTimeline
        else -> null
    }

    private fun umengMedia(type: ShareType) = when (type) {
        ShareType.QQ -> SHARE_MEDIA.QQ
        ShareType.QZone -> SHARE_MEDIA.QZONE
        ShareType.WEIBO -> SHARE_MEDIA.SINA
        else -> null
    }

    private fun sendToWechat(message: WXMediaMessage, scene: Int, kind: String) {
        // The same app id as the other WeChat calls of the app (ThirdRouter).
        val api = WXAPIFactory.createWXAPI(element.rootActivity, "YOUR_WECHAT_APP_ID")
        val req = SendMessageToWX.Req().apply {
            // The kind followed by the millisecond clock tells one request from the next.
            transaction = kind + System.currentTimeMillis()
            this.message = message
            this.scene = scene
        }
        // A refused request is only logged, and the caller hears nothing either way.
        if (!api.sendReq(req)) AppLogger.tag("ThirdShare").w("WeChat did not take the share")
    }

    private fun listener(onSuc: (() -> Unit)?) = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) = Unit
        // Only success reaches the caller. Errors are logged and a cancel is ignored.
        override fun onResult(platform: SHARE_MEDIA?) {
            onSuc?.invoke()
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
            AppLogger.tag("ThirdShare").w("share to $platform failed: ${t?.message}")
        }

        override fun onCancel(platform: SHARE_MEDIA?) = Unit
    }
}
