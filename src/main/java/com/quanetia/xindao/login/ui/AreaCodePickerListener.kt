/*
 * Listens for the area-code picker's fragment result. For the "LoginAreaCodeReq" key only, it
 * stores the "picker_result" string in the view model and refreshes the fragment.
 */
package com.quanetia.xindao.login.ui

import android.os.Bundle
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import kotlin.jvm.functions.Function2

internal class AreaCodePickerListener(private val frag: LoginMainFrag) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, result: Bundle) {
        onAreaCodePicked(requestKey, result)
    }

    fun onAreaCodePicked(requestKey: String, result: Bundle) {
        if (requestKey == "LoginAreaCodeReq") {
            frag.clearFragmentResult(requestKey)
            val areaCode = result.getString("picker_result")
            if (areaCode != null) {
                frag.viewModel.areaCode = areaCode
                frag.refreshAreaCode()
            }
            // Removes the listener after one result, even when the string is missing, so each
            // later pick needs a new registration.
            frag.clearFragmentResultListener("LoginAreaCodeReq")
        }
    }

}
