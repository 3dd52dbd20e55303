package m4;

import android.view.View;

/**
 * 控制Panel显示
 */
public interface PanelControl {

    /**
     * 如果可见，则隐藏
     */
    public void hide();

    /**
     * 测量Panel高度
     */
    public int measureHeight(int heightSpec);

    /**
     * Panel是否展示
     */
    public boolean isOpen();

    /**
     * 初始化
     * @param contentView Panel根布局
     */
    public void setup(View contentView);

    /**
     * 如果不可见，则显示
     */
    public void show();

}
