package m4;

/**
 * Panel 子 View 需实现的接口
 */
public interface ChildPanel extends PanelControl {

    /**
     * 软键盘高度发生变化回调
     * @param keyboardHeight: 键盘高度
     */
    void onKeyboardHeightChanged(int keyboardHeight);

}
