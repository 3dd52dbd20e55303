/*
 * Registers this feature's tagged singletons in a Kodein module and, on startup in the main
 * process, records the current app version and whether this launch follows an upgrade. The routing
 * framework finds the class through its route path and calls init with a context. featureKodein
 * supplies the binding definitions, and appKodein resolves the application-level container.
 * Consumers fetch each store by its type and tag string, so a tag must stay the same as the one
 * used at the injection site. init and the two private readers share three app-level keys, and
 * init's writes decide what later reads of the upgrade flag return.
 */
package com.quanetia.xindao.feature.base

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.app
import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.user.AppSavedStore
import com.quanetia.user.UserSavedStore
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.DiaryMoodBean
import com.quanetia.xindao.entity.IMStatProvider
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.PlaceMetaInfo
import com.quanetia.xindao.entity.PngAnimatePack
import com.quanetia.xindao.entity.TimeProvider
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.chat.ChatMsgUnreadBean
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.entity.speech.TalkerVoiceBean
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.entity.travel.TravelLatestEventBean
import com.quanetia.xindao.entity.user.UserImageryBean
import com.quanetia.xindao.entity.vip.DiscountInfoBean
import com.quanetia.xindao.feature.base.weather.WeatherSavedStore
import com.quanetia.xindao.resource.kitty.GlobalWeatherPair
import com.quanetia.xindao.route.router.FeatureGeneralRouter
import com.quanetia.xindao.route.util.isMainProcess
import java.util.concurrent.ConcurrentHashMap
import logging.AppLogger
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * Description:  FeatureGeneralRouter实现类
 */
@Route(path = "/feature_general/router")
class GeneralRouter : FeatureGeneralRouter() {

    /**
     * Resolved lazily from the application object on first access, so it does not depend on the
     * context later handed to init.
     */
    override val appKodein: DI by closestDI(app)

    /**
     * The custom getter builds a fresh Module on every access. With allowSilentOverride false,
     * Kodein rejects any binding here that would replace an existing one unless it is marked as an
     * override, so duplicate type and tag pairs fail.
     */
    override val featureKodein: DI.Module
        get() = DI.Module("GeneralRouter", allowSilentOverride = false, init = {
            // Each entry binds a tagged type to a lazily created, synchronized singleton.
            bind<ActProvider>(tag = "top_act_provider") with singleton { ActProvider(null) }
            bind<TimeProvider>(tag = "server_time_provider") with singleton { TimeProvider(System.currentTimeMillis()) }
            bind<IMStatProvider>(tag = "im_link_stat") with singleton { IMStatProvider() }
            bind<Store<AppConfigBean>>(tag = "App@config") with singleton { AppSavedStore("App@config", AppConfigBean()) }
            bind<Store<UserConfigBean>>(tag = "user@config") with singleton {
                    // Built with only a key and a class; other stores here also receive an
                    // explicit default value or a type token.
                    UserSavedStore("user@config", UserConfigBean::class.java)
                }

            bind<Store<SpeechConfigBean>>(tag = "user@speechConf") with singleton {
                    UserSavedStore("user@speechConf", SpeechConfigBean::class.java)
                }
            bind<Store<VoiceTokenConfigBean>>(tag = "user@voiceTokenConfig") with singleton {
                    UserSavedStore("user@voiceTokenConfig", VoiceTokenConfigBean::class.java)
                }
            bind<Store<List<TalkerVoiceBean>>>(tag = "user@talkerVoice") with singleton {
                    // The anonymous GsonTypeToken subclass keeps the List element type, which a
                    // plain class literal would lose through erasure. The starting value is an
                    // empty list.
                    UserSavedStore<List<TalkerVoiceBean>>(
                        "user@talkerVoice", emptyList(),
                        object : GsonTypeToken<List<TalkerVoiceBean>>() {})
                }
            bind<Store<SpeechBalanceBean>>(tag = "user@userVipTime") with singleton {
                    UserSavedStore("user@userVipTime", SpeechBalanceBean::class.java)
                }
            bind<Store<DiscountInfoBean>>(tag = "user@DiscountInfo") with singleton {
                    UserSavedStore("user@DiscountInfo", DiscountInfoBean::class.java)
                }
            bind<Store<List<EnvSceneBean>>>(tag = "user@speechMusic") with singleton {
                    UserSavedStore<List<EnvSceneBean>>(
                        "user@speechMusic",
                        emptyList(),
                        object : GsonTypeToken<List<EnvSceneBean>>() {})
                }

            bind<Store<List<UserImageryBean>>>(tag = "App@ImageryList") with singleton {
                    AppSavedStore<List<UserImageryBean>>(
                        "App@ImageryList",
                        emptyList(),
                        object : GsonTypeToken<List<UserImageryBean>>() {})
                }

            bind<Store<GlobalWeatherPair>>(tag = "global_weather_pair") with singleton {
                    WeatherSavedStore("global_weather_pair", GlobalWeatherPair::class.java)
                }
            bind<Store<Int>>(tag = "time_division") with singleton {
                    // Built directly with starting value 1 and no key string, unlike the keyed
                    // stores around it.
                    Store(1)
                }

            bind<Store<ChatMsgUnreadBean>>(tag = "ChatMsgUnread") with singleton {
                    // Starts from a bean built with two zero arguments.
                    UserSavedStore("ChatMsgUnread", ChatMsgUnreadBean(0, 0))
                }
            bind<Store<Map<String, String>>>(tag = "ChatCvsList") with singleton {
                    // The default value is a ConcurrentHashMap typed as a read-only Map.
                    UserSavedStore<Map<String, String>>("ChatCvsList", ConcurrentHashMap())
                }
            bind<Store<SpeechMeetInfo>>(tag = "LatestSpeechMeet") with singleton {
                    // Built without any starting value or key. The same holds for the two bindings
                    // that follow.
                    Store<SpeechMeetInfo>()
                }
            bind<Store<TravelLatestEventBean>>(tag = "user@travel") with singleton {
                    Store<TravelLatestEventBean>()
                }
            bind<Store<RecLatestGiftBean>>(tag = "user@recommend") with singleton {
                    Store<RecLatestGiftBean>()
                }

            bind<Store<DiaryMoodBean>>(tag = "User@DiaryList") with singleton {
                    UserSavedStore(
                        "User@DiaryList",
                        DiaryMoodBean::class.java
                    )
                }

            bind<Store<HealingTapeConfBean>>(tag = "User@TapeConf") with singleton {
                    UserSavedStore(
                        "User@TapeConf",
                        HealingTapeConfBean::class.java
                    )
                }
            bind<Store<HealingTapeResMeta>>(tag = "User@TapeResource") with singleton {
                    // Built through AppSavedStore even though its tag begins with "User@".
                    AppSavedStore("User@TapeResource", HealingTapeResMeta::class.java)
                }
            bind<Store<List<PngAnimatePack>>>(tag = "User@TamagotchiResource") with singleton {
                    AppSavedStore<List<PngAnimatePack>>(
                        "User@TamagotchiResource",
                        emptyList(),
                        object : GsonTypeToken<List<PngAnimatePack>>() {})
                }
            bind<Store<ReplyMeListItem>>(tag = "User@UserLatestMentionStore") with singleton {
                    UserSavedStore("User@UserLatestMentionStore", ReplyMeListItem::class.java)
                }
            bind<Store<UserMomentLimitMetaBean>>(tag = "User@UserMomentLimitStore") with singleton {
                    UserSavedStore("User@UserMomentLimitStore", UserMomentLimitMetaBean::class.java)
                }
            bind<Store<List<String>>>(tag = "User@userLastMomentAtStore") with singleton {
                    UserSavedStore<List<String>>(
                        "User@userLastMomentAtStore",
                        emptyList(),
                        object : GsonTypeToken<List<String>>() {})
                }
            bind<Store<UserLifePlanShowDayEndMetaBean>>(tag = "User@lifePlanDayEnd") with singleton {
                    UserSavedStore("User@lifePlanDayEnd", UserLifePlanShowDayEndMetaBean::class.java)
                }
            bind<Store<PlaceMetaInfo>>(tag = "User@WorldGraphMeta") with singleton {
                    UserSavedStore("User@WorldGraphMeta", PlaceMetaInfo::class.java)
                }
            bind<Store<List<PlaceEventInfo>>>(tag = "User@WorldEvent") with singleton {
                    // Only a key and a type token are given, with no default value, unlike the
                    // other list stores here.
                    UserSavedStore<List<PlaceEventInfo>>(
                        "User@WorldEvent",
                        object : GsonTypeToken<List<PlaceEventInfo>>() {})
                }
        })

    /**
     * If context is null, only the superclass initialisation runs and no version bookkeeping
     * happens.
     */
    override fun init(context: Context?) {
        // Called before the process check, so the superclass setup runs in every process.
        super.init(context)
        context?.let {
            // Secondary processes stop here, so only the main process writes the version keys.
            if (!it.isMainProcess()) {
                return
            }
            // Reads both stored values before any write below, so the log shows the state left by
            // the previous launch.
            val slog =
                "APathFeature-init 2.0.5 ${getLastVer()} ${isUpgrade()}"
            AppLogger.tag("").d(slog)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(slog)
            }
            // When the stored version already equals the current one, nothing is written, and the
            // upgrade flag keeps whatever an earlier launch saved.
            if ("2.0.5" != getLastVer()) {
                // A null stored version means no earlier run recorded a version under this key.
                if (getLastVer() == null) {
                    // Defaults to true when the key was never saved. Example: nothing stored gives
                    // firstInstall true, so isUpgrade is saved as false. A stored false gives
                    // isUpgrade true.
                    val firstInstall = appValue("app@firstInstall", true)
                    saveAppValue("mt@version@lastVersion", "2.0.5")
                    saveAppValue("mt@version@isUpgrade", !firstInstall)
                } else {
                    // Any other stored value counts as an upgrade. Example: a stored "2.0.4" is
                    // overwritten with "2.0.5" and the flag becomes true.
                    saveAppValue("mt@version@lastVersion", "2.0.5")
                    saveAppValue("mt@version@isUpgrade", true)
                }
            }
        }
    }

    /**
     * Read with a class rather than a default, so the result can be null, which init tests for.
     * Each call reads storage again.
     */
    private fun getLastVer() = appValue("mt@version@lastVersion", String::class.java)

    /**
     * Returns false until init has saved a value under this key.
     */
    private fun isUpgrade() = appValue("mt@version@isUpgrade", false)

}
