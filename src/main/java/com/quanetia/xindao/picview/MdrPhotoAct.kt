/*
 * Full-screen photo activity reached through the router path. It needs a non-empty "extras_data"
 * char-sequence array in its intent and closes once the view model's photo list turns null or
 * empty. On closing it returns the view model's deleted indices with result code 1090 when there
 * are any.
 */
package com.quanetia.xindao.picview

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct

@Route(path = "/picture_view/show_photo")
class MdrPhotoAct : BaseEdgeAct() {
    override fun getLayoutId(): Int = R.layout.mdr_picview_act_photo

    private val viewModel by lazy { getViewModel(PicEditorVM::class.java) }

    override fun initData() {
        super.initData()
        val data = intent?.getCharSequenceArrayExtra("extras_data")
        if (data.isNullOrEmpty()) {
            finish()
            return
        }
        observe(viewModel.photoList) {
            if (it.isNullOrEmpty()) finish()
        }
    }

    override fun finish() {
        if (viewModel.delIndex.isNotEmpty()) {
            val intent = Intent().putExtra("extras_data", viewModel.delIndex)
            setResult(1090, intent)
        }
        super.finish()
        // Passing 0 for both animations removes the default close transition.
        overridePendingTransition(0, 0)
    }

    override fun initView() {
        super.initView()
        window?.setDimAmount(0.8f)
    }
}
