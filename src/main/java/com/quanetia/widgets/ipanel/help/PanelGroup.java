package com.quanetia.widgets.ipanel.help;

/**
 * <p>
 * descu面板群组
 */
public interface PanelGroup extends ParentPanel, ChildPanel {

    /**
     * 设置键盘监听
     *
     * @param op 键盘操作监听器
     */
    void setKeyboardListener(KeyboardOpListener op);
}
