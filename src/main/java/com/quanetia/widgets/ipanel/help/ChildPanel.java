package com.quanetia.widgets.ipanel.help;

/**
 * <p>
 * descu子面板
 */
public interface ChildPanel extends Panel {

    /**
     * 调整面板高度
     *
     * @param panelHeight 高度
     */
    void adjustPanelHeight(int panelHeight);
}
