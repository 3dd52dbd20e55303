/*
 * Supplies the three star graph layout resource IDs, in square, taper and spoon order.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.moodtalker.zalmefen.R

internal object StarGraphLayoutIds : () -> Array<Int> {

    /**
     * Returns boxed integers, not an IntArray, and builds a new array per call.
     */
    override fun invoke(): Array<Int> = arrayOf(
        R.layout.mdr_zalmefen_star_graph_square,
        R.layout.mdr_zalmefen_star_graph_taper,
        R.layout.mdr_zalmefen_star_graph_spoon
    )
}
