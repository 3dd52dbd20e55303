/*
 * Fetches one role story by storyId and publishes it to detailStore. Only the first response sets
 * the start index, so later reloads keep the current position. If storyId is never set, initData
 * loads nothing.
 */
package com.quanetia.moodtalker.moments.story

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.post.RoleStoryDetailBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class RoleStoryVM : BaseViewModel() {

    val detailStore = Store<RoleStoryDetailBean>()

    val indexStore = Store<Int>()

    var storyId: Long? = null

    var fromHistory = false

    var hasEntry = false

    fun initData() {
        storyId?.let { storyId ->
            onlyNet({ momentService.getRoleStory(storyId) }, {
                detailStore.postValue(it)
                if (hasEntry) return@onlyNet
                hasEntry = true
                val list = it?.list
                // For example, a three-item list not opened from history starts at index 2.
                val index = if (fromHistory || list == null) 0 else list.lastIndex
                indexStore.postValue(index)
            })
        }
    }
}
