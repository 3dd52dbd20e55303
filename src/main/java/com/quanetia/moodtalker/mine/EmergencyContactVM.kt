/*
 * Holds the emergency contact page state as MutableStateFlows that the activity collects. The
 * description, hotline and disclaimer start from built-in defaults. initData replaces them from
 * the home config and fetches the saved contact. saveContact posts a new number and, on success,
 * updates contactInfo in place instead of fetching it again.
 */
package com.quanetia.moodtalker.mine

import com.quanetia.xindao.entity.speech.EmergencyContactBean
import com.quanetia.xindao.entity.speech.EmergencyContactBody
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getHomeConfig
import kotlinx.coroutines.flow.MutableStateFlow

class EmergencyContactVM : BaseViewModel() {

    /**
     * Stays null until getEmergencyContact succeeds.
     */
    val contactInfo = MutableStateFlow<EmergencyContactBean?>(null)
    val description = MutableStateFlow("您设置的紧急联系人，将在聊愈中明确出现生命风险、需要紧急求助时，供您便捷求援")
    val hotline = MutableStateFlow("12356")
    private val defaultDisclaimer by lazy {
        """
            仅在征得您同意和危急情况下，会启用紧急联系人联系。对设置的号码，我们承诺不会有任何营销、宣传、无故打扰，更不会主动泄露您的任何信息和隐私。
            
            心理援助和危机干预是一项重要的资源，请不要因为一时好奇而拨打电话，干扰正常求助。
            
            生活并不总是美好，甚至会有很多无人能理解的至暗时刻——这也是晴空小屋APP坚持至今的理由。
            请你相信，世界之大，一定会有崭新的可能性和解法，无论遇到何种问题，我们陪你一同面对
        """.trimIndent()
    }
    val privacyDisclaimer = MutableStateFlow(defaultDisclaimer)

    fun initData() {
        // Texts from the home config override the built-in defaults when present
        getHomeConfig().value?.emergencyContactDescConfig?.let {
            // Each field is checked on its own, so a missing or empty config value keeps that
            // field's default.
            if (!it.functionDesc.isNullOrEmpty()) {
                description.value = it.functionDesc!!
            }
            if (!it.warmTip.isNullOrEmpty()) {
                privacyDisclaimer.value = it.warmTip!!
            }
            if (!it.psychHotline.isNullOrEmpty()) {
                hotline.value = it.psychHotline!!
            }
        }
        // Passes showDialog = false, while saveContact leaves that parameter at onlyNet's default.
        onlyNet(
            request = { speechService.getEmergencyContact() },
            success = {
                contactInfo.value = it
            },
            showDialog = false
        )
    }

    fun saveContact(phone: String) {
        onlyNet(
            request = { speechService.saveEmergencyContact(EmergencyContactBody(mobile = phone)) },
            success = {
                contactInfo.value = EmergencyContactBean(mobile = phone, configured = 1)
            }
        )
    }
}
