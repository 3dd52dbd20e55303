/*
 * Holds the '/record' paths for the journal start page, the home fragment, the detail page, the
 * monthly team board, the weekly sign-in and the weekly report dialog.
 */
package com.quanetia.xindao.route.path

object APathRecord {
    private const val path = "/record"

    // 首次进入手帐
    const val main = "$path/main"

    // 家页
    const val homeNewFrag = "$path/homeNewFrag"

    //手帐详情
    const val detail = "$path/detail"

    //组队月榜页面/记录模块
    const val monthlyPager = "$path/monthlyPager"

    //记录周签到
    const val weekSignin = "$path/weekSignin"

    //周报弹窗
    const val weeklyReportDialog = "$path/weeklyReportDialog"

}
