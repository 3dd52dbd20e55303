package com.quanetia.xindao.route.router.base

import android.app.Dialog
import android.content.Context

// 等于 Context <- Dialog
abstract class DialogProvider : ParentOwnerFactory<Dialog, Context>()
