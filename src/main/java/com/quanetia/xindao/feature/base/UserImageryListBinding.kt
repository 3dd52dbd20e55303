/*
 * Lambda that builds a new UserStorageValue each time it runs, keyed "App@ImageryList", defaulting
 * to an empty list and given UserImageryListJsonType to describe the list type.
 */
package com.quanetia.xindao.feature.base

import com.quanetia.user.UserStorageValue
import com.quanetia.xindao.entity.user.UserImageryBean
import org.kodein.di.bindings.o_2

internal val UserImageryListBinding: o_2<Any>.() -> UserStorageValue<List<UserImageryBean>> = {
    UserStorageValue("App@ImageryList", emptyList(), UserImageryListJsonType())
}
