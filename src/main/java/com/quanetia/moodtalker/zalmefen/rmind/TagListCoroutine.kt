/*
 * Suspend ApiScope lambda that requests the tag list for one game id and tag through
 * speechApi.getTagList.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.speech.ReadMindTagBean
import api.ApiScope

internal class TagListCoroutine(
    private val gameId: String,
    private val tag: String,
) : suspend ApiScope.() -> ResponseEntity<List<ReadMindTagBean>>? {

    override suspend fun invoke(p1: ApiScope): ResponseEntity<List<ReadMindTagBean>>? =
        p1.speechApi.getTagList(gameId, tag)
}
