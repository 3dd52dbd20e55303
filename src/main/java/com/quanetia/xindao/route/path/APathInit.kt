/*
 * Lists the ARouter paths of the module init entries. Each has its own first segment, including
 * the feedback one under '/business_feedback'.
 */
package com.quanetia.xindao.route.path

object APathInit {
    const val Net = "/feature_net/init"
    const val Push = "/feature_push/init"
    const val General = "/feature_general/init"
    const val Statistics = "/feature_statistics/init"

    //反馈模块初始化
    const val Feedback = "/business_feedback/init"

    //注入Device额外信息
    const val Device = "/feature_device/init"

    const val Share = "/feature_share/init"

    const val ExtraObserve = "/feature_observe/init"

}
