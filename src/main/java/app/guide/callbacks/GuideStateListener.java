package app.guide.callbacks;

import com.quanetia.xindao.feature.views.guide.core.GuideTarget;

/**
 * 观察者模式的订阅管理者
 */
public interface GuideStateListener {

    /**
     * 添加事件监听
     */
    void addListener(GuideTarget stateListener);

    /**
     * 移除事件监听
     */
    void removeListener(GuideTarget stateListener);
}
