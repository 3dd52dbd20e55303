package com.quanetia.xindao.entity

import androidx.annotation.Keep

/**
 * Des:是否需要post记忆继承信息完成判断
 */
@Keep
data class UserMemoryInheritBean(val needInherit: Int?, var userNoticed: Int?, var inheritFinished: Int?)
