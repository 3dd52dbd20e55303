/*
 * Hosts RecordDetailFrag for one conversation, reached through the route /record/detail. initData
 * requires a non-empty id extra and copies all extras into the fragment's arguments. It then puts
 * the fragment into frag_main. initView pads the background for the status bar and wires the back
 * button.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.moodtalker.record.databinding.MdrRecordActDetailBinding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/record/detail")
class RecordDetailAct : BaseEdgeVBindingAct<MdrRecordActDetailBinding>() {

    private val contentFrag by lazy { RecordDetailFrag() }

    override var shouldScreenShotTips: Boolean = true

    /**
     * Only the value 1 switches the background to the repeating record_bg.
     */
    private val fromHeal: Int
        get() = intent?.getIntExtra("extras_style", 0) ?: 0

    private val healId: String?
        get() = intent?.getStringExtra("extras_arg")

    override fun initData() {
        super.initData()
        val healId = healId
        if (healId.isNullOrEmpty()) {
            ToastUtils.showToast("对话id不能为空", true)
            finish()
            return
        }
        val bundle = Bundle()
        // Every extra is forwarded, so the fragment receives the id and style as well.
        bundle.putAll(intent.extras)
        val frag = supportFragmentManager.findFragmentById(R.id.frag_main)
        val ts: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Any fragment already in frag_main is removed in the same transaction before contentFrag
        // takes its place.
        if (frag != null) {
            ts.remove(frag)
        }
        contentFrag.arguments = bundle
        ts.replace(R.id.frag_main, contentFrag, null)
        // Lets the commit go through even after the activity's state has been saved.
        ts.commitAllowingStateLoss()

        if (fromHeal == 1) {
            binding.healBg.setRepeatBackgroundResource(R.drawable.record_bg)
        }
    }

    override fun initView() {
        super.initView()
        // Only the status-bar top inset is applied, as top padding on healBg; the insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.healBg.updatePadding(top = insets.top)
            windowInsets
        }

        binding.btnBack.setOnClickListener {
            safeBackPressed()
        }
    }

    /**
     * The binding attaches to the parent only when one is given.
     */
    override fun getViewBinding(parentView: ViewGroup?): MdrRecordActDetailBinding =
        MdrRecordActDetailBinding.inflate(layoutInflater, parentView, parentView != null)
}
