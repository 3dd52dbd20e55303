/*
 * Lists login follow-up steps; the numeric constructor argument is not kept as a property.
 */
package com.quanetia.xindao.login

enum class LoginState(type: Int) {

    /**
     * 发送验证码
     */
    SEND_CAPTCHA(1),

    /**
     * 完善信息
     */
    MISSING_INFORMATION(2),

    /**
     * 绑定手机号
     */
    UNBOUND_PHONE_NUMBER(3);
    
}
