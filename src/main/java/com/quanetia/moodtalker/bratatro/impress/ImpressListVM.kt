/*
 * Splits a list of meet entries fetched from speechService into five-item pages for observers and
 * remembers which page was reached. initMeet loads the list under an atomic lock, restores the
 * saved page index only when the first entry's healId matches the stored one, then publishes that
 * page and a random avatar sample. nextPage advances the index, publishes the page after an 800 ms
 * delay and saves "healId,index"; an index past the end wraps back to page zero. matchList lives
 * in the companion object, so every instance shares it and it outlives any single view model.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeInt
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class ImpressListVM : BaseViewModel() {

    companion object {
        /**
         * Refilled only by initMeet's success callback; nextPage and randomAvatar only read it.
         */
        val matchList = mutableListOf<SpeechMeetInfo>()
    }

    private var showIndex = 0
    val showList = Store<List<SpeechMeetInfo>>()
    val showLoading = LiveEvent<Boolean>()
    val randomAvatar = Store<List<SpeechMeetInfo>>()

    /**
     * Set while a meetList request is in flight so that overlapping initMeet calls are dropped;
     * reset in the onFinish callback.
     */
    private val netLock = AtomicBoolean()

    /**
     * Elapsed-realtime stamp of the last avatar sample, used for the 10-second throttle.
     */
    private var lastRandom = 0L

    private fun showPage(index: Int, delay: Int = 0) {
        val size = matchList.size
        if (size <= 0) {
            showList.postValue(emptyList())
            return
        }
        // Example: with 12 entries, index 2 gives start 10 and end min(15, 12) = 12, so two items;
        // index 3 gives start 15, which wraps to page 0 and resets showIndex.
        var start = index * 5
        if (start >= size) {
            start = 0
            showIndex = 0
        }
        var end = start + 5
        end = if (end < size) end else size
        // toList copies the slice so the posted page does not follow later clear or addAll calls
        // on matchList.
        val page = matchList.subList(start, end).toList()
        viewModelScope.launch {
            kotlinx.coroutines.delay(delay.toLong())
            showList.postValue(page)
        }
    }

    fun initMeet(force: Boolean = true) {
        // With force false the request runs only when matchList is empty, which is how nextPage
        // recovers from an empty list.
        if ((force || matchList.isEmpty()) && !netLock.getAndSet(true)) {
            showLoading.postValue(true)
            onlyNet({ speechService.meetList() }, {
                matchList.clear()
                matchList.addAll(it ?: emptyList())
                // 展示指定页数 ItemId , PageIndex
                val lastPageStr = userValue("impress@lastShowIndex", "")
                // The stored value is "healId,index", so a saved index applies only while the
                // fetched list starts with the same entry.
                val lastPage =
                    lastPageStr.split(",").let { arr ->
                        showIndex = if (arr.firstOrNull() == matchList.firstOrNull()?.healId) {
                            arr.lastOrNull().safeInt(0)
                        } else 0
                        showIndex
                    }
                showPage(lastPage)
                if (randomAvatar.value.isNullOrEmpty()) {
                    randomAvatar()
                }
            }, onFinish = { _, _, _ -> netLock.set(false) })
        }
    }

    fun nextPage() {
        if (matchList.isNotEmpty()) {
            showLoading.postValue(true)
            showIndex++
            showPage(showIndex, 800)
            // 记录展示指定页数 ItemId , PageIndex
            saveUserValue("impress@lastShowIndex", "${matchList.firstOrNull()?.healId},$showIndex")
        } else {
            initMeet(false)
        }
    }

    fun randomAvatar() {
        if (SystemClock.elapsedRealtime() - lastRandom >= 10000) {
            if (matchList.isNotEmpty()) {
                lastRandom = SystemClock.elapsedRealtime()
                val temp = matchList.shuffled()
                // Example: five entries post the first three of the shuffle, and three entries
                // post all three.
                if (temp.size < 4) {
                    randomAvatar.postValue(temp)
                } else {
                    randomAvatar.postValue(temp.subList(0, 3))
                }
            }
        }
    }

}
