/*
 * Holds one optional OfflineMessageBean, null by default and reassignable after construction.
 */
package com.quanetia.xindao.entity

data class WrapOfflineMessageBean(
    var entity: OfflineMessageBean? = null
)
