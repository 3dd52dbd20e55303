package com.quanetia.xindao.entity.egg

import androidx.annotation.Keep

@Keep
data class HealingSkinActionBean(
    val id: Int?, //动作id,
    val skinId: Int?, // 蛋皮id,
    val ruleId: Int?, // 规则id,
    val previewUrl: String?, // 预览地址,
    val fileUrl: String?, // 文件地址,
    val version: Int?, // 版本,
    val sceneCode: String?, // 场景code,
    val actionCode: String?, // 动作code,
    val stateCode: String?, // 状态code,
    val actionType: String?, // 动作类型,
    val assetType: String?, // 资源类型,
)
