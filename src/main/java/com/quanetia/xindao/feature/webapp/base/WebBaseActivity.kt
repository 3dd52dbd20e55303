/*
 * Makes this activity's resources ignore the system font size by forcing a font scale of 1, so web
 * pages lay out the same at any font setting.
 */
package com.quanetia.xindao.feature.webapp.base

import android.content.Context
import android.content.res.Resources

import com.quanetia.xindao.feature.base.ui.act.BaseAct

abstract class WebBaseActivity : BaseAct() {

    override fun getLayoutId(): Int = 0

    //设置webview不受字体缩放影响，只更改resource的configuration
    override fun getResources(): Resources {
        val resource = super.getResources()
        val configuration =  resource?.configuration
        val metric = resource?.displayMetrics
        if (configuration != null && metric != null) {
            // Only rebuilds when the scale differs, so with the scale already at 1 the original
            // resources come back unchanged.
            if(configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                val newContext: Context = createConfigurationContext(configuration)
                // With fontScale now 1, scaledDensity equals density; for example, density 2.75 at
                // fontScale 1.3 gives scaledDensity 2.75, not 3.575.
                metric.scaledDensity = metric.density * configuration.fontScale
                return newContext.resources
            }
        }
        return resource!!
    }
}
