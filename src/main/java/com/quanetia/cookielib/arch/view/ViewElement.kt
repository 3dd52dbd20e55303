package com.quanetia.cookielib.arch.view

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * Implementers are LifecycleOwners, so they can be passed straight to SafeRunnable and SafeTask.
 */
interface ViewElement : LifecycleOwner {
    fun getParentElement(): ViewElement?

    val rootActivity: FragmentActivity
    // Functions, not properties, so that a Fragment's own final getters implement them.
    fun getParentFragmentManager(): FragmentManager
    fun getChildFragmentManager(): FragmentManager

    fun <T : ViewModel> getViewModel(clazz: Class<T>): T
}
