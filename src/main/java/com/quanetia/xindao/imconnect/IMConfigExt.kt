/*
 * Makes sure the shared IM configs have a general config, creating one if missing, and points its
 * cache directory at the app's files directory before returning them.
 */
package com.quanetia.xindao.imconnect

import com.quanetia.cookielib.getApp
import com.quanetia.xindao.imconnect.config.GeneralConfig
import com.quanetia.xindao.imconnect.config.IMKitConfigs

fun getImConfigs(): IMKitConfigs {
    IMKit.configs.generalConfig = (IMKit.configs.generalConfig ?: GeneralConfig())
        .apply { appCacheDir = getApp().filesDir.path }
    return IMKit.configs
}
