/*
 * After a greeting timeout, resets audioType to 0, ends AI talk and prompts the user.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.util.ToastUtils

/**
 * 打招呼超时处理
 * 提示用户点击下方按钮开始倾诉
 */
fun SpeechPlayFrag.sayHiTimeoutAction() {
    viewModel.audioType = 0
    viewModel.onAiTalkEnd() // 结束AI对话
    ToastUtils.showToast("点击下方按钮，开始倾诉吧") // 显示提示信息
}
