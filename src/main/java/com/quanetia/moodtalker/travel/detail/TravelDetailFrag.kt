/*
 * Shows one travel's detail from a shared view model and keeps it current. The detail observer
 * schedules a reload just after the next event is due, but only while the travel is RUNNING. The
 * user-travel observer reloads when the same travel's status changes. Both observers are attached
 * before the first load, and the travel id comes only from the fragment arguments.
 */
package com.quanetia.moodtalker.travel.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragDetailBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.xindao.entity.travel.TravelLatestEventBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.util.timeProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TravelDetailFrag : BaseVBindingFrag<MdrTravelFragDetailBinding>() {

    val viewModel by lazy { getViewModel(rootActivity, DetailVM::class.java) }

    private var refreshJob: Job? = null

    /**
     * Reloads only when the user travel matches the shown detail by separateId but reports a
     * different status, so a status change seen elsewhere refreshes the detail.
     */
    private fun checkStatUpdate(travel: TravelLatestEventBean?) {
        val travelDetail = viewModel.travelDetail.value
        if (travelDetail != null
            && travel?.separateId == travelDetail.separateId
            && travelDetail.status != travel.status
        ) {
            viewModel.initData(travelDetail.separateId)
        }
    }

    // Reloads the detail shortly after the next event is due.
    private fun delayUpdate(nextTime: Long?) {
        if (nextTime != null) {
            // The delay is the time left until nextTime plus 300. For example, nextTime 10_000 and
            // server time 9_000 give 1_300. A nextTime more than 300 in the past gives no positive
            // delay, so nothing is scheduled.
            timeProvider.getServerTime().let { now ->
                (nextTime - now + 300).takeIf { it > 0 }
            }?.let { delayTs ->
                refreshJob?.cancel()
                refreshJob = lifecycleScope.launchWhenCreated {
                    delay(delayTs)
                    // The reload uses the argument id, not the detail's separateId.
                    getTravelId().takeUnless { it.isNullOrEmpty() }?.let { id -> viewModel.initData(id) }
                }
            }
        }
    }

    fun getTravelId(): String? {
        return arguments?.getString("extras_arg")
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        getTravelId().takeUnless { it.isNullOrEmpty() }?.let { id ->
            observe(this, viewModel.travelDetail) {
                // Only a RUNNING travel schedules the next reload and records its first listed
                // event id under the sticky key. Any other status ends the chain of delayed
                // reloads.
                if (it?.status == "RUNNING") {
                    delayUpdate(it.nextEventTimestamp)
                    saveStickyUserValue("travel@readTravelEvent", it.list?.firstOrNull()?.eventId)
                }
            }
            observe(this, viewModel.userTravel) {
                checkStatUpdate(it)
            }

            // Runs after both observers are attached. Without an id, the host activity is finished
            // instead.
            viewModel.initData(id)
        } ?: activity?.finish()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnBack.setOnClickListener { activity?.safeBackPressed() }
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?) =
        MdrTravelFragDetailBinding.inflate(inflater, root, false)
}
