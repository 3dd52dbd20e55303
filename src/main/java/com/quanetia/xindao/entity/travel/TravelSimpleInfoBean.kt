/*
 * Open base class holding nullable scene text and image fields. Its setters are private and it has
 * no constructor parameters, so only reflection can fill them.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
open class TravelSimpleInfoBean {
    var sceneIcon: String? = null
        private set
    var title: String? = null
        private set
    var content: String? = null
        private set
    var sceneBgImg: String? = null
        private set
    var sceneName: String? = null
        private set
    var sceneBgName: String? = null
        private set
}
