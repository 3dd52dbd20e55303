/*
 * Runs a screen where the user picks a nickname and an imagery from a horizontal pager, then
 * submits both through LoginViewModel. Views start transparent. Once the scroll view has a
 * measured height, onViewMeasure sizes the spacer and sets up the pager's peeking pages. onResume
 * and the imagery observer fade the views in. Nickname edits go to the view model and trigger a
 * debounced checkTask, whose result reaches verifyBtn to enable or disable confirm, while page
 * selections go through onImagerySelectPos to the view model.
 */
package com.quanetia.xindao.login.info

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.views.transform.AlphaTransformer
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout
import com.quanetia.xindao.login.LoginViewModel
import com.quanetia.xindao.login.R
import com.quanetia.xindao.login.databinding.MdrLoginFragImageryBinding
import com.quanetia.xindao.login.ui.UserImageryAdapter
import com.quanetia.xindao.route.util.getUserInfo
import com.youth.banner.transformer.ScaleInTransformer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import org.kodein.di.instance

class ModifyInfoFrag : BaseVBindingFrag<MdrLoginFragImageryBinding>() {

    private val viewModel: LoginViewModel by instance()

    private val itemAdapter by lazy {
        UserImageryAdapter()
    }

    /**
     * Posted on the nickname field and removed by cancelCheckTask before each repost, so fast
     * typing leads to one verifyNickname call 900 ms after the last edit. An empty trimmed name
     * only shows the empty tip.
     */
    private val checkTask by lazy {
        SafeRunnable(this) {
            AppLogger.tag("").d("准备校验昵称是否可用")
            val nickName = binding.etNickname.text.toString().trim()
            if (TextUtils.isEmpty(nickName)) {
                //昵称不能为空
                showTips(getString(R.string.mdr_login_nickname_empty))
            } else {
                viewModel.verifyNickname(nickName)
            }
        }
    }

    /**
     * Forwards each selected page index to onImagerySelectPos; being lazy, the same instance is
     * unregistered and re-registered, so it is never added twice.
     */
    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onImagerySelectPos(position)
            }
        }
    }

    /**
     * Stays false until the first afterTextChanged, and that first call is skipped; this covers
     * the setText in initData, so loading the stored name doesn't repost checkTask.
     */
    private var firstFocus = false

    /**
     * Name taken from getUserInfo at start; verifyBtn accepts an unchanged name with no tip.
     */
    private var oldNickname: String? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLoginFragImageryBinding =
        MdrLoginFragImageryBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.run {
            // animateAppear fades these in, except vpImagery, which the imagery observer fades.
            // animateAppear uses tvTitle's alpha of 0 to know it hasn't run yet.
            tvTitle.alpha = 0f
            tvDesc.alpha = 0f
            vpImagery.alpha = 0f
            etBottom.alpha = 0f
            etNickname.alpha = 0f
            btnConfirm.alpha = 0f

            // The height is only valid after a layout pass; otherwise wait for the next layout
            // change and remove the listener first so onViewMeasure runs once.
            if (scrollview.isLaidOut && !scrollview.isLayoutRequested) {
                //获取到高度了
                onViewMeasure()
            } else {
                scrollview.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        onViewMeasure()
                    }
                })
            }
            softinput.setOnInputStateChangedListener(object : SoftInputConstraintLayout.OnSoftInputChangeListener {
                override fun onSoftInputChanged(show: Boolean) {
                    // The 360 ms delay lets the keyboard resize the layout before scrolling to the
                    // bottom, so the field and button stay in view.
                    safeRunOnMainDelay({ scrollview.fullScroll(View.FOCUS_DOWN) }, 360)
                }
            })
            ivBack.setOnClickListener {
                activity?.safeBackPressed()
            }

            // Unregister first, so registering here and again in onViewMeasure leaves one
            // callback.
            vpImagery.unregisterOnPageChangeCallback(pageListener)
            vpImagery.registerOnPageChangeCallback(pageListener)

            etNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    AppLogger.tag("").d("用户修改了昵称")
                    if (firstFocus) {
                        val nickName = binding.etNickname.text.toString().trim()

                        cancelCheckTask()
                        viewModel.setNickname(nickName)
                        // The name is stored in the view model at once, so confirm submits what is
                        // typed even before the delayed check returns.
                        binding.etNickname.postDelayed(checkTask, 900L)

                        verifyBtn()
                    }
                    if (!firstFocus) {
                        firstFocus = true
                    }
                }
            })

            btnConfirm.setOnClickListener {
                // Reads fillInfo, not the field, so it sees the last setNickname or the value
                // loaded in initData.
                val nickName = viewModel.fillInfo.value?.nickName
                if (nickName.isNullOrEmpty()) {
                    //昵称不能为空
                    binding.tvTips.setText(R.string.mdr_login_nickname_empty)
                } else {
                    viewModel.modifyInfo()
                }
            }

            vpImagery.adapter = itemAdapter
        }

    }

    private fun onViewMeasure() {
        binding.run {
            val contentHeight = scrollview.measuredHeight
            AppLogger.tag("").d("contentHeight: $contentHeight")
            // 给占位高度
            vSpace.updateLayoutParams {
                height = contentHeight
            }

            vpImagery.offscreenPageLimit = 1
            (vpImagery.getChildAt(0) as RecyclerView).run {
                // The page content ends up 0.6 times the pager height wide and centered. For
                // example, a pager 1080 wide and 600 tall gives 1080 - 360 = 720, padding 360 per
                // side, and a 360 wide page.
                val itemWidth = vpImagery.measuredWidth - vpImagery.measuredHeight * 0.6f

                val padding = (itemWidth / 2).toInt()
                setPadding(
                    padding,
                    paddingTop,
                    padding,
                    paddingBottom
                )
                // With clipping off, neighbour pages show inside the padding, where the composite
                // transformer scales and fades them.
                clipChildren = false
                clipToPadding = false
            }

            vpImagery.unregisterOnPageChangeCallback(pageListener)
            vpImagery.registerOnPageChangeCallback(pageListener)

            val transformer = CompositePageTransformer()
            transformer.addTransformer(ScaleInTransformer(0.52f))
            transformer.addTransformer(AlphaTransformer(0.5f))
            vpImagery.setPageTransformer(transformer)

        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Fields are copied only when non-empty, so empty stored values don't overwrite what
        // fillInfo already holds.
        getUserInfo()?.nickName?.takeIf { it.isNotEmpty() }?.let {
            oldNickname = getUserInfo()?.nickName
            viewModel.fillInfo.modify {
                nickName = oldNickname
            }
        }
        getUserInfo()?.materialId?.takeIf { it.isNotEmpty() }?.let {
            viewModel.fillInfo.modify {
                materialId = getUserInfo()?.materialId
            }
        }
        observe(viewModel.verifyNickname) {
            verifyBtn()
        }
        observe(viewModel.imageryList) {
            // Only the first non-empty list, arriving while the adapter is empty, triggers the
            // initial scroll; later lists just replace the data.
            val needScroll = !it.isNullOrEmpty() && itemAdapter.mData.isEmpty()
            // 与当前性别一致的形象排在前面
            val sorted = it?.sortedBy { item ->
                if (item.sex == viewModel.fillInfo.value?.sex) {
                    0
                } else {
                    1
                }
            }
            itemAdapter.setList(sorted)
            if (needScroll) {
                // Index of the stored materialId in the sorted list, or 0 if none is set or it
                // isn't found.
                var pos = viewModel.fillInfo.value?.materialId?.takeIf { it.isNotEmpty() }
                    ?.let { id ->
                        sorted?.findIndexed { item -> item.materialId == id }?.first
                    } ?: 0
                // Adding a multiple of the size keeps the same index modulo the list size. For
                // example, 5 items with the stored one at index 2 give 2 + 30000 = 30002; a null
                // list adds 6000.
                pos += (sorted?.size ?: 1) * 6000
                lifecycleScope.launch {
                    // Jump silently two pages early, then smooth scroll so the user sees a short
                    // slide. onImagerySelectPos is called directly as well, and the pager fades in
                    // 100 ms later.
                    binding.vpImagery.setCurrentItem(pos - 2, false)
                    delay(300)
                    binding.vpImagery.setCurrentItem(pos, true)
                    onImagerySelectPos(pos)
                    delay(100)
                    binding.vpImagery.animate().alpha(1f).setDuration(240).start()
                }
            }

        }

        // The watcher skips this first change because firstFocus is still false.
        binding.etNickname.setText(viewModel.fillInfo.value?.nickName)
        viewModel.loadImageryList()
        // A check 50 ms later sets the tip and button state for the prefilled name.
        binding.etNickname.postDelayed(checkTask, 50L)
    }

    override fun onResume() {
        super.onResume()
        animateAppear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.vpImagery.unregisterOnPageChangeCallback(pageListener)
    }

    private fun animateAppear() {
        // Already shown, so a later resume doesn't replay the staggered fade.
        if (binding.tvTitle.alpha != 0f) return
        binding.tvTitle.animate().alpha(1f).setDuration(240).setStartDelay(200).start()
        binding.tvDesc.animate().alpha(1f).setDuration(240).setStartDelay(300).start()
        binding.etNickname.animate().alpha(1f).setDuration(240).setStartDelay(660).start()
        binding.etBottom.animate().alpha(1f).setDuration(240).setStartDelay(660).start()
        binding.btnConfirm.animate().alpha(1f).setDuration(240).setStartDelay(800).start()
    }

    /**
     * 校验昵称是否可用，
     * 并设置确认按钮是否可点击
     */
    private fun verifyBtn() {
        val nickName = binding.etNickname.text.toString().trim()
        var state = false
        if (nickName.isNullOrEmpty()) {
            showTips(getString(R.string.mdr_login_nickname_empty))
        } else {
            val silk = viewModel.nicknameState(nickName)
            // Order matters: the original name is tested before the taken case, so the user's own
            // current name is never reported as taken. A null state is treated like true.
            when {
                nickName == oldNickname -> {
                    //初始情况，不用显示
                    binding.tvTips.text = null
                    state = true
                }

                silk == false -> {
                    showTips(getString(R.string.mdr_login_nickname_have))
                }

                else -> {
                    //silk==true 或者 null
                    binding.tvTips.text = null
                    state = true
                }
            }
        }
        // Stays false for an empty name or a name reported taken.
        binding.btnConfirm.isEnabled = state

    }

    /**
     * 选中指定位置的形象
     */
    private fun onImagerySelectPos(pos: Int) {
        val imagery = itemAdapter.getItem(pos)
        viewModel.changeImagery(imagery)
    }

    private fun cancelCheckTask() {
        // Drops any pending check so only the newest edit is verified.
        binding.etNickname.removeCallbacks(checkTask)
    }

    private fun showTips(tip: String?) {
        // checkTask can fire after the fragment is detached; it then sets no tip.
        if (!isAdded) return
        binding.tvTips.text = tip
    }
}
