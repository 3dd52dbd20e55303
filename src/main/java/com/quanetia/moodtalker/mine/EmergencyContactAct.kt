/*
 * Shows the emergency contact page and overlays a phone-entry panel on it. Screen values come from
 * the view model's state flows, and collecting them makes the page recompose whenever the view
 * model updates them. Whether the panel is open is a local Compose flag. Opening the panel sets
 * the flag, and confirming it clears the flag and passes the entered number to saveContact.
 */
package com.quanetia.moodtalker.mine

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.safeColor
import com.quanetia.xindao.feature.base.ui.act.BaseComposeEdgeAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed

@Route(path = "/mine/emergencyContact")
class EmergencyContactAct : BaseComposeEdgeAct() {

    private val viewModel: EmergencyContactVM by lazy { getViewModel(EmergencyContactVM::class.java) }

    @Composable
    override fun ComposeContent() {
        val contactInfo by viewModel.contactInfo.collectAsState()
        // This is true only when a mobile number is present and non-empty, so a null contactInfo,
        // such as before the fetch returns, counts as no contact.
        val phone = contactInfo?.mobile.isNullOrEmpty().not()
        val maskedPhone = contactInfo?.maskedPhone.orEmpty()
        val desc by viewModel.description.collectAsState()
        val disclaimer by viewModel.privacyDisclaimer.collectAsState()
        val hotline by viewModel.hotline.collectAsState()
        // remember keeps this flag across recompositions but not across activity recreation.
        val showPhoneInput = remember { mutableStateOf(false) }
        EmergencyContactScreen(
            onBackClick = { safeBackPressed() },
            onContactClick = { showPhoneInput.value = true },
            hasContact = phone,
            contactName = maskedPhone,
            description = desc.formatDoubleStarBoldText("#646868".safeColor()),
            quote = disclaimer.formatDoubleStarBoldText("#4D757C".safeColor()),
            phone = hotline
        )
        // Declared after the screen so the panel is drawn on top of it.
        AnimatedVisibility(
            visible = showPhoneInput.value,
            exit = shrinkVertically() + fadeOut(),
        ) {
            PhoneInputPanel(
                onDismiss = { showPhoneInput.value = false },
                onConfirm = {
                    showPhoneInput.value = false
                    viewModel.saveContact(it)
                },
                phone = contactInfo?.mobile.orEmpty()
            )
        }
    }

    override fun initData() {
        super.initData()
        // Runs after the base initialization and starts the config override and the contact fetch.
        viewModel.initData()
    }
}
