package com.quanetia.moodtalker.mine

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.quanetia.util.textDp

/**
 * 手机号输入框的提示文本
 */
internal val phoneInputHint: @Composable () -> Unit = {
    Text(
        "请输入手机号",
        color = Color(0xFF979B9B),
        fontSize = 16.textDp
    )
}
