/*
 * Holds the editable photo list, and records each removed bean's own index in delIndex.
 */
package com.quanetia.xindao.picview

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class PicEditorVM : BaseViewModel() {

    val photoList = Store<MutableList<IndexedPhotoBean>>()

    // 被删除图片的坐标
    val delIndex = arrayListOf<Int>()

    /**
     * pos is the current list position, which shifts after every removal; the recorded value is
     * the bean's stored index instead.
     */
    fun delPic(pos: Int) {
        val list = photoList.value
        if (!list.isNullOrEmpty()) {
            photoList.modify {
                val bean = removeAt(pos)
                delIndex.add(bean.index)
            }
        }
    }

}
