/*
 * One house entrance key, giving "entrance@house@entrance".
 */
package com.quanetia.xindao.route.key

object KeyHouse {

    private const val PRE = "entrance@house@"

    const val houseEntrance = "${PRE}entrance"

}
