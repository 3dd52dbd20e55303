/*
 * Subclassing pins List<EnvSceneBean> as the type argument, so it stays visible at runtime.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.util.json.JsonTypeToken
import com.quanetia.xindao.entity.speech.EnvSceneBean

class EnvSceneListJsonType : JsonTypeToken<List<EnvSceneBean>>()
