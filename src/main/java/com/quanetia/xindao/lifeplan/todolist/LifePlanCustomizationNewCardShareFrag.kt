package com.quanetia.xindao.lifeplan.todolist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quanetia.xindao.entity.lifeplan.LifePlanTodoItemBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.compose.TodolistShare
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationNewShareCardBinding

class LifePlanCustomizationNewCardShareFrag :
    BaseVBindingFrag<MdrLifeplanFragCustomizationNewShareCardBinding>() {

    var dataList: SnapshotStateList<LifePlanTodoItemBean> = mutableStateListOf()


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.shareView.setContent {
            TodolistShare(dataList)
        }
    }

    /**
     * A null list is ignored and keeps the current items; otherwise the contents are replaced in
     * place, so the list object the composition holds stays the same.
     */
    fun setPlanData(list: List<LifePlanTodoItemBean>?) {
        if (list == null) {
            return
        }
        dataList.clear()
        dataList.addAll(list)

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragCustomizationNewShareCardBinding {
        // Passing false leaves attaching the view to the parent to the fragment framework.
        return MdrLifeplanFragCustomizationNewShareCardBinding.inflate(inflater, viewGroup, false)
    }

}
