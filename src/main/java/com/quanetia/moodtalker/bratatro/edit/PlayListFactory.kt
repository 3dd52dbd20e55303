package com.quanetia.moodtalker.bratatro.edit

import java.util.Collections
import java.util.LinkedList

/**
 * 播放队列的延迟初始化：线程安全的 LinkedList。
 */
internal val playListFactory: () -> MutableList<Pair<String, String>> = {
    Collections.synchronizedList(LinkedList())
}
