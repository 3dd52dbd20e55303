/*
 * Bundles an app config and a user config, either of which may be null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class HomeInitInfoBean(val config: AppConfigBean?, val userConfig: UserConfigBean?)
