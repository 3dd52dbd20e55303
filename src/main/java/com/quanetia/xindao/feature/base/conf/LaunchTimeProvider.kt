/*
 * Holds one process-wide mutable launch time, which stays zero until some caller assigns it.
 */
package com.quanetia.xindao.feature.base.conf

object LaunchTimeProvider {

    var launchTime: Long = 0
}
