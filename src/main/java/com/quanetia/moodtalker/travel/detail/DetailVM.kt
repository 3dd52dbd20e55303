/*
 * Loads one travel's detail over the network and publishes it through Store fields that a UI can
 * observe. initData records the id, fetches the detail through onlyNet, and then posts the detail,
 * its event list and, when there is a music recommendation, a scene to play. userTravel comes from
 * the app's Kodein container under the tag "user@travel".
 */
package com.quanetia.moodtalker.travel.detail

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.travel.TravelDetailBean
import com.quanetia.xindao.entity.travel.TravelEventBean
import com.quanetia.xindao.entity.travel.TravelLatestEventBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class DetailVM : BaseViewModel() {

    var travelId: String? = null
        private set
    val userTravel: Store<TravelLatestEventBean> by getAppKodein().instance(tag = "user@travel")

    // 旅行详情
    val travelDetail = Store<TravelDetailBean>()

    // 事件列表
    val eventList = Store<List<TravelEventBean>>()

    // 播放音乐
    val playMusic = Store<EnvSceneBean>()

    /**
     * Takes the first MUSIC_RECOMMEND event and posts it only when its id differs from the scene
     * currently held, so refreshing with the same song does not post it again.
     */
    private fun checkMusic(list: List<TravelEventBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        list.find { it.type == "MUSIC_RECOMMEND" }?.musicEvent?.let { music ->
            if (music.id != playMusic.value?.id) {
                val env = EnvSceneBean(
                    music.id,
                    null,
                    null,
                    music.musicLink,
                    music.name,
                    music.musicIcon,
                    0,
                )
                playMusic.postValue(env)
            }
        }
    }

    /**
     * 初始化
     */
    fun initData(id: String) {
        // Stored before the request, so refresh and retry can reuse the id even when this request
        // fails.
        travelId = id
        onlyNet({
            travelService.travelDetail(id)
        }, {
            travelDetail.postValue(it)
            // A null detail or list is posted as an empty list, so observers receive a value
            // either way.
            eventList.postValue(it?.list ?: emptyList())
            checkMusic(it?.list)
        })
    }
}
