package com.quanetia.xindao.route.path

/**
 * All routes here share the "/zalmefen" prefix, which ARouter takes as their group.
 */
object APathZalmefen {
    private const val path = "/zalmefen"
    //星语详情
    const val starDetail = "$path/starDetail"
    /*上传新的心愿牌*/
    const val newMindCardDetail = "$path/newMindCardDetail"
    /*上传新的星语*/
    const val newStarTalkDetail = "$path/newStarTalkDetail"
    //去游戏化占星
    const val gameRMind = "$path/gameRMind"
    //星语自助
    const val gameStarTalk = "$path/gameStarTalk"
}
