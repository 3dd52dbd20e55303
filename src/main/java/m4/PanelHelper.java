package m4;

/**
 * Panel操作封装
 */
public interface PanelHelper extends PanelContent, ChildPanel {

    /**
     * 添加输入法就位监听
     */
    void setKeyboardListener(KeyboardListener keyboardListener);

}
