/*
 * Classifies a nullable balance's membership against server time, splitting at the member end
 * timestamp.
 */
package speech

import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.route.util.getTimeProvider

/**
 * A null bean or null end timestamp makes both checks false; equality counts as expired.
 */
fun SpeechBalanceBean?.isMemberActive() =
    this != null && memberEndTimestamp?.toLong() != null && memberEndTimestamp!! > getTimeProvider().serverTime

fun SpeechBalanceBean?.isMemberExpired() =
    this != null && memberEndTimestamp?.toLong() != null && memberEndTimestamp!! <= getTimeProvider().serverTime
