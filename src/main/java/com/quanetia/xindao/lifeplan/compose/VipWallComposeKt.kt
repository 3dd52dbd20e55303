package com.quanetia.xindao.lifeplan.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.quanetia.xindao.lifeplan.R

// 关闭按钮图标,铺满父布局
internal val vipWallCloseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_lifeplan_customization_close),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}
