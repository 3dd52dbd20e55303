package com.quanetia.xindao.route.path

/**
 * 初始化 provider
 */
val InitProviderList = arrayOf(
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
    APathStatistics.init,
    APathUploadLog.init,
    APathVip.init,
    "/bratatro/init",
    "/bgmusic/init",
    "/moment/init"
)
