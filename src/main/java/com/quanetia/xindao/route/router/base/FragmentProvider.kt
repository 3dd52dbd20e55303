/*
 * Factory contract producing Fragments for a LifecycleOwner parent.
 */
package com.quanetia.xindao.route.router.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

abstract class FragmentProvider : ParentOwnerFactory<Fragment, LifecycleOwner>()
