/*
 * Holds the lifeplan screen paths, all under the private '/lifeplan' prefix and so in one ARouter
 * group. Each value is that prefix plus the name.
 */
package com.quanetia.xindao.route.path

object APathLifePlan {

    private const val path = "/lifeplan"

    const val main = "$path/main"
    const val card = "$path/card"
    const val record = "$path/record"
    const val open = "$path/open"
    const val letter = "$path/letter"
    const val vip = "$path/vip"
    const val finish = "$path/finish"

    const val newTodolist = "$path/newTodolist"

    const val todolist = "$path/todolist"
    const val old = "$path/old"
    const val vipNew = "$path/vipNew"
}
