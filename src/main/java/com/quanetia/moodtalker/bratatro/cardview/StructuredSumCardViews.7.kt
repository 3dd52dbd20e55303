package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingMiniChecklistItemBean

/**
 * Lays out the checklist items in a column whose rows overlap slightly;
 * items 0, 2, 3 and from 5 on are flagged when drawn.
 */
@Composable
private fun OrderedChecklist(
    list: List<HealingMiniChecklistItemBean>, 
    imageLoadTracker: NewSumCardImageLoadTracker
) {

    // Negative spacing pulls each row 12dp up over the one before it, and unbounded height lets
    // the overlapped rows measure past the incoming height limit instead of being clipped to it.
    Column(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(Alignment.Top, unbounded = true)
            .padding(start = 10.dp, end = 10.dp, bottom = 4.dp)
            .offset(x = 0.dp, y = -(4.dp)),
        verticalArrangement = Arrangement.spacedBy((-12).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) { 
        // Only indices 1 and 4 pass false; an empty list draws nothing.
        list.forEachIndexed { index, bean -> 
            OrderedChecklistItem(
                bean,
                index, 
                index == 0 || index == 2 || index == 3 || index >= 5,
                imageLoadTracker
            ) 
        } 
    } 
}

/**
 * Arrow drawn between two checklist items; its rotation and horizontal flip depend on the index.
 */
@Composable
private fun OrderedChecklistConnector(
    index: Int, 
    modifier: Modifier = Modifier
) { 
    // Indices 2 and 3 break the parity rule used past 6: index 2 gives 90 and index 3 gives 0.
    // Past 6, index 8 gives 0 and index 9 gives -90.
    val rotationDeg = when (index) { 0 -> 0f
        1 -> -90f
        2 -> 90f
        3 -> 0f
        4 -> 0f
        5 -> -90f
        6 -> 0f
        else -> if (index % 2 == 0) { 0f } else { -90f } 
    }
    // A negative x scale mirrors the arrow, so index 1 is both rotated -90 and mirrored.
    val shouldFlipHorizontally = (index % 2 != 0)
    Image(
        painter = painterResource(id = R.drawable.healing_checklist_order_arrow),
        contentDescription = null,
        modifier = modifier.size(37.dp, 35.dp)
            .alpha(0.8f).rotate(rotationDeg).scale(
                if (shouldFlipHorizontally) { -1f } else { 1f }, 1f 
            ),
        contentScale = ContentScale.Inside
    ) 
}
