/*
 * Carries one skin's shop data: scalar details plus nested lists of HealingSkinActionBean assets
 * and StoryBookEntity entries, with all properties nullable.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.HealingSkinActionBean

/**
 * assetsList is the only property without a default, so every constructor call must pass it
 * explicitly, even when the value is null.
 */
@Keep
data class SkinDetailEntity(
    var id: Int? = null,
    var name: String? = null,
    var icon: String? = null,
    var price: Int? = null,
    var skinType: String? = null,
    var isNew: Int? = null,
    var isLimited: Int? = null,
    var hasStory: Int? = null,
    var storyImage: String? = null,
    var storyImageWidth: Int? = null,
    var storyImageHeight: Int? = null,
    var isBought: Int? = null,
    var wear: Int? = null,
    var discountPrice: Int? = null,
    
    var assetsList: List<HealingSkinActionBean>?,
    var storybookList: List<StoryBookEntity>? = null,
)
