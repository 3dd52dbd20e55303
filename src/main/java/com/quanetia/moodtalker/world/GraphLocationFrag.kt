/*
 * Shows one place marker of a world map as a full-screen dialog fragment, picking its place by the
 * fragment tag and drawing the place icon, a talker badge and a mood bubble. Place data and events
 * come from the parent's LocInfoVM, and pushed world events come from the activity's HouseVM;
 * initData observes all three so the marker redraws whenever any of them changes. Tapping the
 * marker, or a pushed event that matches this place's event, stores that event as read under a
 * per-eggUid sticky key, stops the animations and opens LocDetailInfoDialog for the same index.
 */
package com.quanetia.moodtalker.world

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quanetia.animator.flowAnim
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeInt
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.world.databinding.MdrWorldFragLocationBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.util.dp
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.PlaceInfoBean
import com.quanetia.xindao.entity.chat.IMWorldEventBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.key.KeyWorld
import com.quanetia.xindao.route.util.event
import kotlin.random.Random

class GraphLocationFrag : BaseFillVBDialogFrag<MdrWorldFragLocationBinding>() {
    private val viewModel by lazy { getParentViewModel<LocInfoVM>() }

    private val houseVM by lazy {
        rootActivity.getViewModel<HouseVM>()
    }

    /**
     * The tag is read as a one-based position, so tag "3" selects index 2 of placeList.
     */
    private val locIndex: Int get() = tag.safeInt() - 1

    /**
     * Set on each graphMeta update; it is null until then, or when the index falls outside
     * placeList, and every event lookup matches on its id.
     */
    private var placeMeta: PlaceInfoBean? = null

    /**
     * Any other eggUid, including null, maps to 0.
     */
    private fun getPopRes(eggUid: String?): Int = when (eggUid) {
        "bear" -> R.drawable.ic_world_loc_bear
        "fox" -> R.drawable.ic_world_loc_fox
        "deer" -> R.drawable.ic_world_loc_deer
        else -> 0
    }

    /**
     * Opens the detail only when both the type and the id of the pushed event equal those of this
     * place's event; worldEvent is then cleared, so later deliveries of it see null and stop here.
     */
    private fun onPushEntry(event: IMWorldEventBody?) {
        if (event == null) return
        val evInfo =
            viewModel.eventList.value?.firstOrNull { it.placeId == placeMeta?.id } ?: return
        if (event.type != evInfo.type || event.id != evInfo.id) return
        houseVM.worldEvent.postValue(null)
        showDetailDialog()
    }

    private fun saveReadStatus() {
        val evInfo = viewModel.eventList.value?.firstOrNull { it.placeId == placeMeta?.id }
            ?: return
        val stickLastReadKey = KeyWorld.lastReadTime(evInfo.eggUid)
        val lastReadUid = stickLastReadKey.stickyUserValue(String::class.java)
        // Only an event not yet recorded is saved, and only then are the badge and bubble stopped
        // and the bubble hidden.
        if (evInfo.getEvUuid() != lastReadUid) {
            stickLastReadKey.saveStickyUserValue(evInfo.getEvUuid())

            binding.ivTalker.clearAnimation()
            binding.vPop.clearAnimation()
            binding.vPop.isVisible = false
        }
    }

    private fun showDetailDialog() {
        // Observers can call this at any time, and parentFragmentManager throws when the fragment
        // is not attached.
        if (isAdded) {
            saveReadStatus()
            LocDetailInfoDialog().apply {
                arguments = Bundle().also {
                    it.putInt("extras_arg", locIndex)
                }
            }.showByFM(parentFragmentManager)

            "LJ0002".event()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrWorldFragLocationBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.graphMeta) {
            // getOrNull turns an out-of-range index into null, which makes the root invisible
            // while it still takes up its layout space.
            placeMeta = it?.placeList?.getOrNull(locIndex)
            placeMeta?.also {
                binding.root.isVisible = true
                binding.ivLoc.loadImageSilent(it.icon)
                binding.ivLoc.changeGrey(it.status != 1)
            } ?: run { binding.root.isInvisible = true }
            // Events may arrive before the place data, so they are drawn again once placeMeta is
            // known.
            showEvent(viewModel.eventList.value, placeMeta)
        }
        observe(viewModel.eventList) {
            showEvent(it, placeMeta)
            // A push that arrived before the event list could not be matched then, so it is
            // checked again here.
            onPushEntry(houseVM.worldEvent.value)
        }
        observe(houseVM.worldEvent) {
            onPushEntry(it)
        }
    }

    private fun showEvent(it: List<PlaceEventInfo>?, placeInfo: PlaceInfoBean?) {
        placeInfo ?: return
        val placeEvent = it?.firstOrNull { it.placeId == placeMeta?.id }
        if (placeEvent != null) {
            binding.ivTalker.isVisible = true
            binding.ivTalker.setImageResource(getPopRes(placeEvent.eggUid))
            showMoodPop(placeEvent)
            val stickLastReadKey = KeyWorld.lastReadTime(placeEvent.eggUid)
            val lastReadUid = stickLastReadKey.stickyUserValue(String::class.java)
            // A status-1 event, or one whose uuid equals the stored read value, stays still with
            // the bubble hidden.
            if (placeEvent.status == 1 || lastReadUid == placeEvent.getEvUuid()) {
                binding.ivTalker.clearAnimation()
                binding.vPop.clearAnimation()
                binding.vPop.isVisible = false
            } else {
                // One random delay from 0 to 599 ms is shared by the badge and the bubble, so the
                // two move together.
                val delay = Random.nextInt(600)
                binding.ivTalker.flowAnim(5f.dp, delay = delay)
                // The bubble is hidden when getCurEmoji is empty, even if showMoodPop has just
                // filled it.
                if (placeEvent.getCurEmoji().isNullOrEmpty()) {
                    binding.vPop.clearAnimation()
                    binding.vPop.isVisible = false
                } else {
                    binding.vPop.isVisible = true
                    binding.vPop.flowAnim(5f.dp, delay = delay)
                }
            }
        } else {
            binding.ivTalker.clearAnimation()
            binding.ivTalker.isVisible = false
            binding.vPop.clearAnimation()
            binding.vPop.isVisible = false
        }
    }

    private fun showMoodPop(it: PlaceEventInfo) {
        // moodUrl wins over emoji; when both are empty, the bubble views keep their earlier state.
        if (it.moodUrl.isNullOrEmpty()) {
            if (!it.emoji.isNullOrEmpty()) {
                binding.ivPop.isVisible = false
                binding.tvPop.isVisible = true
                binding.tvPop.text = it.emoji
            }
        } else {
            binding.tvPop.isVisible = false
            binding.ivPop.isVisible = true
            binding.ivPop.loadImageSilent(it.moodUrl)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Shrinks the marker to 0.9 over 150 ms on press and restores it on release or cancel.
        binding.vClick.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val action = event?.action
                if (action == MotionEvent.ACTION_DOWN) {
                    binding.root.animate().scaleX(0.9F)
                        .scaleY(0.9F)
                        .setDuration(150)
                        .start()
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    binding.root.animate().scaleX(1F)
                        .scaleY(1F)
                        .setDuration(150)
                        .start()
                }
                // Passing the event on to the view's own onTouchEvent keeps the click listener
                // below working.
                return v?.onTouchEvent(event) ?: false
            }

        })
        binding.vClick.setOnClickListener {
            showDetailDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.also {
                it.setDimAmount(0.7F)
                it.setWindowAnimations(R.style.AlphaInOutAnim)
            }
        }
}
