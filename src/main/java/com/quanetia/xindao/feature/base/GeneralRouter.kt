package com.quanetia.xindao.feature.base

import aa.g0_2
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
import org.kodein.type.d
import org.kodein.type.goto_
import org.kodein.type.i
import org.kodein.type.p_2
import ta.b_2
import x9.k
import y9.c_2

/**
 * Description:  FeatureGeneralRouter实现类
 */
@Route(path = "/feature_general/router")
class GeneralRouter : FeatureGeneralRouter() {

    override val appKodein: k by c_2.break_(app)

    /**
     * This is a getter, not a stored property, so every read builds a new module with new
     * bindings. Each entry is registered under a Store<...> type, or a provider type, with a
     * string tag. The factory may return a subclass such as UserSavedStore or AppSavedStore.
     */
    override val featureKodein: k.i
        get() = k.i("GeneralRouter", allowSilentOverride = false, init = {
            // Each entry binds a tagged type to a lazily created, synchronized singleton.
            catch_(
                d((goto_((object : p_2<ActProvider>() {}).superType) as i<ActProvider>), ActProvider::class.java),
                "top_act_provider",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d((goto_((object : p_2<ActProvider>() {}).superType) as i<ActProvider>), ActProvider::class.java),
                    null,
                    true
                ) { ActProvider(null) }
            )
            catch_(
                d((goto_((object : p_2<TimeProvider>() {}).superType) as i<TimeProvider>), TimeProvider::class.java),
                "server_time_provider",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d((goto_((object : p_2<TimeProvider>() {}).superType) as i<TimeProvider>), TimeProvider::class.java),
                    null,
                    true
                ) { TimeProvider(System.currentTimeMillis()) }
            )
            catch_(
                d((goto_((object : p_2<IMStatProvider>() {}).superType) as i<IMStatProvider>), IMStatProvider::class.java),
                "im_link_stat",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d((goto_((object : p_2<IMStatProvider>() {}).superType) as i<IMStatProvider>), IMStatProvider::class.java),
                    null,
                    true
                ) { IMStatProvider() }
            )
            catch_(
                d((goto_((object : p_2<Store<AppConfigBean>>() {}).superType) as i<Store<AppConfigBean>>), Store::class.java),
                "App@config",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<AppSavedStore<AppConfigBean>>() {}).superType) as i<AppSavedStore<AppConfigBean>>),
                        AppSavedStore::class.java
                    ),
                    null,
                    true
                ) { AppSavedStore("App@config", AppConfigBean()) }
            )
            catch_(
                d((goto_((object : p_2<Store<UserConfigBean>>() {}).superType) as i<Store<UserConfigBean>>), Store::class.java),
                "user@config",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<UserConfigBean>>() {}).superType) as i<UserSavedStore<UserConfigBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // For every persisted entry the storage key repeats the binding tag. Changing
                    // the key alone abandons data saved under the old key. Changing the tag alone
                    // breaks lookups by that tag. This store is given only a class and no default
                    // instance, which is enough for a non-generic type.
                    UserSavedStore("user@config", UserConfigBean::class.java)
                }
            )

            catch_(
                d((goto_((object : p_2<Store<SpeechConfigBean>>() {}).superType) as i<Store<SpeechConfigBean>>), Store::class.java),
                "user@speechConf",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<SpeechConfigBean>>() {}).superType) as i<UserSavedStore<SpeechConfigBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    UserSavedStore("user@speechConf", SpeechConfigBean::class.java)
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<VoiceTokenConfigBean>>() {}).superType) as i<Store<VoiceTokenConfigBean>>),
                    Store::class.java
                ),
                "user@voiceTokenConfig",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<VoiceTokenConfigBean>>() {}).superType) as i<UserSavedStore<VoiceTokenConfigBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    UserSavedStore("user@voiceTokenConfig", VoiceTokenConfigBean::class.java)
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<List<TalkerVoiceBean>>>() {}).superType) as i<Store<List<TalkerVoiceBean>>>),
                    Store::class.java
                ),
                "user@talkerVoice",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<List<TalkerVoiceBean>>>() {}).superType) as i<UserSavedStore<List<TalkerVoiceBean>>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // A list type needs a GsonTypeToken because a class literal would lose the
                    // element type to erasure. Gson would then read the elements back as generic
                    // maps instead of TalkerVoiceBean. The empty list is the value before anything
                    // is saved.
                    UserSavedStore<List<TalkerVoiceBean>>(
                        "user@talkerVoice", emptyList(),
                        object : GsonTypeToken<List<TalkerVoiceBean>>() {})
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<SpeechBalanceBean>>() {}).superType) as i<Store<SpeechBalanceBean>>),
                    Store::class.java
                ),
                "user@userVipTime",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<SpeechBalanceBean>>() {}).superType) as i<UserSavedStore<SpeechBalanceBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    UserSavedStore("user@userVipTime", SpeechBalanceBean::class.java)
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<DiscountInfoBean>>() {}).superType) as i<Store<DiscountInfoBean>>),
                    Store::class.java
                ),
                "user@DiscountInfo",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<DiscountInfoBean>>() {}).superType) as i<UserSavedStore<DiscountInfoBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    UserSavedStore("user@DiscountInfo", DiscountInfoBean::class.java)
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<List<EnvSceneBean>>>() {}).superType) as i<Store<List<EnvSceneBean>>>),
                    Store::class.java
                ),
                "user@speechMusic",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<List<EnvSceneBean>>>() {}).superType) as i<UserSavedStore<List<EnvSceneBean>>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // This needs the same type token as the other list stores so the EnvSceneBean
                    // elements survive deserialization. The store starts as an empty list.
                    UserSavedStore<List<EnvSceneBean>>(
                        "user@speechMusic",
                        emptyList(),
                        object : GsonTypeToken<List<EnvSceneBean>>() {})
                }
            )

            catch_(
                d(
                    (goto_((object : p_2<Store<List<UserImageryBean>>>() {}).superType) as i<Store<List<UserImageryBean>>>),
                    Store::class.java
                ),
                "App@ImageryList",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<AppSavedStore<List<UserImageryBean>>>() {}).superType) as i<AppSavedStore<List<UserImageryBean>>>),
                        AppSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // This needs the same type token so the elements come back as UserImageryBean.
                    // Unlike most list stores here, it is an AppSavedStore rather than a
                    // UserSavedStore.
                    AppSavedStore<List<UserImageryBean>>(
                        "App@ImageryList",
                        emptyList(),
                        object : GsonTypeToken<List<UserImageryBean>>() {})
                }
            )

            catch_(
                d(
                    (goto_((object : p_2<Store<GlobalWeatherPair>>() {}).superType) as i<Store<GlobalWeatherPair>>),
                    Store::class.java
                ),
                "global_weather_pair",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<WeatherSavedStore>() {}).superType) as i<WeatherSavedStore>),
                        WeatherSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // WeatherSavedStore is built from a class, like the non-generic user stores.
                    // It is bound under Store<GlobalWeatherPair>, so lookups use that type and not
                    // WeatherSavedStore.
                    WeatherSavedStore("global_weather_pair", GlobalWeatherPair::class.java)
                }
            )
            catch_(
                d((goto_((object : p_2<Store<Int>>() {}).superType) as i<Store<Int>>), Store::class.java),
                "time_division",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d((goto_((object : p_2<Store<Int>>() {}).superType) as i<Store<Int>>), Store::class.java),
                    null,
                    true
                ) {
                    // There is no storage key, so this value is never tied to saved data. Each new
                    // instance starts from 1.
                    Store(1)
                }
            )

            catch_(
                d(
                    (goto_((object : p_2<Store<ChatMsgUnreadBean>>() {}).superType) as i<Store<ChatMsgUnreadBean>>),
                    Store::class.java
                ),
                "ChatMsgUnread",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<ChatMsgUnreadBean>>() {}).superType) as i<UserSavedStore<ChatMsgUnreadBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // Both counts start at zero until a saved or updated value replaces them.
                    UserSavedStore("ChatMsgUnread", ChatMsgUnreadBean(0, 0))
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<Map<String, String>>>() {}).superType) as i<Store<Map<String, String>>>),
                    Store::class.java
                ),
                "ChatCvsList",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<Map<String, String>>>() {}).superType) as i<UserSavedStore<Map<String, String>>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // The default is an empty ConcurrentHashMap, which allows concurrent reads and
                    // writes without external locking. No type token is passed here, unlike the
                    // list stores.
                    UserSavedStore<Map<String, String>>("ChatCvsList", ConcurrentHashMap())
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<SpeechMeetInfo>>() {}).superType) as i<Store<SpeechMeetInfo>>),
                    Store::class.java
                ),
                "LatestSpeechMeet",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<Store<SpeechMeetInfo>>() {}).superType) as i<Store<SpeechMeetInfo>>),
                        Store::class.java
                    ),
                    null,
                    true
                ) {
                    // This store is created with no initial value and no storage key.
                    Store<SpeechMeetInfo>()
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<TravelLatestEventBean>>() {}).superType) as i<Store<TravelLatestEventBean>>),
                    Store::class.java
                ),
                "user@travel",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<Store<TravelLatestEventBean>>() {}).superType) as i<Store<TravelLatestEventBean>>),
                        Store::class.java
                    ),
                    null,
                    true
                ) {
                    // Like the speech meet store, this one has no initial value and no storage
                    // key.
                    Store<TravelLatestEventBean>()
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<RecLatestGiftBean>>() {}).superType) as i<Store<RecLatestGiftBean>>),
                    Store::class.java
                ),
                "user@recommend",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<Store<RecLatestGiftBean>>() {}).superType) as i<Store<RecLatestGiftBean>>),
                        Store::class.java
                    ),
                    null,
                    true
                ) {
                    // This one also has no initial value and no storage key.
                    Store<RecLatestGiftBean>()
                }
            )

            catch_(
                d(
                    (goto_((object : p_2<Store<DiaryMoodBean>>() {}).superType) as i<Store<DiaryMoodBean>>),
                    Store::class.java
                ),
                "User@DiaryList",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<DiaryMoodBean>>() {}).superType) as i<UserSavedStore<DiaryMoodBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // The store is given a class and no default instance.
                    UserSavedStore(
                        "User@DiaryList",
                        DiaryMoodBean::class.java
                    )
                }
            )

            catch_(
                d(
                    (goto_((object : p_2<Store<HealingTapeConfBean>>() {}).superType) as i<Store<HealingTapeConfBean>>),
                    Store::class.java
                ),
                "User@TapeConf",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<HealingTapeConfBean>>() {}).superType) as i<UserSavedStore<HealingTapeConfBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // The store is given a class and no default instance.
                    UserSavedStore(
                        "User@TapeConf",
                        HealingTapeConfBean::class.java
                    )
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<HealingTapeResMeta>>() {}).superType) as i<Store<HealingTapeResMeta>>),
                    Store::class.java
                ),
                "User@TapeResource",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<AppSavedStore<HealingTapeResMeta>>() {}).superType) as i<AppSavedStore<HealingTapeResMeta>>),
                        AppSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // This is an AppSavedStore built from a class, even though its key starts with
                    // User@.
                    AppSavedStore("User@TapeResource", HealingTapeResMeta::class.java)
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<List<PngAnimatePack>>>() {}).superType) as i<Store<List<PngAnimatePack>>>),
                    Store::class.java
                ),
                "User@TamagotchiResource",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<AppSavedStore<List<PngAnimatePack>>>() {}).superType) as i<AppSavedStore<List<PngAnimatePack>>>),
                        AppSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // This needs the same type token so the elements come back as PngAnimatePack.
                    // The store is an AppSavedStore and starts as an empty list.
                    AppSavedStore<List<PngAnimatePack>>(
                        "User@TamagotchiResource",
                        emptyList(),
                        object : GsonTypeToken<List<PngAnimatePack>>() {})
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<ReplyMeListItem>>() {}).superType) as i<Store<ReplyMeListItem>>),
                    Store::class.java
                ),
                "User@UserLatestMentionStore",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<ReplyMeListItem>>() {}).superType) as i<UserSavedStore<ReplyMeListItem>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // The store is given a class and no default instance.
                    UserSavedStore("User@UserLatestMentionStore", ReplyMeListItem::class.java)
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<UserMomentLimitMetaBean>>() {}).superType) as i<Store<UserMomentLimitMetaBean>>),
                    Store::class.java
                ),
                "User@UserMomentLimitStore",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<UserMomentLimitMetaBean>>() {}).superType) as i<UserSavedStore<UserMomentLimitMetaBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // The store is given a class and no default instance.
                    UserSavedStore("User@UserMomentLimitStore", UserMomentLimitMetaBean::class.java)
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<List<String>>>() {}).superType) as i<Store<List<String>>>),
                    Store::class.java
                ),
                "User@userLastMomentAtStore",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<List<String>>>() {}).superType) as i<UserSavedStore<List<String>>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // Even a list of strings needs the type token, because List<String> cannot be
                    // expressed as a class literal.
                    UserSavedStore<List<String>>(
                        "User@userLastMomentAtStore",
                        emptyList(),
                        object : GsonTypeToken<List<String>>() {})
                }
            )
            catch_(
                d(
                    (goto_((object : p_2<Store<UserLifePlanShowDayEndMetaBean>>() {}).superType) as i<Store<UserLifePlanShowDayEndMetaBean>>),
                    Store::class.java
                ),
                "User@lifePlanDayEnd",
                null
            ).on(
                g0_2(
                    scope,
                    on(),
                    finally_(),
                    d(
                        (goto_((object : p_2<UserSavedStore<UserLifePlanShowDayEndMetaBean>>() {}).superType) as i<UserSavedStore<UserLifePlanShowDayEndMetaBean>>),
                        UserSavedStore::class.java
                    ),
                    null,
                    true
                ) {
                    // The store is given a class and no default instance.
                    UserSavedStore("User@lifePlanDayEnd", UserLifePlanShowDayEndMetaBean::class.java)
                }
            )
        })

    override fun init(context: Context?) {
        // This runs in every process, and also for a null context, because it comes before the
        // process check.
        super.init(context)
        // A null context skips all of the logging and version bookkeeping.
        context?.let {
            // Everything below runs only in the main process. Other processes return here after
            // super.init, so they neither log nor touch the version keys.
            if (!it.isMainProcess()) {
                return
            }
            // The message is built before the version check, so it shows the previously stored
            // values. On a first install it reads "APathFeature-init 2.0.5 null false".
            val slog =
                "APathFeature-init 2.0.5 ${getLastVer()} ${isUpgrade()}"
            b_2.on.try_("").d(slog)
            // The file copy of the message is written only when file logging is enabled. A null
            // fileLogger skips it silently.
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(slog)
            }
            // Only an exact match with 2.0.5 skips the update. Any other stored value, older or
            // newer, counts as a change and is overwritten with 2.0.5. The literal here must match
            // the one written below and the one in the log line.
            if ("2.0.5" != getLastVer()) {
                // Nothing stored means no version was ever recorded. app@firstInstall defaults to
                // true when unset, so with nothing stored isUpgrade becomes false. It becomes true
                // only if app@firstInstall was already saved as false.
                if (getLastVer() == null) {
                    val firstInstall = appValue("app@firstInstall", true)
                    // The version is written before the flag. Both writes happen only on the first
                    // launch after the stored version changes. Every later launch of 2.0.5 skips
                    // this block and keeps the flag from that launch.
                    saveAppValue("mt@version@lastVersion", "2.0.5")
                    saveAppValue("mt@version@isUpgrade", !firstInstall)
                } else {
                    // Any earlier record, for example lastVersion "2.0.4", always marks an
                    // upgrade, whatever app@firstInstall holds.
                    saveAppValue("mt@version@lastVersion", "2.0.5")
                    saveAppValue("mt@version@isUpgrade", true)
                }
            }
        }
    }

    /**
     * Returns null when the key was never written. init relies on this to tell a missing record
     * from a stored version.
     */
    private fun getLastVer() = appValue("mt@version@lastVersion", String::class.java)

    /**
     * Returns false when the key was never written, so a fresh install reads as not upgraded.
     */
    private fun isUpgrade() = appValue("mt@version@isUpgrade", false)

}
