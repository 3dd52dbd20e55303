package com.quanetia.xindao.route.path

/**
 * Each entry is an ARouter path to a module init provider; BrataTroPath.initPath is included so
 * this list and that module's route share one constant.
 */
private val initProviderPaths = arrayOf(
    "/feature_general/init",
    "/feature_statistics/init",
    "/feature_net/init",
    "/feature_push/init",
    "/feature_share/init",
    "/business_feedback/init",
    "/feature_observe/init",
    "/feature_device/init",
    "/picture_view/init",
    "/imsg/init",
    "/statistics/init",
    "/UploadLog/init",
    "/vip/init",
    BrataTroPath.initPath,
    "/bgmusic/init",
    "/chat/init",
    "/travel/init",
    "/world/init",
    "/moment/init"
)

/**
 * 各模块初始化入口的路由路径列表
 */
fun getInitProviderPaths() = initProviderPaths
