/*
 * Login router contract with no members beyond those of KodeinRouter.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.route.router.base.KodeinRouter

abstract class ILoginRouter : KodeinRouter()
