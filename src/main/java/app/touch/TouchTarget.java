/*
 * Contract for something that takes motion events, can be toggled active or enabled, and can be
 * reset.
 */
package app.touch;

import android.view.MotionEvent;

public interface TouchTarget {

    /**
     * 动作事件
     */
    void onTouchEvent(MotionEvent ev);

    void setActive(boolean active);

    /**
     * 设置是否可点击
     */
    void setEnabled(boolean enabled);

    void reset();

}
