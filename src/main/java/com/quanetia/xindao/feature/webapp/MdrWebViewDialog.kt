/*
 * Shows a web page in a dialog fragment built on AgentWeb and answers requests that the page sends
 * as URIs with a custom scheme. onCreateView runs init, which reads the parcelled
 * MdrWebViewConfig, builds the AgentWeb view into fl_content, applies title bar, status bar and
 * window sizing, wires the JS bridge and loading listener, and then loads the configured URL. Page
 * messages reach parseJsAlert, which dispatches on their path parameter to cache storage, sharing,
 * network calls, image saving, status-bar and back-press handling, and replies by running
 * "callback(...)" scripts through executeJs. The config, shareInfo and backPressConf fields carry
 * state between these handlers and the dismiss path. AgentWeb lifecycle calls are forwarded from
 * onResume, onPause and onDestroy once the web view exists.
 */
package com.quanetia.xindao.feature.webapp

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.quanetia.cookielib.ContextUtil
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeInt
import com.quanetia.cookielib.statusbar.StatusBarUtils
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.storage.userValue
import com.quanetia.ui.configStatusBar
import com.quanetia.ui.isValid
import com.quanetia.util.ColorUtils
import com.quanetia.util.PermissionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.clipboardCopy
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.share.ShareType
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.JsRouter
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.thirdshare.ThirdShare
import com.quanetia.xindao.feature.webapp.config.BackPressConf
import com.quanetia.xindao.feature.webapp.listener.OnWebViewLoading
import com.quanetia.xindao.feature.webapp.listener.WebViewJsImpl
import com.quanetia.xindao.feature.webapp.listener.WebViewJsListener
import com.quanetia.xindao.picview.saveToAlbum
import com.quanetia.xindao.route.key.KeyWebApp
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.ParentOwnerFactory
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.routeHttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.AppLogger

/**
 * Implements ViewElement so that view models and the parent element resolve through the fragment
 * and activity chain; as a click listener it reacts only to the close icon.
 */
class MdrWebViewDialog : DialogFragment(),
    View.OnClickListener, ViewElement {

    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 10000

        /**
         * Bundle key under which newInstance stores the config and initConfig reads it back.
         */
        const val KEY_CONFIG = "key_config"

        @JvmField
        val TAG = MdrWebViewDialog::class.java.simpleName

        /**
         * A passed-in config is reused and its url overwritten, so the caller's object changes;
         * without one a default config is created. A null url is stored as null.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            url: String?,
            config: MdrWebViewConfig? = null
        ): MdrWebViewDialog {
            val _config = config ?: MdrWebViewConfig()
            _config.url = url
            val bundle = Bundle()
            bundle.putParcelable(KEY_CONFIG, _config)
            val webviewDialog = MdrWebViewDialog()
            webviewDialog.arguments = bundle
            return webviewDialog
        }

        @JvmStatic
        fun synCookies(context: Context?, url: String?, cookies: Map<String, String>?) {
            try {
                val host = Uri.parse(url).host
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Optional title-bar fragment created by reflection from customRightViewClassName and shown or
     * hidden according to config.showShare.
     */
    private var mRightFragment: Fragment? = null

    /**
     * Read from arguments in initConfig; most methods dereference it with !!, so they must run
     * after init has started.
     */
    var config: MdrWebViewConfig? = null
        private set
    /**
     * Host activity captured in onAttach; goBack and the lazily built web client depend on it
     * being set.
     */
    private var mContext: FragmentActivity? = null
    private var mOnStatusListener: OnStatusListener? = null
    private var mView: View? = null
    internal var mTitleView: TextView? = null

    /**
     * Set by the /backpressBlock message; while its type is 1, dismiss shows a confirmation dialog
     * instead of closing.
     */
    internal var backPressConf: BackPressConf? = null

    /**
     * Lazy, so the client captures mContext and config at first use in buildAgentWeb; initConfig
     * therefore has to run before initAgentWeb for the client to see the config.
     */
    private val webClient by lazy { MdrWebViewClient(mContext, config) }

    private val xChromeClient: WebChromeClient by lazy { XChromeClientImpl(this) }

    private val agentWebUIController: AgentWebUIControllerImplBase by lazy { AgentWebUIControllerImpl(this) }

    /**
     * Reads through mAgentWeb, so any access before initAgentWeb has built it throws for an
     * uninitialized lateinit property.
     */
    private val webView: WebView
        get() = mAgentWeb.getWebCreator().getWebView()

    private lateinit var mAgentWeb: AgentWeb

    private var mWebViewJsListener: WebViewJsListener? = null
    private var onWebViewLoadingCacheListener: OnWebViewLoading? = null

    /**
     * Latest share payload from /shareAction, used as the fallback for /do_share and by
     * shareWebShareDialog; its picFile may be filled later by reQueryShareInfo.
     */
    private var shareInfo: ShareWebInfo? = null

    private val thirdShare by lazy { ThirdShare(this) }


    /**
     * 构建一个用来使用的AgentWeb
     */
    private fun buildAgentWeb(contentView: ViewGroup): AgentWeb {
        // AgentWeb debug mode is switched on only in debug builds of the app.
        if (isAppDebug) {
            AgentWebConfig.debug()
        }
        // Places a full-size web view (-1 is MATCH_PARENT) into contentView with no progress
        // indicator, this class's clients and UI controller, and strict security checks; go(null)
        // loads nothing, leaving the first load to startUrl.
        val agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                contentView,
                ViewGroup.LayoutParams(
                    -1,
                    -1
                )
            )
            .closeIndicator()

            .setWebViewClient(webClient)
            .setWebChromeClient(xChromeClient)
            .interceptUnkownUrl()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .setAgentWebUIController(agentWebUIController)
            .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(null)
        return agentWeb
    }

    /**
     * Records the colour in config so later reads of statusBarColor reflect it, then tints the
     * dialog window, choosing light or dark icons from ColorUtils.isLightColor on the same colour.
     * Nothing happens when the dialog or its window is null.
     */
    private fun changeStatusBarColor(color: Int) {
        dialog?.apply {
            window?.apply {
                var finalColor = color
                config?.statusBarColor = color
                StatusBarUtils.applyStatusBar(
                    this,
                    finalColor,
                    ColorUtils.isLightColor(color)
                )
            }
        }
    }

    // calledByJS
    private fun close() {
        // Embedded pages ignore close requests, so neither goBack at the end of history nor the
        // /closeWeb message closes an embedded dialog.
        if (!config!!.embed) {
            dismiss()
        }
    }

    /**
     * Performs a GET or POST for the page and reports to the JS function named by callback with an
     * object such as {"code":0,"data":...} on success or {"code":code,"msg":...} on failure. A
     * missing url returns silently, and a method other than get or post, compared
     * case-insensitively, does nothing.
     */
    private fun dealNetRequest(router: Uri) {
        val extras = router.decodeQueryParameter("extras")
        val method = router.decodeQueryParameter("method")
        val callback = router.decodeQueryParameter("callback")
        val url = router.decodeQueryParameter("url")
        if (url.isNullOrEmpty()) {
            return
        }
        when (method?.lowercase()) {
            "get" -> {
                routeHttp({ commonService.commonGet(url) }, {
                    val successMap: MutableMap<String, Any> = HashMap()
                    successMap["code"] = 0
                    // A null response body is sent to the page as an empty string, so the map
                    // never holds null.
                    successMap["data"] = it ?: ""
                    executeJs("$callback(${successMap.toJson()})")
                }, { code, errorMsg ->
                    val errorMap: MutableMap<String, Any> = HashMap()
                    errorMap["code"] = code
                    // An empty error message is replaced with a fixed fallback text, so the page
                    // receives a non-empty msg.
                    errorMap["msg"] = if (errorMsg.isEmpty()) "网络错误" else errorMsg
                    executeJs("$callback(${errorMap.toJson()})")
                }, false)
            }
            "post" -> {
                // extras is parsed as the JSON request body; a parse failure sends the POST with a
                // null body instead of aborting.
                val bodyMap: Map<*, *>? = try {
                    fromJson(extras, Map::class.java)
                } catch (e: Exception) {
                    null
                }
                routeHttp({ commonService.commonPost(url, bodyMap as Map<String, Any>?) }, {
                    val successMap: MutableMap<String, Any> = HashMap()
                    successMap["code"] = 0
                    successMap["data"] = it ?: ""
                    executeJs("$callback(${successMap.toJson()})")
                }, { code, errorMsg ->
                    val errorMap: MutableMap<String, Any> = HashMap()
                    errorMap["code"] = code
                    errorMap["msg"] = if (errorMsg.isEmpty()) "网络错误" else errorMsg
                    executeJs("$callback(${errorMap.toJson()})")
                }, false)
            }
        }

    }

    /**
     * Maps the page's platform codes "1" to "5" onto ShareType; any other or missing code means
     * copying the share URL to the clipboard. For a platform, shareInfo.type 1 shares a web link
     * and 2 a large picture; other types or a null shareInfo share nothing.
     */
    private fun doShare(platform: String?, shareInfo: ShareWebInfo?) {
        val shareType = when (platform) {
            "1" -> ShareType.QQ
            "2" -> ShareType.WECHAT
            "3" -> ShareType.QZone
            "4" -> ShareType.WECHAT_CIRCLE
            "5" -> ShareType.WEIBO
            else -> ShareType.COPY
        }
        if (shareType == ShareType.COPY) {
            // With no share info an empty string is copied, and the toast reports whatever the
            // clipboard helper returned.
            if (clipboardCopy(activity, shareInfo?.shareUrl ?: "")) {
                ToastUtils.showToast("链接复制成功")
            } else {
                ToastUtils.showToast("复制内容出错,请稍后重试")
            }
            return
        }
        when (shareInfo?.type) {
            1 -> thirdShare.shareWeb(shareType, shareInfo, {
                ToastUtils.showToast("分享成功")
            })
            2 -> thirdShare.shareBigPic(shareType, shareInfo, {
                ToastUtils.showToast("分享成功")
            })
        }

    }


    /**
     * Posts to the root view so the script runs on the main thread; mView must be non-null, which
     * holds once onCreateView has run, and the bridge does nothing until initSetting creates it.
     * The optional callback receives the script's result as a JSON-encoded string.
     */
    private fun executeJs(jsMethod: String, callback: ValueCallback<String>? = null) {
        if (TextUtils.isEmpty(jsMethod)) {
            return
        }
        mView!!.post {
            mWebViewJsListener?.executeJs(jsMethod, callback)
        }
    }

    /**
     * Steps back through the web view's history first and closes the dialog only when there is
     * nothing left to go back to.
     */
    private fun goBack() {
        mContext!!.runOnUiThread {
            if (webView.canGoBack()) {
                webView.goBack() // 返回前一个页面
            } else {
                close()
            }
        }
    }


    /**
     * Order matters: config must exist before the lazy web client and view setup read it, AgentWeb
     * must be built before initView and initSetting touch webView, and the URL is loaded last.
     */
    @CallSuper
    private fun init() {
        initConfig()
        initAgentWeb()
        initView()
        initSetting()
        startUrl()
    }

    /**
     * Builds AgentWeb at most once and only while the host activity is valid; the result tells
     * whether it exists afterwards.
     */
    private fun initAgentWeb(): Boolean {
        if (activity.isValid) {
            if (!this::mAgentWeb.isInitialized) {
                var contentView = mView?.findViewById<ViewGroup>(R.id.fl_content)!!
                mAgentWeb = buildAgentWeb(contentView).apply {
                    // The default user agent gets an app tag and the version name appended, ending
                    // for example in _1.2.3_ for version name 1.2.3.
                    this.agentWebSettings?.webSettings?.let { settings ->
                        settings.userAgentString =
                            "${settings.userAgentString} MoodTalker_Android_${ContextUtil.getVersionName()}_"
                    }
                }
            }
        }
        return this::mAgentWeb.isInitialized
    }

    private fun initConfig() {
        val bundle = arguments
        // Null arguments leave config null, after which the later !! accesses throw.
        config = bundle?.getParcelable(KEY_CONFIG)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSetting() {
        // The JS bridge wraps the already-built web view and the shared web client.
        mWebViewJsListener = WebViewJsImpl(this, mContext, webClient, webView)
        if (onWebViewLoadingCacheListener != null) {
            webClient.setOnWebViewLoading(onWebViewLoadingCacheListener!!)
        }
        webClient.setOnWebViewLoading(object : OnWebViewLoading() {
            override fun onFinish() {
                super.onFinish()
                // When a page finishes loading while the dialog is visible and resumed, the right
                // fragment is shown or hidden to match config.showShare, which /shareAction may
                // have changed; commitAllowingStateLoss avoids an exception if state was already
                // saved.
                if (mRightFragment != null && isVisible && isResumed) {
                    if (!TextUtils.isEmpty(config!!.customRightViewClassName)) {
                        if (config!!.showShare) {
                            childFragmentManager.beginTransaction()
                                .show(mRightFragment!!)
                                .commitAllowingStateLoss()
                        } else {
                            childFragmentManager.beginTransaction()
                                .hide(mRightFragment!!)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }

            override fun onError() {
            }
        })
    }

    /**
     * Applies config to the dialog and can run again through reload: status-bar setup when
     * fullScreen is 1, a tint when statusBarColor is non-zero, background, title bar and title
     * text, back-key handling, the right fragment and the window size.
     */
    private fun initView() {
        config?.apply {
            if (fullScreen == 1) {
                dialog?.apply {
                    window?.apply {
                        configStatusBar()
                    }
                }
            }
            if (statusBarColor != 0) {
                changeStatusBarColor(statusBarColor)
            }
        }

        mView?.setBackgroundResource(config?.backgroundResource ?: 0)
        val titleBar = mView?.findViewById<View>(R.id.qf_base_rl_title_bar)
        // A hidden title bar is GONE, so it takes no layout space and no longer fits system
        // windows.
        if (config != null && config!!.showTitleBar) {
            titleBar?.fitsSystemWindows = true
            titleBar?.visibility = View.VISIBLE
        } else {
            titleBar?.fitsSystemWindows = false
            titleBar?.visibility = View.GONE
        }
        val iv_close = mView!!.findViewById<ImageView>(R.id.iv_close)
        iv_close.setOnClickListener(this)

        mTitleView = mView!!.findViewById<TextView>(R.id.tv_title)!!
        if (!TextUtils.isEmpty(config!!.title)) {
            mTitleView!!.text = config!!.title
        }

        // A transparent web view background lets the configured dialog background show through.
        webView.setBackgroundColor(0)

        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Consumes every back-key event but acts only on the ACTION_UP with no repeats, so
                // one press triggers one goBack.
                return if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                        goBack()
                    }
                    true
                } else {
                    false
                }
            }
        })
        /**
         * 右边的视图
         */
        if (config!!.showTitleBar && !TextUtils.isEmpty(config!!.customRightViewClassName)) {
            // On the first call the fragment is added hidden and waits for onFinish or
            // /shareAction to reveal it; on later calls, for example through reload, a new
            // instance replaces it without being hidden. Reflection and cast failures are caught
            // and printed.
            try {
                //创建Fragment
                if (null == mRightFragment) {
                    mRightFragment =
                        Class.forName(config!!.customRightViewClassName).newInstance() as Fragment
                    childFragmentManager.beginTransaction()
                        .replace(R.id.qf_base_fl_right_fragment, mRightFragment!!)
                        .hide(mRightFragment!!)
                        .commit()
                } else {
                    mRightFragment =
                        Class.forName(config!!.customRightViewClassName).newInstance() as Fragment
                     childFragmentManager.beginTransaction()
                        .replace(R.id.qf_base_fl_right_fragment, mRightFragment!!)
                        .commit()
                }
                if (config!!.customClassArguments != null) {
                    mRightFragment!!.arguments = config!!.customClassArguments
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (mRightFragment != null && TextUtils.isEmpty(config!!.customRightViewClassName) && isResumed) {
             childFragmentManager.beginTransaction()
                .hide(mRightFragment!!)
                .commit()
        }
        //如果距离大于0，则设置Dialog的距离
        if (config!!.distance > 0) {
            dialog?.let { d ->
                d.setCanceledOnTouchOutside(true)
                d.window?.let { w ->
                    w.setBackgroundDrawable(ColorDrawable(0))
                    w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    when (config!!.gravity) {
                        Gravity.START, Gravity.END -> w.setLayout(
                            config!!.distance,
                            -1
                        )
                        Gravity.TOP -> w.setLayout(-1, config!!.distance)
                        Gravity.BOTTOM -> w.setLayout(-1, config!!.distance)
                    }
                }
            }
        }
    }

    /**
     * Empty URLs are ignored. The load is posted to the root view, and additional headers are sent
     * only when the config holds a non-empty header map.
     */
    private fun loadUrl(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        synCookies(
            context, url,
            config!!.cookies
        )
        mView!!.post {
            if (config?.additionalHttpHeaders.isNullOrEmpty()) {
                mAgentWeb.urlLoader.loadUrl(url)
            }else {
                mAgentWeb.urlLoader.loadUrl(url, config!!.additionalHttpHeaders)
            }
        }
    }

    // 处理 moodtalker 协议的 JS 消息，返回是否已拦截
    internal fun parseJsAlert(message: String?): Boolean {
        // Any message with this scheme counts as handled even when its path is unknown or missing;
        // host jsBridge dispatches on the path parameter, while every other host of the scheme
        // goes to JsRouter.
        val routerUri = message.orEmpty().parseEncodeQueryUri()
        return if (routerUri.scheme == "moodtalker") {// 协议相同
            if (routerUri.host == "jsBridge") {// 关键字相同，拦截这消息
                val router = routerUri.decodeQueryParameter("path")
                if (router != null) {
                    when (router) {
                        "/closeWeb" -> {
                            // Closing waits 360 ms and then runs close on the main dispatcher; the
                            // coroutine belongs to the fragment's lifecycle scope, so it is
                            // cancelled if the fragment is destroyed first.
                            lifecycleScope.launch {
                                delay(360)
                                withContext(Dispatchers.Main){
                                    this@MdrWebViewDialog.close()
                                }
                            }
                        }
                        "/shareAction" -> {
                            // A missing or unparsable show parameter defaults to false, which
                            // hides the right fragment.
                            config!!.showShare =
                                routerUri.getBooleanQueryParameter("show", false)
                            if (mRightFragment != null) {
                                if (config!!.showShare) {
                                     childFragmentManager.beginTransaction()
                                        .show(mRightFragment!!)
                                        .commitAllowingStateLoss()
                                } else {
                                     childFragmentManager.beginTransaction()
                                        .hide(mRightFragment!!)
                                        .commitAllowingStateLoss()
                                }
                            }
                            val info = routerUri.decodeQueryParameter("info")
                            // The stored payload is replaced even when info is missing, and
                            // reQueryShareInfo then asks the page for the picture bytes.
                            shareInfo = fromJson(info, ShareWebInfo::class.java)
                            reQueryShareInfo(routerUri)
                        }
                        "/do_share" -> {
                            val platform = routerUri.decodeQueryParameter("platform")
                            val info = routerUri.decodeQueryParameter("info")
                            // Info sent with this message takes precedence; the payload stored by
                            // /shareAction is the fallback.
                            doShare(platform, fromJson(info, ShareWebInfo::class.java) ?: shareInfo)
                        }
                        "/cache/get" -> {
                            // Storage scope by type: 1 is a sticky user value, 2 an app value,
                            // anything else a plain user value. Keys pass through
                            // KeyWebApp.convertKey on both get and save, so the same page key
                            // reaches the same stored entry.
                            val type = routerUri.decodeQueryParameter("type").safeInt()
                            val key = routerUri.decodeQueryParameter("key") ?: ""
                            val data = when (type) {
                                1 -> stickyUserValue(KeyWebApp.convertKey(key), String::class.java)
                                2 -> appValue(KeyWebApp.convertKey(key), String::class.java)
                                else -> userValue(KeyWebApp.convertKey(key), String::class.java)
                            }
                            val callback = routerUri.decodeQueryParameter("callback")
                            // The stored string is inserted into the script unquoted, so the page
                            // receives it as a JavaScript expression; a missing value produces
                            // callback(null).
                            executeJs("$callback($data)")
                        }
                        "/cache/save" -> {
                            val type = routerUri.decodeQueryParameter("type").safeInt()
                            val key = routerUri.decodeQueryParameter("key") ?: ""
                            val data = routerUri.decodeQueryParameter("data")
                            when (type) {
                                1 -> saveStickyUserValue(KeyWebApp.convertKey(key), data)
                                2 -> saveAppValue(KeyWebApp.convertKey(key), data)
                                else -> saveUserValue(KeyWebApp.convertKey(key), data)
                            }
                        }
                        "/bizstat" -> {
                            val code = routerUri.decodeQueryParameter("code")
                            val extras = routerUri.decodeQueryParameter("extras") ?: ""
                            // extras must be a JSON object; invalid JSON drops the extras but
                            // still records the event when code is present.
                            val extrasJson = try {
                                getCompatJson().fromJson(extras, HashMap::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            if (!code.isNullOrEmpty()) {
                                event(code) {
                                    if (!extrasJson.isNullOrEmpty()) {
                                        // Every key and value is converted with toString before
                                        // being attached to the event.
                                        extrasJson.forEach { (k, v) -> put(k.toString(), v.toString()) }
                                    }
                                }
                            }
                        }
                        "/userInfo" -> {
                            executeJs(
                                "${routerUri.decodeQueryParameter("callback")}(${getUserInfo().toJson()})"
                            )
                        }
                        "/saveImage" -> {
                            queryImage(routerUri)
                        }
                        "/colorStatusBar" -> {
                            // A missing or unparsable colour gives 0, which leaves the status bar
                            // unchanged.
                            val color = routerUri.decodeQueryParameter("color").safeColor(0)
                            if (color != 0) {
                                changeStatusBarColor(color)
                            }
                        }
                        "/backpressBlock" -> {
                            val type = routerUri.decodeQueryParameter("type").safeInt()
                            // Type 1 enables the back-press confirmation with title, description
                            // and button texts from info, forcing type to 1 after parsing;
                            // unparsable info leaves backPressConf null, so nothing is blocked.
                            // Any other type removes the block.
                            if (type == 1) {
                                val info = routerUri.decodeQueryParameter("info")
                                backPressConf = try {
                                    getCompatJson().fromJson(info, BackPressConf::class.java)
                                } catch (e: Exception) {
                                    null
                                }?.apply {
                                    this.type = 1
                                }
                            } else {
                                backPressConf = null
                            }
                        }
                        "/network" -> {
                            dealNetRequest(routerUri)
                        }
                        "/statusBarHeight" -> {
                            val callback = routerUri.decodeQueryParameter("callback")
                            // Reports 0 unless the dialog is full screen and attached. Otherwise
                            // the pixel height shared through StatusListenerVM is divided by the
                            // screen density, e.g. 72 px at density 3.0 gives 24.0; a missing
                            // value gives 0.0.
                            if (config?.fullScreen != 1 || !isAdded) {
                                executeJs("$callback(0)")
                            } else {
                                val viewModel = rootActivity.getViewModel(StatusListenerVM::class.java)
                                val statusHeight = viewModel.statusHeight.value
                                val statusDp = (statusHeight ?: 0) / resources.displayMetrics.density
                                executeJs("$callback(${statusDp})")
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                JsRouter.parseRouter(requireActivity(), routerUri)
            }
            true
        } else {
            false
        }
    }

    /**
     * Without storage permission the page gets callback(2,'PermissionError'). Otherwise the page
     * function named by method is called with key and must return a data URL; the decoded bitmap
     * is saved to the album under a millisecond timestamp name, then callback(0,key) is sent, or
     * callback(2,message) on failure.
     */
    private fun queryImage(router: Uri) {
        val key = router.decodeQueryParameter("key")
        val method = router.decodeQueryParameter("method")
        val callback = router.decodeQueryParameter("callback")
        if (!PermissionUtils.checkExternalStoragePermission(this)) {
            executeJs("$callback(2,'PermissionError')")
            return
        }
        executeJs("$method($key)") {
            if (it.isNullOrEmpty()) {
                ToastUtils.showToast("生成长图失败")
            } else {
                try {
                    // The script result arrives JSON-quoted, e.g. the data URL
                    // "data:image/png;base64,AAAA" wrapped in an extra pair of double quotes;
                    // substring drops them and split keeps the part after the comma, so only the
                    // Base64 payload is decoded.
                    val base64 = it.substring(1, it.length - 1)
                    val encodeByte = Base64.decode(base64.split(",")[1], Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
                    bitmap.saveToAlbum(
                        context = context ?: getApp(),
                        fileName = System.currentTimeMillis().toString() + ".jpg"
                    )
                    executeJs("$callback(0," + key + ")")
                } catch (e: Exception) {
                    AppLogger.tag("").d("Base64转换失败")
                    if (isFileLoggingEnabled()) {
                        getFileLogger()?.writeLog("Base64转换失败")
                    }
                    executeJs("$callback(2," + e.message + ")")
                }
            }
        }
    }

    /**
     * Runs only when the share payload names a picKey: the page function named by callback is
     * called with that key, and its data-URL result is decoded as in queryImage, with the bytes
     * stored in shareInfo.picFile for shareWebShareDialog. Decoding errors are logged and leave
     * picFile unchanged.
     */
    private fun reQueryShareInfo(router: Uri) {
        if (!shareInfo?.picKey.isNullOrEmpty()) {
            val callback = router.decodeQueryParameter("callback")
            executeJs("$callback(${shareInfo?.picKey ?: ""})") {
                if (it.isNullOrEmpty()) {
                    ToastUtils.showToast("生成长图失败")
                } else {
                    try {
                        val base64 = it.substring(1, it.length - 1)
                        val encodeByte = Base64.decode(base64.split(",")[1], Base64.DEFAULT)
                        shareInfo?.picFile = encodeByte
                    } catch (e: Exception) {
                        AppLogger.tag("").d("Base64转换失败")
                        if (isFileLoggingEnabled()) {
                            getFileLogger()?.writeLog("Base64转换失败")
                        }
                    }
                }
            }
        }

    }

    /**
     * Appends the output of encodeParameters to the configured URL, joined with & when a '?'
     * appears after the first character and with ? otherwise; e.g. /p?a=1 gets & and /p gets ?.
     * Without params the URL loads unchanged.
     */
    private fun startUrl() {
        if (config!!.params != null && config!!.params!!.isNotEmpty()) {
            val url =
                if (config!!.url.indexOf('?') > 0) {
                    config!!.url + "&" + encodeParameters(
                        config!!.params,
                        "utf-8"
                    )
                } else {
                    config!!.url + "?" + encodeParameters(
                        config!!.params,
                        "utf-8"
                    )
                }
            loadUrl(url)
        } else {
            loadUrl(config!!.url)
        }
    }

    /**
     * Must be set before onCreate runs for the listener to hear onShow or onActivityInvalid.
     */
    fun setStatusListener(statusListener: OnStatusListener?) {
        mOnStatusListener = statusListener
    }

    /**
     * Reapplies config to the existing views, including a new right fragment, without reloading
     * the page; ignored when the fragment is not attached.
     */
    fun reload() {
        if (isAdded) {
            initView()
        }
    }

    /**
     * With back-press blocking active, a confirmation dialog is shown instead; its right button
     * clears the block and calls dismiss again, which then takes the normal path. Otherwise a
     * listener can veto by returning true from onDismiss, and RuntimeExceptions from dismissing
     * are printed rather than thrown.
     */
    override fun dismiss() {
        if (backPressConf != null && backPressConf!!.type == 1) {
            ConfirmDialog(
                requireActivity(),
                backPressConf?.title,
                backPressConf?.desc,
                backPressConf?.leftStr,
                backPressConf?.rightStr,
                true,
                onClickRight = {
                    backPressConf?.type = 0
                    dismiss()
                }).apply {
                show()
            }
        } else {
            if (!isAdded) {
                return
            }
            try {
                if (mOnStatusListener == null || !mOnStatusListener!!.onDismiss()) {
                    safeDismiss()
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Requires stored share info and an attached activity. The share dialog comes from an ARouter
     * provider; picture bytes travel in a separate share_image entry and are stripped from the
     * parcelled copy, and the title falls back to a default text.
     */
    fun shareWebShareDialog() {
        if (shareInfo == null) return
        val activity = activity ?: return
        val provider = ARouter.getInstance().build("/vip/shareDialog").navigation()
        if (provider == null) {
            Log.e("aRoute", "route not found: /vip/shareDialog, target=" + DialogFragmentProvider::class.java.name)
        }
        val factory = (provider as DialogFragmentProvider?)!!
        val fragment = factory.create(this) {
            putParcelable("share_info", shareInfo?.copy(picFile = null))
            putString("share_title", shareInfo?.popTitle ?: "分享给朋友吧")
            if (shareInfo?.picFile != null) {
                putByteArray("share_image", shareInfo?.picFile)
            }
        }
        (fragment as BaseDialogFragment).show(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The same custom style is also passed to setStyle in onCreate.
        return Dialog(requireContext(), R.style.mdr_webapp_CustomWebDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mdr_webapp_CustomWebDialog)
        // When a status listener is set and the host activity is already finishing, the listener
        // is told and the dialog dismisses itself instead of showing.
        if (mOnStatusListener != null) {
            if (mContext != null && mContext!!.isFinishing) {
                mOnStatusListener?.let {
                    it.onActivityInvalid()
                }
                dismiss()
                return
            }
            mOnStatusListener?.let {
                it.onShow()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All setup happens during view creation because init needs mView for its view lookups and
        // executeJs needs it for posting.
        mView = inflater.inflate(R.layout.mdr_webapp_fragment_webview, container, false)
        init()
        return mView
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_close) {
            dismiss()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a FragmentActivity, otherwise this cast throws.
        mContext = context as FragmentActivity
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onResume() {
        // The lateinit check keeps the lifecycle forwards from throwing when AgentWeb was never
        // built, for instance because the activity was invalid in initAgentWeb.
        if (this::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle?.onResume()
        }
        super.onResume()
    }

    override fun onPause() {
        if (this::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle?.onPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (this::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle?.onDestroy()
        }
        super.onDestroy()
        // The listener's onDismiss runs on destruction as well; its return value is ignored here.
        mOnStatusListener?.onDismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // With autoClose set, any configuration change delivered to the fragment closes the
        // dialog.
        config?.apply {
            if (autoClose) {
                dismiss()
            }
        }
    }

    /**
     * Returning true from onDismiss makes dismiss skip closing and leaves it to the listener.
     * onShow is not open, so subclasses cannot override it.
     */
    abstract class OnStatusListener {
        fun onShow() {}
        open fun onDismiss(): Boolean {
            return false
        }

        open fun onActivityInvalid() {}
    }

    override val rootActivity: FragmentActivity
        get() = requireActivity()

    /**
     * The cast to Fragment selects the cookielib extension function, because Fragment has no
     * member of that name, instead of recursing into this override.
     */
    override fun <T : ViewModel> getViewModel(clazz: Class<T>): T = (this as Fragment).getViewModel(clazz)

    /**
     * A parent fragment that is a ViewElement comes first, then the activity; otherwise there is
     * no parent element.
     */
    override fun getParentElement(): ViewElement? {
        return if (parentFragment is ViewElement) {
            requireParentFragment() as ViewElement
        } else if (activity is ViewElement) {
            activity as ViewElement
        } else null
    }
}
