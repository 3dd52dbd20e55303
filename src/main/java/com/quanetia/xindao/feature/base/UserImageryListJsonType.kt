/*
 * Subclassing pins List<UserImageryBean> as the type argument, keeping it visible at runtime.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.util.json.JsonTypeToken
import com.quanetia.xindao.entity.user.UserImageryBean

class UserImageryListJsonType : JsonTypeToken<List<UserImageryBean>>()
