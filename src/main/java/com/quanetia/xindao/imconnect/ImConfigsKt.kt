package com.quanetia.xindao.imconnect

import com.quanetia.cookielib.AppConstants
import n5.ImConfig
import n5.ImConfigManager

/**
 * Returns the shared IM config manager after pointing its config's data
 * directory at the app's files dir. A default config is created when none
 * has been set yet.
 */
val imConfigs: ImConfigManager
    get() {
        // Each read re-applies the config, so the data dir always tracks the current files dir
        // even if a config was set earlier without one.
        val config = imConfig.currentConfig() ?: ImConfig()
        config.setDataDir(AppConstants.application().filesDir.path)
        imConfig.applyConfig(config)
        return imConfig
    }
