package com.quanetia.xindao.entity.recharge

/**
 * sku 商品的类型定义
 */
object SkuMultiItemType {
    /** 普通商品 */
    const val SKU_TYPE_NORMAL = -100

    /** 中等商品 */
    const val SKU_TYPE_MEDIUM = -150

    /** 特别商品 */
    const val SKU_TYPE_SPECIAL = -200
}
