/*
 * Holds tape animation resources for the fox, deer and bear eggs. Its getters pick an egg's tape
 * pop animation URL or egg pop animation URL, by day or by night.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingTapeResMeta(
    var fox: HealingTapeResBean ?= null,
    var deer: HealingTapeResBean ?= null,
    var bear: HealingTapeResBean ?= null
){
    fun getEggTapeRes(uid: String?): HealingTapeResBean?{
        // Any uid other than "fox" or "deer", including null, falls back to bear. If the chosen
        // entry is null, both URL getters return null.
        return when(uid){
            "fox" -> fox
            "deer" -> deer
            else -> bear
        }
    }

    fun getTapePopUrl(eggUid: String?, isNight: Boolean): String?{
        val res = getEggTapeRes(eggUid)
        return if (isNight){
            res?.nightTapePopAnimationUrl
        }else{
            res?.dayTapePopAnimationUrl
        }
    }

    fun getEggTapePopUrl(eggUid: String?, isNight: Boolean): String?{
        val res = getEggTapeRes(eggUid)
        return if (isNight){
            res?.nightTapePopEggAnimationUrl
        }else{
            res?.dayTapePopEggAnimationUrl
        }
    }


}
