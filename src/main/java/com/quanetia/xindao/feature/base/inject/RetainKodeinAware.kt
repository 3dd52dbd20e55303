package com.quanetia.xindao.feature.base.inject

import x9.k
import x9.l_2

interface RetainKodeinAware : l_2 {

    /**
     * The container this object exposes, for example one from retainedKodein().
     */
    val retainKodein: k
}
