/*
 * One key name, "skinShop@lastEggId", built from the prefix.
 */
package com.quanetia.xindao.route.key

object KeySkinShop {

    private const val PRE = "skinShop@"

    const val lastEggId = "${PRE}lastEggId"
}
