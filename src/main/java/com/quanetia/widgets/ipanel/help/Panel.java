package com.quanetia.widgets.ipanel.help;

import android.view.View;

/**
 * <p>
 * descu面板
 */
public interface Panel {

    /**
     * 打开面板
     */
    void openPanel();

    /**
     * 是否打开面板
     *
     * @return true/false
     */
    boolean isOpen();

    /**
     * 关闭面板
     */
    void closePanel();

    /**
     * 计算Height宽高
     *
     * @param heightMeasureSpec 高度
     * @return 高度
     */
    int calculateHeightMeasureSpec(int heightMeasureSpec);

    /**
     * 设置面板
     *
     * @param panel 面板View
     */
    void setup(View panel);
}
