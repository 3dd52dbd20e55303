/*
 * Inflates a DanmakuView from the danmaku_view layout, using the container only for layout params
 * and not attaching it, then binds the lifecycle, which builds the view's text and icon children.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.quanetia.xindao.general.R;

class DanmakuViewFactory {

    public DanmakuViewFactory() {}

    public static DanmakuView createDanmakuView(Context context, ViewGroup containerView, LifecycleOwner lifecycleOwner) {
        DanmakuView view = (DanmakuView) LayoutInflater.from(context).inflate(R.layout.danmaku_view, containerView, false);
        view.bindLifecycle(lifecycleOwner);
        return view;
    }
}
