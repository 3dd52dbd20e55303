/*
 * Drives a profile-setup screen where the user picks an avatar from a ViewPager2 carousel and
 * types a nickname. Each choice is written into LoginViewModel. initData fills fillInfo from the
 * stored user info, sets up observers for the nickname check result and the imagery list, then
 * asks for the list. initView prepares the views and the pager. Typing is debounced through
 * checkTask before the name is verified. Page selection and the confirm button push the choice and
 * the submission to the view model.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.cookielib.observe
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.feature.views.transform.AlphaTransformer
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout
import com.quanetia.xindao.login.LoginViewModel
import com.quanetia.xindao.login.R
import com.quanetia.xindao.login.databinding.MdrLoginFragImageryBinding
import com.quanetia.xindao.navigator.xdNavController
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import com.youth.banner.transformer.ScaleInTransformer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import org.kodein.di.instance

/**
 * 形象选择
 */
class LoginImageryFrag : LoginFrag<MdrLoginFragImageryBinding>() {

    private val viewModel: LoginViewModel by instance()

    private val itemAdapter by lazy { UserImageryAdapter() }

    /**
     * Runs on etNickname's message queue. It is always posted with a delay and removed by
     * cancelCheckTask, so a burst of edits ends in one verifyNickname call. The result comes back
     * through the verifyNickname observer, which calls verifyBtn.
     */
    private val checkTask by lazy {
        SafeRunnable(this) {
            AppLogger.tag("").d("准备校验昵称是否可用")
            val nickname = binding.etNickname.text.trim().toString()
            if (TextUtils.isEmpty(nickname)) {
                showTips(getString(R.string.mdr_login_nickname_empty))
                return@SafeRunnable
            }
            viewModel.verifyNickname(nickname)
        }
    }

    /**
     * The first afterTextChanged call only sets this flag. Later calls run the save and check
     * path.
     */
    private var firstFocus = false
    /**
     * The user's existing nickname; verifyBtn never reports this value as taken.
     */
    private var oldNickname: String? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrLoginFragImageryBinding.inflate(inflater, container, false)

    override val rootFitsSystemWindows get() = false

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        // Prefills fillInfo from the stored profile, so the text field and the first carousel item
        // start from the saved values.
        if (!getUserInfo()?.nickName.isNullOrEmpty()) {
            oldNickname = getUserInfo()?.nickName
            viewModel.fillInfo.modify { nickName = oldNickname }
        }
        if (!getUserInfo()?.materialId.isNullOrEmpty()) {
            viewModel.fillInfo.modify {
                materialId = getUserInfo()?.materialId
            }
        }
        observe(viewModel.verifyNickname) {
            verifyBtn()
        }
        // Items whose sex matches fillInfo sort first; sortedBy keeps the original order within
        // each group. needInit is read before setList, so the jump runs only while the adapter is
        // still empty.
        observeOnce(viewModel.imageryList) {
            val needInit = !it.isNullOrEmpty() && itemAdapter.mData.isEmpty()
            val sortedList = it?.sortedBy {
                if (viewModel.fillInfo.value?.sex != null && it.sex == viewModel.fillInfo.value?.sex) 0 else 1
            }
            itemAdapter.setList(sortedList)
            if (needInit) {
                val imageryId = viewModel.fillInfo.value?.materialId
                // A missing materialId, or one with no match in the list, falls back to index 0.
                val initIndex = imageryId.takeIf { !it.isNullOrEmpty() }?.let {
                    sortedList?.findIndexed { ii -> ii.materialId == imageryId }
                }?.first ?: 0
                // With 4 items and the saved item at index 2, l = 6000*4+2 = 24002. The pager
                // jumps silently to 24000, waits 300 ms and smooth-scrolls to 24002. It then
                // reports that item and fades the pager in, since initView left it transparent.
                val l = 6000 * (sortedList?.size ?: 1) + initIndex
                lifecycleScope.launch {
                    binding.vpImagery.setCurrentItem(l - 2, false)
                    delay(300)
                    binding.vpImagery.setCurrentItem(l, true)
                    onImagerySelectPos(l)
                    delay(100)
                    binding.vpImagery.animate().alpha(1f).setDuration(240).start()
                }
            }
        }
        // Setting the text here lets the watcher's first call be absorbed by firstFocus when the
        // watcher is already attached.
        binding.etNickname.setText(viewModel.fillInfo.value?.nickName)
        viewModel.loadImageryList()
        // A prefilled name is checked after 50 ms, so the tip and the button state reflect its
        // availability.
        if (!viewModel.fillInfo.value?.nickName.isNullOrEmpty()) {
            binding.etNickname.postDelayed(checkTask, 50)
        }
        event("ZLTX0002")
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        binding.run {
            // All animated views start transparent. animateAppear fades them in, and the list
            // observer fades in vpImagery.
            this.btnConfirm.setText(R.string.mdr_login_enter)
            tvTitle.alpha = 0f
            tvDesc.alpha = 0f
            vpImagery.alpha = 0f
            etBottom.alpha = 0f
            etNickname.alpha = 0f
            btnConfirm.alpha = 0f
        }
        // onViewMeasure needs measured sizes. It runs now if the scroll view is laid out with no
        // layout pending. Otherwise it runs after the next layout pass, and the listener removes
        // itself so it fires once.
        if (binding.scrollview.isLaidOut && !binding.scrollview.isLayoutRequested) {
            onViewMeasure()
        } else {
            binding.scrollview.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    onViewMeasure()
                }
            })
        }
        binding.softinput.setOnInputStateChangedListener(object :
            SoftInputConstraintLayout.OnSoftInputChangeListener {
            // Each time the keyboard shows or hides, the form scrolls to its bottom 360 ms later,
            // keeping the field and button in view.
            override fun onSoftInputChanged(show: Boolean) {
                safeRunOnMainDelay(
                    { binding.scrollview.fullScroll(ScrollView.FOCUS_DOWN) },
                    360
                )
            }
        })
        binding.ivBack.setOnClickListener {
            xdNavController().popBackStack()
        }
        // Unregistering first stops repeated setup from stacking duplicate callbacks on the pager.
        binding.vpImagery.unregisterOnPageChangeCallback(pageListener)
        binding.vpImagery.registerOnPageChangeCallback(pageListener)
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit cancels the pending check, stores the trimmed name and reposts the check
            // 900 ms out. Only an edit followed by 900 ms of quiet is verified. verifyBtn updates
            // at once from the cached state.
            override fun afterTextChanged(s: Editable?) {
                AppLogger.tag("").d("用户修改了昵称")
                if (firstFocus) {
                    val nickname = binding.etNickname.text.trim().toString()
                    cancelCheckTask()
                    viewModel.setNickname(nickname)
                    binding.etNickname.postDelayed(checkTask, 900)
                    verifyBtn()
                }
                if (!firstFocus) firstFocus = true
            }
        })
        // The check uses the nickname stored in fillInfo, not the raw text field.
        binding.btnConfirm.setOnClickListener {
            if (viewModel.fillInfo.value?.nickName.isNullOrEmpty()) {
                binding.tvTips.setText(R.string.mdr_login_nickname_empty)
                return@setOnClickListener
            }
            viewModel.submitInfo()
        }
        binding.vpImagery.adapter = itemAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // pageListener is a fragment field that outlives the view, so it is detached from the
        // destroyed pager here.
        binding.vpImagery.unregisterOnPageChangeCallback(pageListener)
    }

    override fun onResume() {
        super.onResume()
        animateAppear()
    }

    private fun animateAppear() {
        binding.run {
            // The alpha check makes the staggered fade (200 to 800 ms delays) run only while the
            // views are still hidden, not on every resume.
            if (tvTitle.alpha == 0f) {
                tvTitle.animate().alpha(1f).setDuration(240).setStartDelay(200).start()
                tvDesc.animate().alpha(1f).setDuration(240).setStartDelay(300).start()
                etNickname.animate().alpha(1f).setDuration(240).setStartDelay(660).start()
                etBottom.animate().alpha(1f).setDuration(240).setStartDelay(660).start()
                btnConfirm.animate().alpha(1f).setDuration(240).setStartDelay(800).start()
            }
        }
    }

    private fun cancelCheckTask() {
        // Removes the task from the same view it was posted to; the callback must match checkTask
        // by identity.
        binding.etNickname.removeCallbacks(checkTask)
    }

    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onImagerySelectPos(position)
            }
        }
    }

    private fun onImagerySelectPos(position: Int) {
        // position can be far beyond the list size, for example 24002.
        val itemData = itemAdapter.getItem(position)
        viewModel.changeImagery(itemData)
    }

    private fun onViewMeasure() {
        val contentHeight = binding.scrollview.measuredHeight
        AppLogger.tag("").d("contentHeight: $contentHeight")
        // vSpace takes the full scroll view height.
        binding.vSpace.updateLayoutParams { height = contentHeight }
        binding.vpImagery.apply {
            // Keeps one page on each side laid out, so the neighbours can render in the padding.
            offscreenPageLimit = 1
            // side padding so the neighbouring pages stay partly visible
            val reduceWidth =
                (measuredWidth.toFloat() - measuredHeight.toFloat() * 0.6f) / 2f
            (getChildAt(0) as RecyclerView).apply {
                setPadding(reduceWidth.toInt(), paddingTop, reduceWidth.toInt(), paddingBottom)
                // With clipping off, the neighbouring pages draw into the padding instead of being
                // cut off.
                clipChildren = false
                clipToPadding = false
            }
            unregisterOnPageChangeCallback(pageListener)
            registerOnPageChangeCallback(pageListener)
            // CompositePageTransformer applies both transformers to every page, in the order they
            // were added.
            setPageTransformer(CompositePageTransformer().apply {
                addTransformer(ScaleInTransformer(0.52f))
                addTransformer(AlphaTransformer(0.5f))
            })
        }
    }

    private fun showTips(str: String) {
        // Returns without touching the view when the fragment is no longer added.
        if (!isAdded) return
        binding.tvTips.text = str
    }

    /**
     * 校验并设置能否进行下一步
     */
    private fun verifyBtn() {
        var enable = true
        val nickname = binding.etNickname.text.trim().toString()
        if (TextUtils.isEmpty(nickname)) {
            showTips(getString(R.string.mdr_login_nickname_empty))
            enable = false
        } else {
            // nicknameState can be null. Only an explicit false blocks the button, and only for a
            // name other than oldNickname. An unchecked name keeps the button enabled.
            val nicknameAvailable = viewModel.nicknameState(nickname)
            if (nickname != oldNickname && nicknameAvailable == false) {
                showTips(getString(R.string.mdr_login_nickname_have))
                enable = false
            } else {
                binding.tvTips.text = null
            }
        }
        // An empty name always disables the button, whatever nicknameState says.
        binding.btnConfirm.isEnabled = enable
    }
}
