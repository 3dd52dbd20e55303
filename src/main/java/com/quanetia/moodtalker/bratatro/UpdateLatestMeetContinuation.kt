/*
 * Suspends on the speech API's latestMeet call and returns its result.
 */
package com.quanetia.moodtalker.bratatro

import api.ApiScope

internal suspend fun ApiScope.updateLatestMeet() = speechApi.latestMeet()
