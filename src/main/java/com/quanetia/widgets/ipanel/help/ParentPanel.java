package com.quanetia.widgets.ipanel.help;

/**
 * <p>
 * descu父面板
 */
public interface ParentPanel extends Panel, KeyboardOpListener {
}
