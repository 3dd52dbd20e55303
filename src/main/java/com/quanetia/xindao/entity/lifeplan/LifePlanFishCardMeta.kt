package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * @ClassName LifePlanFishCardMeta
 * @Description 钓鱼卡
 */
@Keep
data class LifePlanFishCardMeta(
    var cardCount: Int = 0,
    var fishingCardList: List<LifePlanFishCardBean> = emptyList()
)
