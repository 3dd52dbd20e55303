/*
 * Shows the skin shop order records on a Compose screen hosted inside a view binding. initData
 * starts the view model's first load and copies each list it emits into a snapshot list that the
 * Compose view reads. initView hands that view its refresh, next-page, feedback and back actions.
 * feedBack opens a WeChat customer service chat using values from the shared app config store.
 */
package com.quanetia.moodtalker.skinshop

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateListOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.skinshop.compose.SkinRecordView
import com.quanetia.moodtalker.skinshop.databinding.MdrSkinshopActRecordBinding
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.skinshop.OrderRecordEntity
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.util.getAppKodein
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.kodein.di.instance

@Route(path = "/skin/record")
class SkinRecordAct : BaseEdgeVBindingAct<MdrSkinshopActRecordBinding>() {

    private val viewModel by lazy { getViewModel(SkinRecordVM::class.java) }

    private val appConf: Store<AppConfigBean> by getAppKodein().instance("App@config")

    /**
     * Mirrors viewModel.list: it is cleared and refilled on every emission, so the Compose view
     * always shows the latest full list.
     */
    val data = mutableStateListOf<OrderRecordEntity>()

    override fun initData() {
        super.initData()
        // Passing false leaves isRefreshing false, so the first load shows no pull-to-refresh
        // indicator.
        viewModel.initData(false)
        observe(viewModel.list) {
            data.clear()
            data.addAll(it)
        }
    }

    override fun initView() {
        super.initView()
        binding.recordView.setContent {
            SkinRecordView(viewModel.isRefreshing, data, {
                // A user refresh passes true, which keeps isRefreshing set until the request's
                // finish callback clears it.
                viewModel.initData(true)
            },
                viewModel::nextPage,
                ::feedBack,
                { rootActivity.safeBackPressed() })
        }
    }

    fun feedBack() {
        val api = WXAPIFactory.createWXAPI(rootActivity, "YOUR_WECHAT_APP_ID")
        // Customer service chat needs a minimum WeChat SDK level
        if (api.wxAppSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req()
            // The config is read at click time, so its current value is used.
            req.corpId = appConf.value.wechatWorkId
            req.url = appConf.value.wechatWorkKfLink
            api.sendReq(req)
        }
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrSkinshopActRecordBinding =
        MdrSkinshopActRecordBinding.inflate(layoutInflater, parentView, parentView != null)
}
