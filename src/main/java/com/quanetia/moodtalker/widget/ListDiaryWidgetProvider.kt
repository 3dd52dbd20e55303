/*
 * Renders a daily to-do list into this app's home-screen widgets. onEnabled, onUpdate and the
 * custom UPDATE broadcast gather widget ids and pass them to request. request first pushes a
 * placeholder view to each widget, then fetches the list through routeHttp. Its callback builds
 * blurred emoji bitmaps once and calls initData for each widget. initData picks the empty,
 * old-layout or new-layout branch and pushes the result. The fixed id tables map positions in the
 * fetched list to view slots, and the bitmap map is keyed by those same list positions.
 */
package com.quanetia.moodtalker.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanTodoItemBean
import com.quanetia.xindao.route.util.routeHttp

import kotlin.math.abs

class ListDiaryWidgetProvider : AppWidgetProvider() {

    /**
     * View ids for one slot in the new layout; blurIconId is the image view that receives the
     * blurred emoji bitmap built by prepareBitmaps.
     */
    data class ItemViewId(
        val bgId: Int,
        val titleId: Int,
        val yesId: Int,
        val iconId: Int,
        val blurIconId: Int
    )

    /**
     * Quadrant containers of the old layout; initData shows quadrant k only when the list holds
     * more than 2k items, so 3 items show quadrants 0 and 1.
     */
    private val taskViewList = listOf(
        R.id.widget_rlQuadrantOne,
        R.id.widget_rlQuadrantTwo,
        R.id.widget_rlQuadrantThree,
        R.id.widget_rlQuadrantFour
    )

    /**
     * Eight old-layout slots, two per quadrant in order, so list index i fills entry i; each
     * triple is (container hidden when no item, title text, check mark).
     */
    private val taskItemViewList = listOf(
        Triple(R.id.widget_clOneFirstOption, R.id.widget_tvOneFirstTitle, R.id.widget_ivOneFirstYes),
        Triple(
            R.id.widget_clOneSecondOption,
            R.id.widget_tvOneSecondTitle,
            R.id.widget_ivOneSecondYes
        ),
        Triple(R.id.widget_clTwoFirstOption, R.id.widget_tvTwoFirstTitle, R.id.widget_ivTwoFirstYes),
        Triple(
            R.id.widget_clTwoSecondOption,
            R.id.widget_tvTwoSecondTitle,
            R.id.widget_ivTwoSecondYes
        ),
        Triple(
            R.id.widget_clThreeFirstOption,
            R.id.widget_tvThreeFirstTitle,
            R.id.widget_ivThreeFirstYes
        ),
        Triple(
            R.id.widget_clThreeSecondOption,
            R.id.widget_tvThreeSecondTitle,
            R.id.widget_ivThreeSecondYes
        ),
        Triple(
            R.id.widget_clFourFirstOption,
            R.id.widget_tvFourFirstTitle,
            R.id.widget_ivFourFirstYes
        ),
        Triple(
            R.id.widget_clFourSecondOption,
            R.id.widget_tvFourSecondTitle,
            R.id.widget_ivFourSecondYes
        )
    )

    /**
     * Eight new-layout slots; initData skips list index 4 and moves later indexes down by one, so
     * list indexes 0-3 and 5-8 land in these eight entries.
     */
    private val newItemViewList = listOf(
        ItemViewId(R.id.widgetBg1, R.id.widgetTitle1, R.id.widgetSelected1, R.id.widgetIcon1, R.id.widgetTextImg1),
        ItemViewId(R.id.widgetBg2, R.id.widgetTitle2, R.id.widgetSelected2, R.id.widgetIcon2, R.id.widgetTextImg2),
        ItemViewId(R.id.widgetBg3, R.id.widgetTitle3, R.id.widgetSelected3, R.id.widgetIcon3, R.id.widgetTextImg3),
        ItemViewId(R.id.widgetBg4, R.id.widgetTitle4, R.id.widgetSelected4, R.id.widgetIcon4, R.id.widgetTextImg4),
        ItemViewId(R.id.widgetBg5, R.id.widgetTitle5, R.id.widgetSelected5, R.id.widgetIcon5, R.id.widgetTextImg5),
        ItemViewId(R.id.widgetBg6, R.id.widgetTitle6, R.id.widgetSelected6, R.id.widgetIcon6, R.id.widgetTextImg6),
        ItemViewId(R.id.widgetBg7, R.id.widgetTitle7, R.id.widgetSelected7, R.id.widgetIcon7, R.id.widgetTextImg7),
        ItemViewId(R.id.widgetBg8, R.id.widgetTitle8, R.id.widgetSelected8, R.id.widgetIcon8, R.id.widgetTextImg8),
    )

    // Stack blur over the ARGB channels; colour channels are rescaled by alpha on the vertical pass.
    private fun blurBitmap(sentBitmap: Bitmap, radius: Int): Bitmap? {
        // The copy is the bitmap that gets blurred and returned, so the caller's bitmap is left
        // unchanged; the copy is made even when the radius check then returns null.
        val bitmap = sentBitmap.copy(sentBitmap.config!!, true)
        if (radius < 1) {
            return null
        }
        val w = bitmap.width
        val h = bitmap.height
        // Row-major pixel buffer: the pixel at (x, y) sits at y * w + x, which is why row starts
        // advance by w.
        val pix = IntArray(w * h)
        bitmap.getPixels(pix, 0, w, 0, 0, w, h)
        val wm = w - 1
        val hm = h - 1
        val wh = w * h
        // Window width along one axis: radius 20 gives 41 stack entries.
        val div = radius + radius + 1
        val r = IntArray(wh)
        val g = IntArray(wh)
        val b = IntArray(wh)
        val a = IntArray(wh)
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var asum: Int
        var x: Int
        var y: Int
        var i: Int
        var p: Int
        var p1: Int
        var p2: Int
        var yp: Int
        var yi: Int
        val vmin = IntArray(Math.max(w, h))
        // Since shr binds looser than +, this is ((div + 1) / 2)^2 = (radius + 1)^2, the total of
        // the triangular weights; radius 20 gives 441.
        var divsum = div + 1 shr 1
        divsum *= divsum
        // Lookup table turning a weighted sum into an average; the largest sum is 255 * divsum,
        // which stays inside the 256 * divsum entries.
        val dv = IntArray(256 * divsum)
        i = 0
        while (i < 256 * divsum) {
            dv[i] = i / divsum
            i++
        }
        yi = 0
        var yw = 0
        // Ring buffer holding the div samples in the window, each as [red, green, blue, alpha];
        // stackpointer marks the centre sample.
        val stack = Array(div) { IntArray(4) }
        var stackpointer: Int
        var stackstart: Int
        var sir: IntArray
        var rbs: Int
        val r1 = radius + 1
        var routsum: Int
        var goutsum: Int
        var boutsum: Int
        var aoutsum: Int
        var rinsum: Int
        var ginsum: Int
        var binsum: Int
        var ainsum: Int
        y = 0
        // Horizontal pass: blurs each row of pix into the separate r, g, b and a arrays, which the
        // vertical pass then reads.
        while (y < h) {
            rinsum = 0
            ainsum = rinsum
            binsum = ainsum
            ginsum = binsum
            asum = ginsum
            bsum = asum
            gsum = bsum
            rsum = gsum
            routsum = rsum
            aoutsum = routsum
            boutsum = aoutsum
            goutsum = boutsum
            // Primes the window for the row's first pixel. Offsets left of the row repeat the edge
            // pixel, and each sample gets weight radius + 1 - |i|, so radius 2 weighs 1,2,3,2,1.
            // Samples at or left of centre go into the out-sums and samples to the right go into
            // the in-sums.
            i = -radius
            while (i <= radius) {
                p = pix[yi + Math.min(wm, Math.max(i, 0))]
                sir = stack[i + radius]
                sir[0] = p shr 16 and 0xff
                sir[1] = p shr 8 and 0xff
                sir[2] = p and 0xff
                sir[3] = p ushr 24
                rbs = r1 - Math.abs(i)
                rsum += sir[0] * rbs
                gsum += sir[1] * rbs
                bsum += sir[2] * rbs
                asum += sir[3] * rbs
                if (i > 0) {
                    rinsum += sir[0]
                    ginsum += sir[1]
                    binsum += sir[2]
                    ainsum += sir[3]
                } else {
                    routsum += sir[0]
                    goutsum += sir[1]
                    boutsum += sir[2]
                    aoutsum += sir[3]
                }
                i++
            }
            stackpointer = radius
            x = 0
            while (x < w) {
                // Emits the current average, then slides one step. Subtracting the out-sums lowers
                // every left-side weight by one, the oldest sample leaves, and the pixel radius +
                // 1 to the right (capped at the last column) joins the in-sums. The new centre
                // then moves from the in-sums to the out-sums.
                r[yi] = dv[rsum]
                g[yi] = dv[gsum]
                b[yi] = dv[bsum]
                a[yi] = dv[asum]
                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum
                asum -= aoutsum
                stackstart = stackpointer - radius + div
                sir = stack[stackstart % div]
                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]
                aoutsum -= sir[3]
                // The capped column indexes are the same for every row, so they are computed on
                // row 0 and reused; the vertical pass later overwrites vmin with row offsets.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm)
                }
                p1 = pix[yw + vmin[x]]
                sir[0] = p1 shr 16 and 0xff
                sir[1] = p1 shr 8 and 0xff
                sir[2] = p1 and 0xff
                sir[3] = p1 ushr 24
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
                ainsum += sir[3]
                rsum += rinsum
                gsum += ginsum
                bsum += binsum
                asum += ainsum
                stackpointer = (stackpointer + 1) % div
                sir = stack[stackpointer]
                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]
                aoutsum += sir[3]
                rinsum -= sir[0]
                ginsum -= sir[1]
                binsum -= sir[2]
                ainsum -= sir[3]
                yi++
                x++
            }
            // yw tracks the start of the current row in pix for reading the incoming pixel.
            yw += w
            y++
        }
        // Vertical pass: runs the same sliding window down each column of the horizontal results
        // and writes the final pixels back into pix.
        x = 0
        while (x < w) {
            ainsum = 0
            binsum = ainsum
            ginsum = binsum
            rinsum = ginsum
            aoutsum = rinsum
            boutsum = aoutsum
            goutsum = boutsum
            routsum = goutsum
            asum = routsum
            bsum = asum
            gsum = bsum
            rsum = gsum
            // yp starts radius rows above the top, and Math.max(0, yp) clamps those samples to row
            // 0; the offset moves down one row per step only while i is below hm.
            yp = -radius * w
            i = -radius
            while (i <= radius) {
                yi = Math.max(0, yp) + x
                sir = stack[i + radius]
                sir[0] = r[yi]
                sir[1] = g[yi]
                sir[2] = b[yi]
                sir[3] = a[yi]
                rbs = r1 - abs(i)
                rsum += r[yi] * rbs
                gsum += g[yi] * rbs
                bsum += b[yi] * rbs
                asum += a[yi] * rbs
                if (i > 0) {
                    rinsum += sir[0]
                    ginsum += sir[1]
                    binsum += sir[2]
                    ainsum += sir[3]
                } else {
                    routsum += sir[0]
                    goutsum += sir[1]
                    boutsum += sir[2]
                    aoutsum += sir[3]
                }
                if (i < hm) {
                    yp += w
                }
                i++
            }
            yi = x
            stackpointer = radius
            y = 0
            while (y < h) {
                var paSum = dv[asum]
                var prSum = dv[rsum]
                var pgSum = dv[gsum]
                var pbSum = dv[bsum]
                // Averages with partial alpha get their colour scaled by 255 / alpha and capped at
                // 255; alpha 128 with red 64 gives 255 * 64 / 128 = 127. Alpha 0 and 255 leave the
                // colour unchanged, which also avoids a division by zero.
                if (paSum in 1..254) {
                    prSum = 255 * prSum / paSum
                    pgSum = 255 * pgSum / paSum
                    pbSum = 255 * pbSum / paSum
                    if (prSum > 255) {
                        prSum = 255
                    }
                    if (pgSum > 255) {
                        pgSum = 255
                    }
                    if (pbSum > 255) {
                        pbSum = 255
                    }
                }
                // Packs the averaged channels back into one ARGB int at the column position yi.
                pix[yi] = paSum shl 24 or (prSum shl 16) or (pgSum shl 8) or pbSum
                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum
                asum -= aoutsum
                stackstart = stackpointer - radius + div
                sir = stack[stackstart % div]
                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]
                aoutsum -= sir[3]
                // Row offsets of the incoming sample (y + radius + 1, capped at the last row,
                // times w) are the same for every column, so they are cached while processing
                // column 0.
                if (x == 0) {
                    vmin[y] = Math.min(y + r1, hm) * w
                }
                p2 = x + vmin[y]
                sir[0] = r[p2]
                sir[1] = g[p2]
                sir[2] = b[p2]
                sir[3] = a[p2]
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
                ainsum += sir[3]
                rsum += rinsum
                gsum += ginsum
                bsum += binsum
                asum += ainsum
                stackpointer = (stackpointer + 1) % div
                sir = stack[stackpointer]
                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]
                aoutsum += sir[3]
                rinsum -= sir[0]
                ginsum -= sir[1]
                binsum -= sir[2]
                ainsum -= sir[3]
                yi += w
                y++
            }
            x++
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Maps a single digit 0-9 to its new-layout number drawable; any other value, such as 10 or
     * -1, gives null.
     */
    private fun getNewNumImg(num: Int): Int? {
        return if (num == 0) {
            R.drawable.ic_widget_number0
        } else if (num == 1) {
            R.drawable.ic_widget_number1
        } else if (num == 2) {
            R.drawable.ic_widget_number2
        } else if (num == 3) {
            R.drawable.ic_widget_number3
        } else if (num == 4) {
            R.drawable.ic_widget_number4
        } else if (num == 5) {
            R.drawable.ic_widget_number5
        } else if (num == 6) {
            R.drawable.ic_widget_number6
        } else if (num == 7) {
            R.drawable.ic_widget_number7
        } else if (num == 8) {
            R.drawable.ic_widget_number8
        } else if (num == 9) {
            R.drawable.ic_widget_number9
        } else null
    }

    /**
     * Same digit-to-drawable mapping for the old layout's number images, with null outside 0-9.
     */
    private fun getNumImg(num: Int): Int? {
        return if (num == 0) {
            R.drawable.lifeplan_customization_0
        } else if (num == 1) {
            R.drawable.lifeplan_customization_1
        } else if (num == 2) {
            R.drawable.lifeplan_customization_2
        } else if (num == 3) {
            R.drawable.lifeplan_customization_3
        } else if (num == 4) {
            R.drawable.lifeplan_customization_4
        } else if (num == 5) {
            R.drawable.lifeplan_customization_5
        } else if (num == 6) {
            R.drawable.lifeplan_customization_6
        } else if (num == 7) {
            R.drawable.lifeplan_customization_7
        } else if (num == 8) {
            R.drawable.lifeplan_customization_8
        } else if (num == 9) {
            R.drawable.lifeplan_customization_9
        } else null
    }

    /**
     * Wires a tap on view id to open HomeMainAct, with extras_data set to 108 for "v1" and 110 for
     * anything else.
     */
    private fun onClick(context: Context, remoteView: RemoteViews, id: Int, version: String) {
        val intent = Intent(context, HomeMainAct::class.java).apply {
            putExtra("extras_arg", 108)
            putExtra("extras_data", if (version == "v1") 108 else 110)
            // Building the action from the view id makes each target's Intent distinct, so
            // PendingIntents for different views are not merged; FLAG_UPDATE_CURRENT refreshes the
            // extras of an existing match.
            action = "com.quanetia.moodtalker.widget.OPEN_$id"
        }
        remoteView.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * Builds a blurred bitmap for each non-empty emoji, keyed by its index in taskTodoList so
     * initData can match it to the same item. Only version "v1" is skipped; null data or a null
     * list give an empty map.
     */
    private fun prepareBitmaps(context: Context, data: LifePlanDailyTodoListMeta?): Map<Int, Bitmap> {
        val result = mutableMapOf<Int, Bitmap>()
        if (data?.version != "v1") {
            data?.taskTodoList?.forEachIndexed { index, bean ->
                val emoji = bean.emoji.orEmpty()
                if (emoji.isNotEmpty()) {
                    // The emoji is drawn at 24dp converted to pixels for this device, then blurred
                    // with radius 20; a null from either step leaves that index out of the map.
                    textAsBitmap(emoji, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, context.resources.displayMetrics))?.let {
                        blurBitmap(it, 20)?.let { blurBitmap ->
                            result[index] = blurBitmap
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Fills one old-layout slot; a null item hides the slot with INVISIBLE, which keeps its space
     * in the layout.
     */
    private fun setTaskView(
        remoteView: RemoteViews,
        itemBean: LifePlanTodoItemBean?,
        itemId: Int,
        itemTitleId: Int,
        itemYesId: Int
    ) {
        if (itemBean == null) {
            remoteView.setViewVisibility(itemId, View.INVISIBLE)
            return
        }

        // The title shows the emoji and task name separated by a space, and the check mark is
        // visible only when state is 1.
        remoteView.setViewVisibility(itemId, View.VISIBLE)
        remoteView.setTextViewText(itemTitleId, "${itemBean.emoji} ${itemBean.taskName}")
        remoteView.setViewVisibility(
            itemYesId,
            if (itemBean.state == 1) View.VISIBLE else View.INVISIBLE
        )
    }

    /**
     * Draws text in bold on a transparent bitmap just big enough to hold it; empty text or a
     * zero-sized measurement gives null.
     */
    private fun textAsBitmap(text: String, textSize: Float): Bitmap? {
        if (text.isEmpty()) {
            return null
        }

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.textAlign = Paint.Align.LEFT
        // Drawing at baseline -ascent puts the tallest glyph tops at y = 0, and adding descent to
        // the height keeps descenders inside the bitmap.
        val baseline = -paint.ascent() // ascent() is negative
        val width = (paint.measureText(text) + 0.5f).toInt() // round
        val height = (baseline + paint.descent() + 0.5f).toInt()
        var image: Bitmap? = null
        if (width > 0 && height > 0) {
            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(image)
            canvas.drawText(text, 0f, baseline, paint)
        }
        return image
    }

    /**
     * Fills a fresh RemoteViews for one widget and pushes it. The branch depends on the data: null
     * shows the empty view in the new container, a version other than "v2" uses the old container,
     * and "v2" uses the new one. bitmaps must be keyed by taskTodoList index, as prepareBitmaps
     * builds it.
     */
    fun initData(
        data: LifePlanDailyTodoListMeta?,
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        remoteView: RemoteViews,
        bitmaps: Map<Int, Bitmap>
    ) {
        if (data == null) {
            remoteView.setViewVisibility(R.id.newWidgetContainer, View.VISIBLE)
            remoteView.setViewVisibility(R.id.oldWidgetContainer, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.widgetHasData, View.GONE)
            remoteView.setViewVisibility(R.id.widgetNoData, View.VISIBLE)
            onClick(context, remoteView, R.id.widgetNoData, "v2")
        } else if (data.version != "v2") {
            remoteView.setViewVisibility(R.id.newWidgetContainer, View.GONE)
            remoteView.setViewVisibility(R.id.oldWidgetContainer, View.VISIBLE)
            remoteView.setViewVisibility(R.id.widgetNoData, View.GONE)
            remoteView.setViewVisibility(R.id.widget_hasData, View.VISIBLE)
            remoteView.setViewVisibility(R.id.widget_noData, View.GONE)
            onClick(context, remoteView, R.id.widget_hasData, "v1")

            remoteView.setTextViewText(R.id.widget_dailyTopic, data.dailyTopic)

            // The day number splits into a tens and a units digit: 7 hides the tens image and
            // shows 7, while 23 shows 2 and 3. For 105 the tens value is 10, which has no image,
            // so only the 5 is shown.
            data.dayNum?.let {
                val dayNumOne = it / 10
                val img1 = getNumImg(dayNumOne)
                if (dayNumOne == 0 || img1 == null) {
                    remoteView.setViewVisibility(R.id.widget_ivDayOne, View.GONE)
                } else {
                    remoteView.setImageViewResource(R.id.widget_ivDayOne, img1)
                }
                getNumImg(it % 10)?.let { img2 -> remoteView.setImageViewResource(R.id.widget_ivDayTwo, img2) }
            }

            // Quadrant k needs list index 2k to exist; a null list hides all four.
            for ((index, itemId) in taskViewList.withIndex()) {
                remoteView.setViewVisibility(
                    itemId,
                    if (data.taskTodoList?.run { this.size > index * 2 } == true) View.VISIBLE else View.INVISIBLE
                )
            }

            // Items at indexes 0, 2, 4 and 6 start a quadrant, so their typeName becomes that
            // quadrant's header; every index then fills its own slot or hides it.
            for ((index, option) in taskItemViewList.withIndex()) {
                val itemBean = data.taskTodoList?.getOrNull(index)
                when (index) {
                    0 -> {
                        remoteView.setTextViewText(R.id.widget_tvOneTitle, itemBean?.typeName)
                    }
                    2 -> {
                        remoteView.setTextViewText(R.id.widget_tvTwoTitle, itemBean?.typeName)
                    }
                    4 -> {
                        remoteView.setTextViewText(R.id.widget_tvThreeTitle, itemBean?.typeName)
                    }
                    6 -> {
                        remoteView.setTextViewText(R.id.widget_tvFourTitle, itemBean?.typeName)
                    }
                }
                setTaskView(
                    remoteView,
                    itemBean,
                    option.first,
                    option.second,
                    option.third
                )
            }
        } else {
            // New layout: swaps containers, shows the data view and wires the tap on it with the
            // "v2" extras.
            remoteView.setViewVisibility(R.id.newWidgetContainer, View.VISIBLE)
            remoteView.setViewVisibility(R.id.oldWidgetContainer, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.widgetHasData, View.VISIBLE)
            remoteView.setViewVisibility(R.id.widgetNoData, View.INVISIBLE)
            onClick(context, remoteView, R.id.widgetHasData, "v2")

            // When the tens digit is 0, the units image goes into widgetDayOne and widgetDayTwo is
            // removed, so 7 shows one digit. Otherwise, as with 15, the two views show 1 and 5.
            data.dayNum?.let {
                val dayNumOne = it / 10
                getNewNumImg(dayNumOne).also { onImg ->
                    getNewNumImg(it % 10).also { twoImg ->
                        if (dayNumOne == 0 || onImg == null) {
                            remoteView.setViewVisibility(R.id.widgetDayTwo, View.GONE)
                            remoteView.setImageViewResource(R.id.widgetDayOne, twoImg!!)
                        } else {
                            remoteView.setViewVisibility(R.id.widgetDayTwo, View.VISIBLE)
                            remoteView.setImageViewResource(R.id.widgetDayOne, onImg)
                            remoteView.setImageViewResource(R.id.widgetDayTwo, twoImg!!)
                        }
                    }
                }
            }

            // Index 4 is skipped and indexes above it shift down by one, so item 5 fills
            // newItemViewList[4]. Items past index 8 find no slot and are ignored. Slots without
            // an item keep whatever the fresh layout defines.
            data.taskTodoList?.forEachIndexed { index, bean ->
                if (index != 4) {
                    newItemViewList.getOrNull(if (index > 4) index - 1 else index)?.let {
                        remoteView.setImageViewResource(it.bgId, if (bean.state != 1) R.drawable.ic_widget_item1 else R.drawable.ic_widget_item2)
                        remoteView.setImageViewResource(it.yesId, if (bean.state != 1) R.drawable.ic_widget_unselected else R.drawable.ic_widget_selected)
                        remoteView.setTextViewText(it.titleId, bean.typeName.orEmpty())
                        remoteView.setTextViewText(it.iconId, bean.emoji.orEmpty())
                        // Only items 0 and 2 have a clock and time view; both are shown only when
                        // pushTime is present, and otherwise the text is set to a fixed fallback
                        // label.
                        val dataVisibility = if (bean.tapeVo?.pushTime == null) View.INVISIBLE else View.VISIBLE
                        when (index) {
                            0 -> {
                                remoteView.setViewVisibility(R.id.widgetClock1, dataVisibility)
                                remoteView.setViewVisibility(R.id.widgetTime1, dataVisibility)
                                remoteView.setTextViewText(R.id.widgetTime1, bean.tapeVo?.pushTime ?: "关闭中")
                            }
                            2 -> {
                                remoteView.setViewVisibility(R.id.widgetClock2, dataVisibility)
                                remoteView.setViewVisibility(R.id.widgetTime2, dataVisibility)
                                remoteView.setTextViewText(R.id.widgetTime2, bean.tapeVo?.pushTime ?: "关闭中")
                            }
                        }
                        // Completed items (state 1) are drawn with alpha 0x66, about 40%, and the
                        // others fully opaque. 0xFF... literals exceed Int and are Longs, so they
                        // need toInt(), while the 0x66... literals already fit in an Int.
                        val textColor = if (bean.state != 1) 0xFF0D1211.toInt() else 0x660D1211
                        val textBeautyColor = if (bean.state != 1) 0xFF000000.toInt() else 0x66000000
                        remoteView.setTextColor(it.titleId, textColor)
                        remoteView.setTextColor(it.iconId, textBeautyColor)
                        // Shows the blurred emoji built for the same list index, or hides the view
                        // when prepareBitmaps produced none.
                        bitmaps[index]?.let { bitmap ->
                            remoteView.setImageViewBitmap(it.blurIconId, bitmap)
                            remoteView.setViewVisibility(it.blurIconId, View.VISIBLE)
                        } ?: kotlin.run {
                            remoteView.setViewVisibility(it.blurIconId, View.INVISIBLE)
                        }
                    }
                }
            }
        }
        // One push covers every branch, sending the fully built view for this widget.
        appWidgetManager.updateAppWidget(widgetId, remoteView)
    }

    /**
     * When the first instance is placed, a refresh runs for every instance of this provider.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context ?: return

        AppWidgetManager.getInstance(context).run {
            this.getAppWidgetIds(ComponentName(context, ListDiaryWidgetProvider::class.java))
                .let {
                    this@ListDiaryWidgetProvider.request(it, context, this)
                }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super dispatches the standard widget broadcasts to onUpdate/onEnabled; only the custom
        // UPDATE action is handled here.
        super.onReceive(context, intent)
        // Only the custom UPDATE action goes past this point, and only with a context.
        if (context == null || intent?.action != "com.quanetia.moodtalker.widget.UPDATE") return

        // Refreshes every instance of this provider, not only ids carried by the intent.
        AppWidgetManager.getInstance(context).run {
            this.getAppWidgetIds(ComponentName(context, ListDiaryWidgetProvider::class.java))
                .let {
                    this@ListDiaryWidgetProvider.request(it, context, this)
                }
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // When the system passes no id array, every instance of this provider is refreshed
        // instead.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        context ?: return
        appWidgetManager ?: return

        val widgetIds =
            appWidgetIds ?: appWidgetManager.getAppWidgetIds(ComponentName(context, ListDiaryWidgetProvider::class.java))
        request(
            widgetIds,
            context,
            appWidgetManager
        )
    }


    /**
     * Refreshes the given widgets in two stages: an immediate placeholder, then the fetched data.
     * An empty id array returns before any network call.
     */
    fun request(
        widgetIds: IntArray,
        context: Context,
        appWidgetManager: AppWidgetManager
    ) {
        if (widgetIds.isEmpty()) return

        // Each widget first gets a fresh layout with only the empty-view tap wired, so it can be
        // tapped before the fetch completes.
        widgetIds.forEach {
            val remoteView = RemoteViews(
                context.packageName,
                R.layout.diary_widget_list
            )
            onClick(context, remoteView, R.id.widgetNoData, "v2")
            appWidgetManager.updateAppWidget(it, remoteView)
        }
        // The second lambda receives the fetched meta. Bitmaps are built once and shared, and each
        // widget gets a new RemoteViews so nothing from the placeholder carries over.
        routeHttp({ lifePlanService.getWidgetTodoListV2() }, { meta ->
            val bitmaps = prepareBitmaps(context, meta)
            widgetIds.forEach { id ->
                initData(
                    data = meta,
                    context = context,
                    appWidgetManager = appWidgetManager,
                    widgetId = id,
                    remoteView = RemoteViews(context.packageName, R.layout.diary_widget_list),
                    bitmaps = bitmaps
                )
            }
        })
    }
}
