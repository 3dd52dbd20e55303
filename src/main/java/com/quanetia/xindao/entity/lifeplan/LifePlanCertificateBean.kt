package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * 人生计划成就证书
 *
 * @param planName 计划名字
 * @param completionContext 完成情况
 * @param planImg 成就证书图片
 * @param completionTime 完成时间
 * @param wallInfoList 成就墙对象
 */
@Keep
data class LifePlanCertificateBean(
    var planName: String? = null,
    var dayTotal: Int? = null,
    var completionRate: Int? = null,
    var todolistCompleteTotal: Int? = null,
    var healTotal: Int? = null,
    var completionContext: String? = null,
    var planImg: String? = null,
    var completionTime: Long? = null,
    var wallInfoList: List<LifePlanCertificateWallInfoBean>? = null
)
