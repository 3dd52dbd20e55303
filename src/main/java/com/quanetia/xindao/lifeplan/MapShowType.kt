package com.quanetia.xindao.lifeplan

/**
 *包含意义：
 * 1.类型-预览起航触发的预览类型,开启旅途的
 * 2.类型-旅途中的地图
 * 3.旅途日记，指开启旅途中的每段旅途日志
 */
enum class MapShowType {
    /**
     * The values follow items 1 to 3 of the comment above, in order.
     */
    PREVIEW, GOING, RECORD
}
