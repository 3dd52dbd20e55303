package com.quanetia.widgets.ipanel.help;

/**
 * <p>
 * descu键盘操作监听
 */
public interface KeyboardOpListener {
    /**
     * 请求关闭键盘
     */
    void requestCloseKeyboard();
}
