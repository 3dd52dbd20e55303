/*
 * Holds one egg skin's images, skill, price and status values as a keep-annotated data class in
 * which every property is a nullable var defaulting to null, so an instance can be built with no
 * arguments and filled in later.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep

@Keep
data class EggSkinDataEntity(
        var id: Int? = null,
        var eggId: Int? = null,
        var name: String? = null,
        var icon: String? = null,
        var productImage: String? = null,
        var homeIcon: String? = null,
        var status: Int? = null,
        var sorted: Int? = null,
        var defaultSkin: Int? = null,
        var skillIcon: String? = null,
        var skillName: String? = null,
        var isNewYear: Int? = null,
        var price: Int? = null,
        var skinType: String? = null,
        var isNew: Int? = null,
        var isLimited: Int? = null,
        var hasStory: Int? = null,
        var storyImage: String? = null,
        var isBought: Int? = null,
        var wear: Int? = null,
        var isRead: Int? = null,
        var discountPrice: Int? = null,
        var storybookList: List<StoryBookEntity>? = null,
)
