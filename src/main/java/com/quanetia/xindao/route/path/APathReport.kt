/*
 * Holds the '/report' dialog path and the menu dialog path '/report/dialog_menu'.
 */
package com.quanetia.xindao.route.path

object APathReport {

    private const val path = "/report"

    const val dialog = "$path/dialog"
    const val menuDialog = "$path/dialog_menu"

}
