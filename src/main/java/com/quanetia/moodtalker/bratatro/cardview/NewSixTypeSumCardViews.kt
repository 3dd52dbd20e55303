/*
 * Builds the Compose content of three summary cards (cycle pattern, emotion components and action
 * effect), each a 436dp-tall rounded box with its own stretched background drawable and faded by
 * the caller's alpha. Card fields come from a HealingInteractionMsg; a null message or section
 * gives empty texts and null sticker urls rather than an error. Remote stickers go through
 * NewSumCardRemoteImage, which loads into a plain ImageView with loadImageSilentOriginalOnReady,
 * shows a bundled drawable when there is nothing to show, and reports each load to an optional
 * NewSumCardImageLoadTracker. For the tracker, begin runs once per url and tracker pair, and
 * finish for that request id is called from the load callback and again when the view is disposed.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.feature.image.clear
import com.quanetia.xindao.feature.image.loadImageSilentOriginalOnReady

/**
 * Draws an optional fallback drawable and, for a non-blank url, an ImageView on top that stays
 * invisible until the load succeeds. onLoadResult receives the success flag, and onAspectRatio
 * receives height divided by width of the loaded drawable.
 */
@Composable
fun NewSumCardRemoteImage(
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes fallback: Int? = null,
    loadTracker: NewSumCardImageLoadTracker? = null,
    contentScale: ContentScale = ContentScale.Fit,
    onLoadResult: ((Boolean) -> Unit)? = null,
    onAspectRatio: ((Float) -> Unit)? = null,
    showFallback: Boolean = true,
) {
    // Both flags are keyed on url and tracker, so a new url starts again from not loaded and not
    // failed instead of keeping the old result.
    var loaded by remember(url, loadTracker) { mutableStateOf(false) }
    var failed by remember(url, loadTracker) { mutableStateOf(false) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The fallback stays visible until the remote image has loaded; without showFallback
        // it is only used when loading failed or there is no url.
        val fallbackRes = if (fallback != null && !loaded && (showFallback || failed || url.isNullOrBlank())) {
            fallback
        } else {
            null
        }
        if (fallbackRes != null) {
            Image(
                painter = painterResource(fallbackRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            )
        }
        // A null or blank url creates no view and never calls begin, so the tracker has no request
        // to wait for.
        if (!url.isNullOrBlank()) {
            val context: Context = LocalContext.current
            // Null when there is no tracker. remember keeps one begin call per url and tracker
            // pair across recompositions.
            val requestId = remember(url, loadTracker) { loadTracker?.begin() }
            // key throws away the old ImageView, AndroidView and DisposableEffect when the url
            // changes, so the old view is disposed and cleared rather than reused for the new
            // image.
            key(url, loadTracker) {
                // The view is built during composition rather than in the AndroidView factory, so
                // the load starts right away and the callback can capture this exact view.
                val imageView = remember(url, loadTracker) {
                    val view = ImageView(context)
                    // Crop maps to CENTER_CROP and FillBounds to FIT_XY; every other ContentScale,
                    // Fit included, falls back to FIT_CENTER.
                    view.scaleType = when (contentScale) {
                        ContentScale.Crop -> ImageView.ScaleType.CENTER_CROP
                        ContentScale.FillBounds -> ImageView.ScaleType.FIT_XY
                        else -> ImageView.ScaleType.FIT_CENTER
                    }
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                    // The callback writes the Compose state, which recomposes the alpha of the
                    // view and the fallback choice above.
                    view.loadImageSilentOriginalOnReady(url) { success ->
                        loaded = success
                        failed = !success
                        if (success) {
                            val drawable: Drawable? = view.drawable
                            // A drawable with no intrinsic size reports a non-positive width or
                            // height; skipping it avoids dividing by zero or giving a negative
                            // ratio.
                            if (drawable != null &&
                                drawable.intrinsicWidth > 0 &&
                                drawable.intrinsicHeight > 0 &&
                                onAspectRatio != null
                            ) {
                                // For example, a 300 by 600 drawable (width by height) gives 600 /
                                // 300 = 2.0.
                                onAspectRatio(drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth)
                            }
                        }
                        onLoadResult?.invoke(success)
                        if (requestId != null) {
                            loadTracker?.finish(requestId)
                        }
                    }
                    view
                }
                // The factory hands back the prebuilt view. Alpha 0 keeps it in layout at full
                // size while it is hidden, so it can load before it is shown.
                AndroidView(
                    factory = { imageView },
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (loaded) 1f else 0f),
                )
                // Runs when the key changes or the image leaves composition. It finishes the
                // request so the tracker is not left waiting for a load that never calls back,
                // then clears the pending load and drops the drawable.
                DisposableEffect(imageView, requestId) {
                    onDispose {
                        if (requestId != null) {
                            loadTracker?.finish(requestId)
                        }
                        imageView.clear()
                        imageView.setImageDrawable(null)
                    }
                }
            }
        }
    }
}

/**
 * Lays out a three-node cycle with absolute dp offsets: a node at the top, one on the right and
 * one on the left, arrows between them, and a summary sticker and text in the centre.
 */
@Composable
fun CyclePatternCardContentView(
    alpha: Float,
    speech: HealingInteractionMsg?,
    showFallback: Boolean,
    loadTracker: NewSumCardImageLoadTracker? = null,
) {
    // Without a cyclePattern, every label is empty and every sticker url is null, so each sticker
    // slot shows the fallback drawable, because its url is blank.
    val data = speech?.cyclePattern
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(436.dp)
            .clip(RoundedCornerShape(17.7.dp))
            .alpha(alpha),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(436.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // FillBounds stretches the artwork to the card's exact bounds. The fixed offsets below
            // are measured from the top-start corner and do not scale with the card width.
            Image(
                painter = painterResource(R.drawable.sum_cards_bg_cycle_pattern),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // The bottom arrow spans between the two lower nodes at y 320. The side arrows sit at
            // y 115, between the top node and each lower node.
            Image(
                painter = painterResource(R.drawable.sum_cards_cycle_arrow_top),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = 113.dp, y = 320.dp)
                    .size(105.dp, 31.dp),
            )
            Image(
                painter = painterResource(R.drawable.sum_cards_cycle_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = 219.dp, y = 115.dp)
                    .size(70.dp, 90.dp),
            )
            Image(
                painter = painterResource(R.drawable.sum_cards_cycle_arrow_left),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = 44.dp, y = 115.dp)
                    .size(66.dp, 90.dp),
            )
            // The nodes sit at (110, 50), (212, 210) and (14, 210), and each is 102 by 110dp, as
            // sized in CycleNode.
            CycleNode(
                label = data?.node1,
                stickerUrl = data?.sticker1Url,
                drawableRes = R.drawable.sum_cards_cycle_node_top,
                modifier = Modifier.offset(x = 110.dp, y = 50.dp),
                tracker = loadTracker,
            )
            CycleNode(
                label = data?.node2,
                stickerUrl = data?.sticker2Url,
                drawableRes = R.drawable.sum_cards_cycle_node_right,
                modifier = Modifier.offset(x = 212.dp, y = 210.dp),
                tracker = loadTracker,
            )
            CycleNode(
                label = data?.node3,
                stickerUrl = data?.sticker3Url,
                drawableRes = R.drawable.sum_cards_cycle_node_left,
                modifier = Modifier.offset(x = 14.dp, y = 210.dp),
                tracker = loadTracker,
            )
            // The centre column is 94dp wide at (115, 164). It holds a 78dp sticker over a bold
            // summary of up to three lines, cut with an ellipsis.
            Column(
                modifier = Modifier
                    .offset(x = 115.dp, y = 164.dp)
                    .width(94.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                NewSumCardRemoteImage(
                    url = data?.summaryStickerUrl,
                    modifier = Modifier.size(78.dp),
                    fallback = R.drawable.healing_checklist_sticker_fallback,
                    showFallback = false,
                    loadTracker = loadTracker,
                )
                Text(
                    text = data?.summary.orEmpty(),
                    color = Color(0xFF323434),
                    fontSize = 15.fs(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Shows the emotion breakdown by passing the cleaned item list to an EmotionComponentsChartView
 * drawn over the card background.
 */
@Composable
fun EmotionComponentsCardContentView(
    alpha: Float,
    speech: HealingInteractionMsg?,
    showFallback: Boolean,
) {
    // Keeps only items with a non-blank name and a finite, non-negative percent. For example,
    // percents of null, NaN and -5 are dropped, while 0 is kept.
    val items = speech?.emotionComponents?.items.orEmpty()
        .filter { item ->
            !item.name.isNullOrBlank() &&
                item.percent?.let { it.isFinite() && it >= 0f } == true
        }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(436.dp)
            .clip(RoundedCornerShape(17.7.dp))
            .alpha(alpha),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(436.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(R.drawable.sum_cards_bg_emotion_components),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // The chart view is created once. update passes the current filtered list to it after
            // each recomposition that runs this AndroidView.
            AndroidView(
                factory = { context -> EmotionComponentsChartView(context) },
                modifier = Modifier.fillMaxSize(),
                update = { view -> view.setItems(items) },
            )
        }
    }
}

/**
 * Places the action goal at the top of the card and the progress text near the lower left, over
 * the background artwork.
 */
@Composable
fun ActionEffectCardContentView(
    alpha: Float,
    speech: HealingInteractionMsg?,
    showFallback: Boolean,
) {
    val data = speech?.actionEffect
    // A missing actionEffect or field becomes an empty string, so both Text slots stay in place
    // with nothing drawn.
    val goalText = data?.goal.orEmpty()
    val progressText = data?.progress.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(436.dp)
            .clip(RoundedCornerShape(17.7.dp))
            .alpha(alpha),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(436.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(R.drawable.sum_cards_bg_action_effect),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // Centred at the top with 46dp side padding and 27dp top padding; at most three lines,
            // cut with an ellipsis.
            Text(
                text = goalText,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 46.dp, top = 27.dp, end = 46.dp),
                color = Color(0xFF5E302A),
                fontSize = 14.fs(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            // Anchored at the bottom-start corner, then moved 47dp right and 78dp up. The text is
            // right-aligned within 104dp and cut after four lines.
            Text(
                text = progressText,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .offset(x = 47.dp, y = (-78).dp)
                    .width(104.dp),
                color = Color(0xFF5E302A),
                fontSize = 13.fs(),
                textAlign = TextAlign.End,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * One 102 by 110dp node: its background drawable is stretched to fill the box, with a 58dp sticker
 * at the top and a label of up to two lines below it.
 */
@Composable
private fun CycleNode(
    label: String?,
    stickerUrl: String?,
    @DrawableRes drawableRes: Int,
    modifier: Modifier,
    tracker: NewSumCardImageLoadTracker?,
) {
    Box(
        modifier = modifier.size(102.dp, 110.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        Image(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // The 10dp side padding leaves 82dp of width for the sticker and label inside the 102dp
        // node.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 7.dp, end = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // With showFallback false, the node shows nothing while its sticker loads, and shows
            // the fallback only after a failure or when the url is missing.
            NewSumCardRemoteImage(
                url = stickerUrl,
                modifier = Modifier.size(58.dp),
                fallback = R.drawable.healing_checklist_sticker_fallback,
                showFallback = false,
                loadTracker = tracker,
            )
            // heightIn reserves at least 36dp for the label area, even when the label is empty or
            // one line long.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .heightIn(min = 36.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                Text(
                    text = label.orEmpty(),
                    color = Color(0xFF323434),
                    fontSize = 12.fs(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.fs(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
