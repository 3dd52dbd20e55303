package com.quanetia.util

/** The day [time] falls on, as yyyy-MM-dd, so that records of one day compare equal; a null time gives "". */
fun getDateStr(time: Long?): String = TimeUtils.date2String(time, "yyyy-MM-dd")
