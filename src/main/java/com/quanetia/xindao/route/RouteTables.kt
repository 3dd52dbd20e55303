package com.quanetia.xindao.route

import com.alibaba.android.arouter.core.LogisticsCenter
import java.io.File

private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes"

/**
 * Hands the route tables (`ARouter$$Root$$*`, `$$Providers$$*`, `$$Interceptors$$*`) to ARouter through
 * LogisticsCenter's register-by-plugin entry, where they sit as class files that ARouter's dex scan can't
 * see (the JVM under Robolectric). On a device nothing is found here and ARouter scans the dex files itself.
 * Call before ARouter.init, so that its interceptor service resolves.
 */
fun registerRouteTables() {
    val loader = LogisticsCenter::class.java.classLoader ?: return
    val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
    register.isAccessible = true
    loader.getResources(ROUTES_PACKAGE.replace('.', '/')).toList().filter { it.protocol == "file" }
        .flatMap { File(it.toURI()).list()?.toList().orEmpty() }
        .filter { Regex("""ARouter\$\$(Root|Providers|Interceptors)\$\$\w+\.class""").matches(it) }
        .forEach { register.invoke(null, "$ROUTES_PACKAGE.${it.removeSuffix(".class")}") }
}
