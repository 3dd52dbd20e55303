/*
 * Names app-wide flags as fixed string keys.
 */
package com.quanetia.xindao.route.key

object KeyApp {

    /**
     * This prefix is joined to all three keys here, e.g. firstInstall is "app@firstInstall";
     * changing it renames every key.
     */
    private const val PRE = "app@"

    /**
     * 本地首次安装
     */
    const val firstInstall = "${PRE}firstInstall"

    /**
     * 开机通知栏弹出
     */
    const val notifyToday = "${PRE}notifyToday"

    /**
     * 设备信息上传成功
     */
    const val uploadedDeviceInfo = "${PRE}uploadedDeviceInfo"
}
