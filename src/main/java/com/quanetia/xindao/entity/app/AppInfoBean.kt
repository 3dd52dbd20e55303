/*
 * Holds app release details, mostly nullable strings, and decides from its two numeric fields
 * whether an update is offered and whether it is forced.
 */
package com.quanetia.xindao.entity.app

data class AppInfoBean(
    var appName: String? = null,
    var appVersion: String? = null,  //版本名称
    var createdAt: String? = null,
    var description: String? = null,  //更新描述
    var downloadPath: String? = null,
    var fullPath: String? = null,
    var id: String? = null,
    var size: String? = null,   //更新包大小
    var upgradeFlag: Int? = null,   //1 强制更新
    var versionCode: Int = -1  //版本号
) {

    /**
     * True only when upgradeFlag is exactly 1; null, 0 or 2 give false. An unset versionCode stays
     * -1, so isNeedUpgrade returns false.
     */
    fun isForceUpgrade() = upgradeFlag!=null && upgradeFlag==1

    //版本号大于94才提示更新
    fun isNeedUpgrade() = versionCode > 94
}
