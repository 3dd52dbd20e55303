/*
 * Registers the app's global dependency bindings into a Kodein DI builder. KodeinBindings is
 * itself a function of DI.Builder, so it can be passed wherever a builder lambda is expected.
 * invoke forwards to bindProviders, which adds three provider singletons and a set of Store
 * singletons, each under a string tag. Every binding is a singleton: its factory runs once, on the
 * first retrieval of that type and tag, and the same instance is returned afterwards.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.cookielib.livedata.Store
import com.quanetia.user.UserStorageValue
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.IMStatProvider
import com.quanetia.xindao.entity.TimeProvider
import com.quanetia.xindao.feature.base.weather.WeatherInfo
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.singleton

/**
 * K 神全局绑定初始化器
 */
object KodeinBindings : (DI.Builder) -> Unit {

    /**
     * Only provider and store bindings exist, so all the work is delegated to bindProviders.
     */
    override fun invoke(builder: DI.Builder) {
        bindProviders(builder)
    }

    private fun bindProviders(builder: DI.Builder) {
        // with(builder) makes the builder the receiver, so bind and bindSingleton resolve as its
        // members; a lookup must use the same type and tag given here.
        with(builder) {
            /* Provider */
            bindSingleton<ActProvider>(tag = "top_act_provider") {
                // bindSingleton is shorthand for bind with singleton, with the type argument as
                // the bound type.
                ActProviderFactory.invoke()
            }
            bindSingleton<TimeProvider>(tag = "server_time_provider") {
                TimeProviderFactory.invoke()
            }
            bindSingleton<IMStatProvider>(tag = "im_link_stat") {
                IMStatProviderFactory.invoke()
            }
            // The stores below are bound by their Store type, while the singleton keeps the concrete created type
            bind<Store<String, Any?>>(tag = "App@config") with singleton {
                AppConfigStoreFactory.invoke(this.on())
            }
            bind<Store<UserConfigInfo?, Any?>>(tag = "user@config") with singleton {
                UserConfigStoreFactory.invoke(this.on())
            }
            bind<Store<SpeechConfigInfo?, Any?>>(tag = "user@speechConf") with singleton {
                SpeechConfigBinding.invoke(this.on())
            }
            bind<Store<SpeechVipInfo?, Any?>>(tag = "user@userVipTime") with singleton {
                SpeechBalanceBinding.invoke(this.on())
            }
            bind<Store<SpeechEnvSceneList?, Any?>>(tag = "user@speechMusic") with singleton {
                EnvSceneListBinding.invoke(this.on())
            }
            bind<Store<UserStorageValue, Any?>>(tag = "App@ImageryList") with singleton {
                UserImageryListBinding.invoke(this.on())
            }
            // Here the tag is passed positionally, as the first argument of bind, with the same
            // effect as tag =.
            bind<Store<Pair<WeatherInfo, WeatherInfo?>?, Any?>>("global_weather_pair") with singleton {
                GlobalWeatherPairFactory.invoke()
            }
            bind<Store<Int?, Any?>>("time_division") with singleton {
                TimeDivisionFactory.invoke(this.on())
            }
            bind<Store<ChatCvs?, Any?>>("ChatMsgUnread") with singleton {
                ChatMsgUnreadFactory.invoke(this.on())
            }
            bind<Store<Map<String, ChatCvs?>, Any?>>("ChatCvsList") with singleton {
                ChatCvsListFactory.invoke(this.on())
            }
            bind<Store<SpeechMeetInfo?, Any?>>("LatestSpeechMeet") with singleton {
                LatestSpeechMeetFactory.invoke()
            }
            bind<Store<XDTravelInfo, Any?>>(tag = "user@travel") with singleton {
                TravelLatestEventFactory.invoke(this.on())
            }
            bind<Store<ShareGiftRes, Any?>>(tag = "user@recommend") with singleton {
                RecLatestGiftLiveProvider.invoke()
            }
            bind<Store<PlaceMeta, Any?>>("User@WorldGraphMeta") with singleton {
                PlaceMetaStoreFactory.invoke(this.on())
            }
            bind<Store<MutableList<PlaceEvent>?, Any?>>("User@WorldEvent") with singleton {
                PlaceEventStoreFactory.invoke(this.on())
            }
        }
    }
}
