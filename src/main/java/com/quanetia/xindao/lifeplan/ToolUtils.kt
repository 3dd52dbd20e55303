/*
 * Holds a two-decimal rounding helper and a function that asks the home-screen widget to refresh
 * through an explicit broadcast.
 */
package com.quanetia.xindao.lifeplan

import android.content.ComponentName
import android.content.Intent
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.route.util.appKodein
import java.math.BigDecimal
import java.math.RoundingMode
import org.kodein.di.instance

// 定义扩展函数
fun Double.doubleToFloatWithTwoDecimals(): Pair<Double, Float> {
    // BigDecimal.valueOf uses the double's shortest decimal string, so 2.345 rounds half up to
    // 2.35 instead of 2.34. The original value is returned alongside the result.
    return Pair(this, BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toFloat())
}


fun refreshTodoListWidget() {
    val topProvider: ActProvider by appKodein.instance("top_act_provider")
    val topCtx = topProvider.activity?.get()
    // Without a current activity no broadcast is sent. The package and component make the intent
    // explicit, so only the named widget provider receives it.
    if (topCtx != null) {
        val intent = Intent("com.quanetia.moodtalker.widget.UPDATE")
        intent.setPackage(topCtx.packageName)
        intent.component = ComponentName(
            topCtx.packageName,
            "com.quanetia.moodtalker.widget.ListDiaryWidgetProvider"
        )
        topCtx.sendBroadcast(intent)
    }
}
