/*
 * Binds the danmaku_view layout, whose root view is itself the DanmakuView, so binding is only a
 * cast of the root with no child lookups. inflate inflates detached, adds the view to the parent
 * if asked, then calls bind.
 */
package com.quanetia.xindao.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.xindao.feature.base.widget.danmaku.DanmakuView;
import com.quanetia.xindao.general.R;

public final class DanmakuViewBinding implements ViewBinding {
    @NonNull
    private final DanmakuView rootView;

    private DanmakuViewBinding(@NonNull DanmakuView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DanmakuView getRoot() {
        return rootView;
    }

    @NonNull
    public static DanmakuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DanmakuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand only when requested; with attachToParent true,
        // parent must be non-null.
        android.view.View root = inflater.inflate(R.layout.danmaku_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DanmakuViewBinding bind(@NonNull android.view.View rootView) {
        // A null root becomes a NullPointerException naming rootView, while a root of another type
        // fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DanmakuViewBinding((DanmakuView) rootView);
    }
}
