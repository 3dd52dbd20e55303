/*
 * Shows one travel's photos as a list and lets the user develop them or open them in a picture
 * dialog. initData sets up a loading cover, observes the view model's retry and dataList, then
 * asks it to load the travel from the arguments. Each new list goes into PicAdapter, which draws
 * every row by its drawStatus. If an event id was passed in, the matching photo opens once. Taps
 * also branch on drawStatus. Developing needs a positive film balance from the shared userBalance
 * store; otherwise the recharge screen opens.
 */
package com.quanetia.moodtalker.travel.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.loading.initLoadingCover
import com.quanetia.moodtalker.travel.DevFilmDialog
import com.quanetia.moodtalker.travel.R
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragMemoriesBinding
import com.quanetia.recyclerview.getEmptyContainer
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.travel.TravelPicBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance
import com.chad.library.adapter.base.BaseQuickAdapter

class TravelMemoriesFrag : BaseVBindingFrag<MdrTravelFragMemoriesBinding>() {

    companion object {
        private const val EXTRAS_TRAVEL_ID = "extras_arg"
        private const val EXTRAS_EVENT_ID = "extras_data"
    }

    private val picAdapter: PicAdapter by lazy { PicAdapter() }
    private val viewModel: MemoriesVM by lazy { getViewModel(MemoriesVM::class.java) }
    /**
     * Shared balance store taken from the app Kodein container by tag; this fragment only reads
     * filmAmount from it.
     */
    private val userBalance: Store<SpeechBalanceBean> by getAppKodein().instance(tag = "user@userVipTime")

    /**
     * Guards against a detached fragment, then treats a missing balance or missing filmAmount as
     * 0. A zero or negative amount opens recharge with extras_style 1 instead of the dialog.
     * Otherwise devFilm runs only after the user confirms in DevFilmDialog.
     */
    private fun confirmDevFilm(picData: TravelPicBean) {
        if (!isAdded) {
            return
        }
        if ((userBalance.value?.filmAmount ?: 0) <= 0) {
            activity.launchConfRecharge {
                withInt("extras_style", 1)
            }
            return
        }
        DevFilmDialog(rootActivity) {
            viewModel.devFilm(picData.eventId)
        }.show()
    }

    private val eventId: String?
        get() = arguments?.getString(EXTRAS_EVENT_ID)

    private val travelId: String?
        get() = arguments?.getString(EXTRAS_TRAVEL_ID)

    /**
     * Only photos with drawStatus 2 open; a null target, such as an event id with no match in the
     * list, does nothing.
     */
    private fun showTargetPic(target: TravelPicBean?) {
        // 显示 选定的照片
        if (target == null || target.drawStatus != 2) {
            return
        }
        // launchWhenResumed holds the dialog until the fragment is resumed, so it is not shown
        // while the fragment is in the background.
        lifecycleScope.launchWhenResumed {
            val dialog = PicListDialog()
            val bundle = Bundle()
            // The dialog receives the photo's eventId under the EXTRAS_TRAVEL_ID key, not the key
            // this fragment reads event ids from.
            bundle.putString(EXTRAS_TRAVEL_ID, target.eventId)
            dialog.arguments = bundle
            dialog.showByFM(childFragmentManager)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The adapter's empty container becomes the loading cover, tied to the view model's
        // loading state.
        initLoadingCover(picAdapter.getEmptyContainer(context, phoneScreenWidth()), viewModel)
        observe(viewModel.retry) {
            // A missing travel id is sent as an empty string, both on retry and on the first load.
            viewModel.initData(travelId ?: "")
        }
        observe(viewModel.dataList) {
            picAdapter.setList(it)

            // The event id is read from the arguments on each emission, so it is only acted on
            // while the argument is still there.
            val targetId = eventId
            // 看看有没有 选定照片
            if (!it.isNullOrEmpty() && targetId?.isNotEmpty() == true) {
                // Removing the argument before opening the photo makes this a one-shot jump: later
                // list updates, such as after devFilm, do not reopen the dialog.
                arguments?.remove(EXTRAS_EVENT_ID)
                showTargetPic(it.find { travelPic ->
                    travelPic.eventId == targetId
                })
            }
        }
        viewModel.initData(travelId ?: "")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnBack.setOnClickListener {
            activity?.safeBackPressed()
        }

        // Child clicks fire only for these registered ids; develop and retry both go to the same
        // balance check.
        picAdapter.addChildClickViewIds(R.id.btn_develop, R.id.tv_developing, R.id.btn_retry)
        picAdapter.setOnItemChildClickListener { adapter, childView, position ->
            val childData = adapter.getItem(position) as? TravelPicBean ?: return@setOnItemChildClickListener
            when (childView.id) {
                R.id.btn_develop, R.id.btn_retry -> {
                    confirmDevFilm(childData)
                }
                R.id.tv_developing -> {
                    ToastUtils.showToast("照片冲洗中")
                }
            }
        }

        picAdapter.setOnItemClickListener { adapter, _, position ->
            val childData = adapter.getItem(position) as? TravelPicBean ?: return@setOnItemClickListener
            // Status 0 and 3 ignore the tap, 1 shows a toast, and 2 or any other value tries the
            // dialog. showTargetPic still drops anything but 2, while event is logged for every
            // such tap.
            when (childData.drawStatus) {
                0, 3 -> {
                    // 未完成生图，点击不做处理
                }
                1 -> {
                    ToastUtils.showToast("照片冲洗中")
                }
                else -> {
                    // 弹出 列表弹窗
                    showTargetPic(childData)

                    event("XC0001")
                }
            }
        }
        binding.rvContent.adapter = picAdapter
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrTravelFragMemoriesBinding = MdrTravelFragMemoriesBinding.inflate(inflater, container, false)

    class PicAdapter : BaseQuickAdapter<TravelPicBean, BaseViewHolder>(R.layout.mdr_travel_item_album) {
        // Width in pixels used to request a resized thumbnail for developed photos.
        private val iconSize = getDp(80)
        // Holds adapter positions bound while developing; entries are never removed, so they
        // persist across rebinds and list updates.
        private val unDevFilms = ArraySet<Int>()
        // Every branch sets the visibility of both overlays, the background and the image, because
        // recycled holders keep whatever the last item set.
        override fun convert(holder: BaseViewHolder, item: TravelPicBean) {
            holder.getView<TextView>(R.id.tv_title).text = item.title
            val coverIv = holder.getView<ImageView>(R.id.iv_cover)
            val developView = holder.getView<View>(R.id.tv_developing)
            val retryView = holder.getView<View>(R.id.btn_retry)
            when (item.drawStatus) {
                2 -> {
                    // 绑定 展示图片
                    retryView.gone()
                    developView.gone()
                    coverIv.setBackgroundResource(R.drawable.bg_travel_item_photo)
                    coverIv.loadNetImage(item.drawImg.resizeWidth(iconSize))
                }
                1 -> {
                    // 展示 冲洗中
                    retryView.gone()
                    developView.show()
                    coverIv.setBackgroundResource(R.drawable.bg_travel_item_photo)
                    // The position is added, then its rank in the set picks one of two icons.
                    // ArraySet orders Int keys by hash, which is the value, so positions 1, 4 and
                    // 6 get ranks 0, 1 and 2. That gives icon one, icon two, then icon one again.
                    val position = holder.bindingAdapterPosition
                    unDevFilms.add(position)
                    coverIv.setImageResource(
                        when (unDevFilms.indexOf(position) % 2) {
                            0 -> { R.drawable.ic_travel_film_developing }
                            else -> { R.drawable.ic_travel_film_developing2 }
                        }
                    )
                }
                0 -> {
                    retryView.gone()
                    developView.gone()
                    coverIv.setBackgroundResource(R.drawable.bg_travel_item_photo)
                    // Resource 0 clears the image left by an earlier bind.
                    coverIv.setImageResource(0)
                }
                3 -> {
                    // 异常
                    retryView.show()
                    developView.gone()
                    // The error state swaps the background and shows retry, which leads to the
                    // same develop flow.
                    coverIv.setBackgroundResource(R.drawable.bg_travel_item_error)
                    coverIv.setImageResource(0)
                }
                else -> {
                    retryView.gone()
                    developView.gone()
                    coverIv.setBackgroundResource(R.drawable.bg_travel_item_photo)
                    coverIv.setImageResource(0)
                }
            }
        }
    }
}
