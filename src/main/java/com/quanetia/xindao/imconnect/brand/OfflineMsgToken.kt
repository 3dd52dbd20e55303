/*
 * Shared mutable push id and token, written by BrandTokenRouter.
 */
package com.quanetia.xindao.imconnect.brand

import kotlin.jvm.JvmField

internal object OfflineMsgToken {

    @JvmField
    var pid = 0L

    @JvmField
    var token = ""
}
