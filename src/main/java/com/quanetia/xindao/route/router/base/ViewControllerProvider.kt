/*
 * Factory contract creating ViewController instances for a ViewElement parent.
 */
package com.quanetia.xindao.route.router.base

import com.quanetia.cookielib.arch.controller.ViewController
import com.quanetia.cookielib.arch.view.ViewElement

abstract class ViewControllerProvider : ParentOwnerFactory<ViewController, ViewElement>()
