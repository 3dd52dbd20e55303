/*
 * A debug screen that switches the app's API environment between test, release, a preset host and
 * a custom URL, and shows the push device token. Clicks write the global isNetDebug flag and the
 * injected custom-URL store, then post to a local store whose observer relabels the environment
 * and re-reads the base URL.
 */
package com.quanetia.xindao.debug

import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.xindao.debug.databinding.MdrDebugActivityBinding
import com.quanetia.xindao.feature.base.ui.act.BaseVBindingAct
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.isNetDebug
import com.quanetia.xindao.route.util.umengDeviceToken
import org.kodein.di.instance

@Route(path = "/debug/main")
class DebugActivity : BaseVBindingAct<MdrDebugActivityBinding>() {

    /**
     * Seeded once from the global flag. Only the click handlers below post to it, which re-runs
     * the label observer.
     */
    private val netDebugStore = Store(isNetDebug)

    private val customHttp: Store<String> by appKodein.instance(tag = "http_custom_url")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(umengDeviceToken) {
            binding.deviceToken.setText(it)
        }

        observe(netDebugStore) {
            // A non-empty custom URL takes precedence over the debug flag when picking the label.
            binding.api.text = if (!customHttp.value.isNullOrEmpty()) {
                "api环境：自定义"
            } else if (it) {
                "api环境：测试"
            } else {
                "api环境：正式"
            }
            // Looked up inside the observer, so each emission reads the base URL again rather than
            // using a value fixed at creation.
            val baseUrl: String by instance(tag = "http_base_url")
            binding.url.text = baseUrl
        }
        binding.setDebug.setOnClickListener {
            isNetDebug = true
            customHttp.postValue("")
            netDebugStore.postValue(true)
        }
        binding.setRelease.setOnClickListener {
            isNetDebug = false
            customHttp.postValue("")
            netDebugStore.postValue(false)
        }

        binding.setGapi.setOnClickListener {
            isNetDebug = true
            customHttp.postValue("https://gapi.app-host.example/api/")

            netDebugStore.postValue(true)
        }

        // Unlike the other buttons, this one sets the label and URL directly and never posts to
        // netDebugStore, so the observer does not run.
        binding.btnCustom.setOnClickListener {
            binding.api.text = "api环境：自定义"
            isNetDebug = binding.checkDebug.isChecked
            val text = binding.etCustom.text.trim().toString()
            binding.url.text = text
            customHttp.postValue(text)
        }

        binding.etCustom.setText(
            if (customHttp.value.isNullOrEmpty()) "https://test.app-host.example/api/" else customHttp.value
        )
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrDebugActivityBinding {
        return MdrDebugActivityBinding.inflate(layoutInflater, parentView, parentView != null)
    }
}
