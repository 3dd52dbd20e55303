/*
 * Opens web pages either in a dialog over the calling FragmentActivity or in this activity, which
 * only hosts that same dialog. startWebAction checks the scheme, fills config defaults and prefers
 * the dialog. It starts this activity through the router or for a result when the dialog reports
 * the activity invalid, when the context is not a FragmentActivity, or when justActivity is set.
 * onCreate reads the config back from the intent, shows the dialog and finishes when the dialog is
 * dismissed.
 */
package com.quanetia.xindao.feature.webapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.statusbar.StatusBarUtils
import com.quanetia.util.ActivityCompatHelper
import com.quanetia.util.ColorUtils
import com.quanetia.xindao.feature.webapp.base.WebBaseActivity
import com.quanetia.xindao.route.aRouteWithExtras
import com.umeng.socialize.UMShareAPI

@Route(path = "/feature_webapp/main")
class MdrWebViewActivity : WebBaseActivity() {

    override fun getLayoutId(): Int = R.layout.layout_empty_holder

    companion object {

        @JvmStatic
        fun isUrlValid(url: String?): Boolean {
            if (url.isNullOrEmpty()) {
                return false
            }
            val scheme = Uri.parse(url).scheme
            // Only http, https and file schemes pass; null, empty or scheme-less strings are
            // rejected.
            return scheme == "http" || scheme == "https" || scheme == "file"
        }

        @JvmStatic
        @JvmOverloads
        fun startWebAction(
            context: Context?,
            url: String,
            config: MdrWebViewConfig? = null,
            extras: Bundle? = null
        ) {
            if (!isUrlValid(url)) {
                return
            }
            val configBean = config ?: MdrWebViewConfig()
            if (configBean.params == null) {
                configBean.params = HashMap(3)
            }
            val customRightViewClassName = configBean.customRightViewClassName
            if (customRightViewClassName.isNullOrEmpty()) {
                configBean.customRightViewClassName = MdrWebViewShareFragment::class.java.name
            }

            if ((context is FragmentActivity) && !configBean.justActivity   //优先使用弹窗承载
            ) {
                MdrWebViewDialog.newInstance(url, configBean).apply {
                    setStatusListener(object : MdrWebViewDialog.OnStatusListener() {
                        override fun onActivityInvalid() {
                            super.onActivityInvalid()
                            // Falls back to the activity path with the same config and extras when
                            // the dialog cannot use its activity.
                            runWebOnActivity(context, url, configBean, extras)
                        }
                    })
                }.show(context.supportFragmentManager, MdrWebViewDialog.TAG)
                return
            }

            //不使用弹窗则使用 Activity 加载 H5
            runWebOnActivity(context, url, configBean, extras)
        }

        //加载 H5
        private fun runWebOnActivity(
            context: Context?,
            url: String,
            config: MdrWebViewConfig,
            extras: Bundle?
        ) {
            // The Intent is built from context, or from the application object when context is
            // null.
            val application = context ?: getApp()
            val activity = ActivityCompatHelper.scanForActivity(context)
            config.url = url
            // With a negative requestCode or no activity found from context, the router opens this
            // activity's own path and no result comes back.
            if (config.requestCode < 0 || activity == null) {
                aRouteWithExtras("/feature_webapp/main") {
                    extras?.let { if (!it.isEmpty) this.with(it) }
                    withParcelable("key_config", config)
                }
            } else {
                Intent(application, MdrWebViewActivity::class.java).apply {
                    extras?.let { bundle -> if (!bundle.isEmpty) putExtras(bundle) }
                    putExtra("key_config", config)
                    activity.startActivityForResult(this, config.requestCode)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The class loader must be set before getParcelableExtra so the config Parcelable can be
        // rebuilt.
        intent.setExtrasClassLoader(MdrWebViewConfig::class.java.classLoader)
        val mdrWebViewBean = intent.getParcelableExtra<MdrWebViewConfig>("key_config")
        // Without a config there is nothing to show, so the empty host closes.
        if (mdrWebViewBean == null) {
            finish()
            return
        }
        if (mdrWebViewBean.fullScreen == 1) {
            val color = mdrWebViewBean.statusBarColor
            // With a zero statusBarColor, false is passed; otherwise the flag follows whether the
            // color is light.
            StatusBarUtils.setLightStatusIcons(
                window, if (color != 0) ColorUtils.isLightColor(color) else false
            )
        }
        MdrWebViewDialog.newInstance(mdrWebViewBean.url, mdrWebViewBean)
            .apply {
                // The dialog is the whole UI here. Dismissing it finishes this host activity, and
                // any exception from finish is ignored.
                show(supportFragmentManager, MdrWebViewDialog.TAG)
                setStatusListener(object : MdrWebViewDialog.OnStatusListener() {
                    override fun onDismiss(): Boolean {
                        try {
                            finish()
                        } catch (e: Exception) {
                        }
                        return super.onDismiss()
                    }
                })
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理友盟分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
