package m4;

/**
 * Panel内容显示
 */
public interface PanelContent extends PanelControl, KeyboardListener {

}
