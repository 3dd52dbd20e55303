/*
 * Shows a full-screen Compose overlay for browsing a list of story book entries, one per page.
 * SkinPagerDialog clamps the requested start page, builds a pager state sized to the list, and
 * wraps a horizontal pager whose pages are drawn by PaperItem. The title above the pager is read
 * from the pager's current page, so it changes as the user swipes. Tapping the close icon only
 * calls the supplied close callback, so hiding the overlay is up to the caller.
 */
package com.quanetia.moodtalker.skinshop.compose

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.moodtalker.skinshop.R
import com.quanetia.util.fs
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.skinshop.StoryBookEntity
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.compose.PagerIndicator

/**
 * Draws one page as a stack of layers in a Box: a background, the remote image, a decorative
 * panel, then the description text. Children paint in declaration order, so each later layer
 * covers the earlier ones.
 */
@Composable
private fun PaperItem(imageUrl: String, description: String) {
    // The height comes from the width through the fixed ratio. For example, a width of 300dp gives
    // a height of about 290dp (300 / 1.0330578).
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1.0330578f),
        Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.bg_dialog_pager),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // An ImageView is created once by the factory. The update block runs again when imageUrl
        // changes, so a recycled page reloads its own image.
        AndroidView(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 6.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            factory = { context ->
                val imageView = ImageView(context)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                imageView.layoutParams = layoutParams
                imageView.adjustViewBounds = true
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView
            },
            update = {
                it.loadImageSilent(imageUrl)
            })

        // matchParentSize sizes the panel to the Box without changing the Box's size. Because it
        // is declared after the image, the panel is drawn over it.
        Image(
            painter = painterResource(R.drawable.panel_dialog_pager),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .padding(bottom = 4.dp),
            contentScale = ContentScale.FillBounds
        )

        // The fixed 80dp band is pinned to the bottom edge, and the description is centred inside
        // it.
        Box(
            modifier = Modifier
                .height(80.dp)
                .align(Alignment.BottomCenter)
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = description,
                color = Color(0xFF483D25),
                fontSize = 14.fs(),
                fontWeight = FontWeight.Medium,
                lineHeight = 25.fs()
            )
        }
    }
}

/**
 * Returns without drawing anything when the list is empty. Otherwise the pages are shown in list
 * order, starting near initialPage.
 */
@Composable
fun SkinPagerDialog(storyBookList: List<StoryBookEntity>, initialPage: Int, close: () -> Unit) {
    // This check must come first. On an empty list lastIndex is -1, and coerceIn(0, -1) would
    // throw an IllegalArgumentException.
    if (storyBookList.isEmpty()) return
    // Clamps the start page into the list's range. With 4 entries, -3 becomes 0 and 10 becomes 3.
    val coercedIndex = initialPage.coerceIn(0, storyBookList.lastIndex)

    // initialPage is used only when the state is first remembered, while the page count lambda
    // reads the list's current size.
    val pagerState = rememberPagerState(initialPage = coercedIndex) {
        storyBookList.size
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only invokes close; nothing here removes the overlay.
        Image(
            painter = painterResource(R.drawable.ic_pop_guide_close),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp)
                .size(36.dp)
                .align(Alignment.TopStart)
                .onClick { close() },
            contentScale = ContentScale.Crop
        )
        Box(
            Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 100.dp),
            Alignment.TopStart,
        ) {
            // Reading currentPage makes this text recompose on each page change. A null title
            // shows as an empty string.
            Text(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                text = storyBookList[pagerState.currentPage].title ?: "",
                color = Color.White, // 白色标题
                fontSize = 25.fs(),
                fontFamily = FontFamily(
                    Font(R.font.zh_btt)
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Null image URLs and descriptions become empty strings before they reach
                // PaperItem.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .padding(top = 36.dp, bottom = 20.dp)
                        .fillMaxWidth()
                ) { pageIndex ->
                    PaperItem(storyBookList[pageIndex].imageUrl ?: "", storyBookList[pageIndex].description ?: "")
                }
                // Shares pagerState with the pager, so the indicator follows the same page the
                // user has swiped to.
                PagerIndicator(pagerState, Modifier, 7.dp, 16.dp, 14.dp)
            }
        }
    }
}
