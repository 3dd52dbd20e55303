package com.quanetia.xindao.feature.base.inject

import org.kodein.di.k_2
import org.kodein.di.l_2

/**
 * Implemented by classes that expose a retained DI container.
 *
 * @see retainKodein
 */
interface RetainKodeinHost : l_2 {
    /**
     * Hosts expose the container built through retainKodein, reused across fragment recreation.
     */
    val retainKodein: k_2
}
