/*
 * View binding for the mdr_skinshop_act_record layout, whose root is itself a ComposeView. The
 * inflate overloads load the layout, optionally attach it to a parent and pass the root to bind,
 * which wraps it without searching for children.
 */
package com.quanetia.moodtalker.skinshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.skinshop.R;

public final class MdrSkinshopActRecordBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    /**
     * Holds the same object as rootView; bind supplies the root for both.
     */
    @NonNull
    public final ComposeView recordView;

    private MdrSkinshopActRecordBinding(@NonNull ComposeView rootView,
                                        @NonNull ComposeView recordView) {
        this.rootView = rootView;
        this.recordView = recordView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrSkinshopActRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrSkinshopActRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params here; attaching is done separately below, and a
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.mdr_skinshop_act_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrSkinshopActRecordBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a ComposeView.
        ComposeView recordView = (ComposeView) rootView;

        return new MdrSkinshopActRecordBinding((ComposeView) rootView, recordView);
    }
}
