/*
 * Holds a DI container in a fragment that survives Activity recreation because retainInstance is
 * set in onCreate.
 */
package com.quanetia.xindao.feature.base.inject

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.kodein.di.DI

class RetainedKodeinFragment: Fragment() {

    var kodein: DI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }
}
