/*
 * Holds one file-name constant, appSp, for app-wide stored info.
 */
package com.quanetia.sp

object SpFileName {

    const val appSp = "mdr_app_info"
}
