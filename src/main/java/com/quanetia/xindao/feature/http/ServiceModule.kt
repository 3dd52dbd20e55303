/*
 * Registers a Kodein module that turns the bound Retrofit into HTTP service interfaces and groups
 * them behind per-key facades. Each service binding is a provider, so every lookup calls
 * Retrofit.create again and returns a fresh proxy. Only the two multiton bindings, for
 * HttpServiceManager and ApiScope, cache objects: one per key string, reused on later lookups. The
 * argument-less bindings of those two types forward to the multitons with baseUrl as the key, so
 * plain injection returns the instance cached for that value.
 */
package com.quanetia.xindao.feature.http

import api.ApiScope
import api.AppApi
import api.ArticleApi
import api.Channel
import api.ChatApi
import api.PlaceApi
import api.PostApi
import api.SpeechApi
import api.SurveyApi
import api.TicketApi
import api.TravelApi
import api.UserApi
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.service.http.BroadcastService
import com.quanetia.xindao.route.service.http.ChatService
import com.quanetia.xindao.route.service.http.CommonService
import com.quanetia.xindao.route.service.http.IMConnService
import com.quanetia.xindao.route.service.http.LifePlanService
import com.quanetia.xindao.route.service.http.LoginService
import com.quanetia.xindao.route.service.http.MemoryService
import com.quanetia.xindao.route.service.http.MomentService
import com.quanetia.xindao.route.service.http.RechargeService
import com.quanetia.xindao.route.service.http.SkinShopRechargeService
import com.quanetia.xindao.route.service.http.SkinShopService
import com.quanetia.xindao.route.service.http.SpeechService
import com.quanetia.xindao.route.service.http.SurveyService
import com.quanetia.xindao.route.service.http.TravelService
import com.quanetia.xindao.route.service.http.VideoService
import com.quanetia.xindao.route.service.http.WorldService

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.provider

import retrofit2.Retrofit

/**
 * Used only as the name passed to DI.Module.
 */
private const val SERVICE_MODULE_TAG = "serviceModule"

/**
 * Bindings resolve their dependencies lazily, when an instance is requested, so declaration order
 * inside this block does not matter; the HttpServiceManager provider can refer to the multiton
 * declared further down.
 */
val serviceModule = DI.Module(SERVICE_MODULE_TAG) {
    // Every service below follows one pattern: fetch the Retrofit bound elsewhere and let it
    // generate the interface implementation. Because the scope is provider, two lookups give two
    // distinct proxies over the same Retrofit.
    bind<LoginService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(LoginService::class.java)
    }

    bind<RechargeService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(RechargeService::class.java)
    }

    bind<CommonService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(CommonService::class.java)
    }

    bind<IMConnService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(IMConnService::class.java)
    }

    bind<SpeechService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(SpeechService::class.java)
    }

    bind<VideoService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(VideoService::class.java)
    }

    bind<ChatService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(ChatService::class.java)
    }

    bind<MomentService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(MomentService::class.java)
    }

    bind<TravelService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(TravelService::class.java)
    }

    bind<SurveyService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(SurveyService::class.java)
    }

    bind<WorldService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(WorldService::class.java)
    }

    bind<MemoryService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(MemoryService::class.java)
    }

    bind<HttpServiceManager>() with provider {
        // Kodein keys bindings by argument type as well as by bound type, so this no-argument
        // binding and the String-keyed multiton coexist. If baseUrl is "a", callers keep getting
        // the manager first built for "a", and its sixteen services are looked up once, when that
        // manager is built.
        instance<String, HttpServiceManager>(arg = baseUrl)
    }

    // The api.* services, held together by ApiScope: the receiver of launchRequest's request
    // blocks. Keyed by base URL like HttpServiceManager.
    bind<AppApi>() with provider { instance<Retrofit>().create(AppApi::class.java) }
    bind<UserApi>() with provider { instance<Retrofit>().create(UserApi::class.java) }
    // These bindings take ready-made provider objects instead of inline lambdas, so what each one
    // builds is decided by that object rather than here.
    bind<Channel>() with provider(RetrofitApiProvider)
    bind<TicketApi>() with provider(TicketApiProvider)
    bind<SpeechApi>() with provider(SpeechApiProvider)
    bind<ArticleApi>() with provider(ArticleApiProvider)
    bind<ChatApi>() with provider(ChatApiProvider)
    bind<PostApi>() with provider(PostApiProvider)
    bind<TravelApi>() with provider(TravelApiProvider)
    bind<SurveyApi>() with provider { instance<Retrofit>().create(SurveyApi::class.java) }
    bind<PlaceApi>() with provider { instance<Retrofit>().create(PlaceApi::class.java) }
    // Same forwarding as for HttpServiceManager: injecting ApiScope without an argument resolves
    // the multiton entry for baseUrl.
    bind<ApiScope>() with provider { instance<String, ApiScope>(arg = baseUrl) }
    // Builds and caches one ServiceMultitonFactory per distinct key. Unlike the HttpServiceManager
    // multiton, the key is passed on to the created object together with this binding context.
    bind<ApiScope>() with multiton { key: String -> ServiceMultitonFactory(this, key) }

    bind<LifePlanService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(LifePlanService::class.java)
    }

    bind<SkinShopService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(SkinShopService::class.java)
    }

    bind<SkinShopRechargeService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(SkinShopRechargeService::class.java)
    }
    // Last of the services that the HttpServiceManager multiton passes positionally, so that
    // argument list must follow the parameter order of HttpServiceManager's constructor.
    bind<BroadcastService>() with provider {
        val serviceFactory = instance<Retrofit>()
        serviceFactory.create(BroadcastService::class.java)
    }

    // One manager per base URL; the argument only keys the instance
    bind<HttpServiceManager>() with multiton { _: String ->
        HttpServiceManager(
            instance<CommonService>(),
            instance<LoginService>(),
            instance<RechargeService>(),
            instance<IMConnService>(),
            instance<SpeechService>(),
            instance<VideoService>(),
            instance<ChatService>(),
            instance<MomentService>(),
            instance<TravelService>(),
            instance<SurveyService>(),
            instance<WorldService>(),
            instance<MemoryService>(),
            instance<LifePlanService>(),
            instance<SkinShopService>(),
            instance<SkinShopRechargeService>(),
            instance<BroadcastService>()
        )
    }
}
