/*
 * Lambda that builds a new Channel each time it runs, keyed "user@speechMusic", starting from an
 * empty list and given EnvSceneListJsonType to describe the list type.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.user.Channel
import com.quanetia.xindao.entity.speech.EnvSceneBean
import org.kodein.di.bindings.o_2

internal val EnvSceneListBinding: o_2<Any>.() -> Channel<List<EnvSceneBean>> = {
    Channel("user@speechMusic", emptyList<EnvSceneBean>(), EnvSceneListJsonType())
}
