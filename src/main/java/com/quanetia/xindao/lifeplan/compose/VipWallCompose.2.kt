package com.quanetia.xindao.lifeplan.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One icon row with an optional 24.dp dashed connector below it. Pass showDivider = false for the
 * last item in a list.
 */
@Composable
private fun Item(
    modifier: Modifier = Modifier,
    imageRes: Int, // 图标资源 ID
    title: String,
    subtitle: String,
    showDivider: Boolean = true
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Icon + Text 行
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // contentDescription is null because the title and subtitle beside the icon carry the
            // meaning.
            Image(
                painter = painterResource(id = imageRes), // 加载图标资源
                contentDescription = null,
                modifier = Modifier.size(54.dp)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = Color(0xFF202121),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = subtitle,
                    color = Color(0xFF7B8080),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }

        // 分割线（可选）
        if (showDivider) {
            // The 27.dp start padding is half the 54.dp icon width, so the dashed line starts at
            // the icon's horizontal center and links it to the next item's icon.
            VerticalDashedLine(
                Modifier.padding(start = 27.dp),
                24.dp
            )
        }
    }
}
