package com.quanetia.xindao.route.service.http

/**
 * 皮肤动作查询请求参数。
 */
data class QuerySkinActionsRequest(
    val skinIds: List<Int>?,
    val sceneCodes: List<String>?,
    val actionCodes: List<String>? = null,
    val stateCodes: List<String>? = null
)
