package m4;

/**
 * 软键盘就位回调
 */
public interface KeyboardListener {

    /**
     * 输入法弹出到目标位置回调
     */
    void onKeyboardReady();

}
