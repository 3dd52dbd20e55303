package com.quanetia.moodtalker.moments

import com.quanetia.xindao.route.service.http.MomentService

/**
 * The theater page, for all pets ([eggId] null) or one pet: [publishTime] (or [lastId]) is the last
 * loaded item's publish time, [momentId] fetches that one theater again.
 */
suspend fun MomentService.getMomentPage(
    eggId: String?,
    publishTime: Long? = null,
    lastId: Long? = null,
    momentId: String? = null
) = getEggTheaterList(eggId, lastItemTime = publishTime ?: lastId, id = momentId)

/** Replies that mention the user. */
suspend fun MomentService.fetchReplyMeList(lastItemTime: Long?) = getReplyMeList(lastItemTime)

/** The moments the user sent. */
suspend fun MomentService.fetchMentions(lastItemTime: Long?) = getMyMomentList(lastItemTime)
