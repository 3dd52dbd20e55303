/*
 * Holds one SharedPreferences file name, deprecated in favour of KeyConst.
 */
package com.quanetia.constants

@Deprecated("Use com.quanetia.xindao.route.key.KeyConst")
object SpConstants {
    const val APP_SPFILE = "mdr_app_info"
}
