/*
 * Binds layout mdr_world_frag_danmaku, whose root view is itself the container, so
 * flDanmakuContainer and getRoot return the same FrameLayout.
 */
package com.quanetia.moodtalker.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.world.R;

public final class MdrWorldFragDanmakuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flDanmakuContainer;

    private MdrWorldFragDanmakuBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flDanmakuContainer) {
        this.rootView = rootView;
        this.flDanmakuContainer = flDanmakuContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrWorldFragDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrWorldFragDanmakuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not the parent, is returned; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_world_frag_danmaku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrWorldFragDanmakuBinding bind(@NonNull View rootView) {
        // No child lookup runs here, so without this check a null root would give a binding whose
        // fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails this cast with ClassCastException.
        FrameLayout flDanmakuContainer = (FrameLayout) rootView;

        return new MdrWorldFragDanmakuBinding((FrameLayout) rootView, flDanmakuContainer);
    }
}
