package com.quanetia.xindao.route.router.base

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

// 等于 LifecycleOwner <- DialogFragment
abstract class DialogFragmentProvider : ParentOwnerFactory<DialogFragment, LifecycleOwner>()
