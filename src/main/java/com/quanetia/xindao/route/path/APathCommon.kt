/*
 * Holds the ARouter path '/common/serialization' for the serialization module.
 */
package com.quanetia.xindao.route.path

object APathCommon {

    private const val path = "/common"

    //序列化模块
    const val serialization = "$path/serialization"
}
