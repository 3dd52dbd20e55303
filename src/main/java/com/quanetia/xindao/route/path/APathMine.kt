/*
 * Holds the '/mine' route paths for the entry, about, collection, settings, preferences, emergency
 * contact, refer, security and teenager check pages, all in one route group.
 */
package com.quanetia.xindao.route.path

object APathMine {
    private const val path = "/mine"

    // 我的入口
    const val entry = "$path/entry"

    // 关于我们
    const val about = "$path/about"

    // 收藏
    const val collect = "$path/collect"

    // 新版设置
    const val account = "$path/account"

    //通用偏好
    const val accountSetting = "$path/accountSetting"

    //紧急联系人
    const val emergencyContact = "$path/emergencyContact"

    //转介绍返站页面
    const val refer = "$path/refer"

    //安全中心
    const val security = "$path/security"

    //用户身份-强提醒验证
    const val teenager = "$path/teenager"

}
