/*
 * Forwards the key to travelApi.executeSeparateDraw, passing null as the second argument.
 */
package com.quanetia.moodtalker.travel

import api.ApiScope

suspend inline fun ApiScope.devFilm(
    key: String
) = travelApi.executeSeparateDraw(key, null)
