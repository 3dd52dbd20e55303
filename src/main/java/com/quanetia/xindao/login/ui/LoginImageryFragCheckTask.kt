/*
 * Trims the nickname field, shows a toast on empty input, and otherwise asks the view model to
 * check it.
 */
package com.quanetia.xindao.login.ui

import android.text.TextUtils
import com.quanetia.xindao.login.R
import timber.log.Timber

/**
 * 校验昵称任务
 */
fun LoginImageryFrag.checkNickname() {
    Timber.d("准备校验昵称是否可用")

    val nickname = binding.etNickname.text.toString().trim()
    // Whitespace-only input also counts as empty.
    if (TextUtils.isEmpty(nickname)) {
        val msg = getString(R.string.mdr_login_nickname_empty)
        showToast(msg)
        return
    }
    viewModel.checkNickNameOnly(nickname)
}
