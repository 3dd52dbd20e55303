/*
 * Callback invoked with a clicked view and a guide target.
 */
package app.guide.callbacks;

import android.view.View;

import com.quanetia.xindao.feature.views.guide.core.GuideTarget;

/**
 * target点击事件
 */
public interface TargetClickListener {
    void onTargetClick(View view, GuideTarget target);
}
