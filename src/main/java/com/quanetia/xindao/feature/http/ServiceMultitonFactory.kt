/*
 * Builds one ApiScope by resolving eleven service interfaces from the DI container, each untagged,
 * and passing them positionally to its constructor.
 */
package com.quanetia.xindao.feature.http

import api.AppApi
import api.ArticleApi
import api.ChatApi
import api.Channel
import api.PlaceApi
import api.PostApi
import api.SpeechApi
import api.SurveyApi
import api.TicketApi
import api.TravelApi
import api.UserApi
import api.ApiScope
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/** Multiton creator that assembles an [ApiScope] from the bound service interfaces; the key is ignored. */
object ServiceMultitonFactory : (BindingDI<out Any>, String) -> ApiScope {

    /**
     * Every key yields an ApiScope from the same bindings; whether instances are shared depends on
     * how those bindings are scoped.
     */
    override fun invoke(multiton: BindingDI<out Any>, key: String): ApiScope {
        // Kodein throws on resolution if a type has no untagged binding.
        val appApi = multiton.instance<AppApi>(tag = null)
        val userApi = multiton.instance<UserApi>(tag = null)
        val channel = multiton.instance<Channel>(tag = null)
        val ticketApi = multiton.instance<TicketApi>(tag = null)
        val speechApi = multiton.instance<SpeechApi>(tag = null)
        val article = multiton.instance<ArticleApi>(tag = null)
        val chat = multiton.instance<ChatApi>(tag = null)
        val post = multiton.instance<PostApi>(tag = null)
        val travel = multiton.instance<TravelApi>(tag = null)
        val survey = multiton.instance<SurveyApi>(tag = null)
        val place = multiton.instance<PlaceApi>(tag = null)
        // Services are passed positionally, so this order decides which ApiScope parameter
        // receives each.
        return ApiScope(appApi, userApi, channel, ticketApi, speechApi, article, chat, post, travel, survey, place)
    }

}
