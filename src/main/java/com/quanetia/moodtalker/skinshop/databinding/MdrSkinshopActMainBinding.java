/*
 * View binding for the mdr_skinshop_act_main layout, whose root is itself a ComposeView. inflate
 * loads the layout, optionally adds it to a parent and passes the root to bind, which wraps it
 * without any child lookup.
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

public final class MdrSkinshopActMainBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    /**
     * Same instance as rootView; bind passes the one root view for both fields.
     */
    @NonNull
    public final ComposeView skinComposeView;

    private MdrSkinshopActMainBinding(@NonNull ComposeView rootView,
                                      @NonNull ComposeView skinComposeView) {
        this.rootView = rootView;
        this.skinComposeView = skinComposeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrSkinshopActMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrSkinshopActMainBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached but with parent lets the inflater derive layout params from it;
        // when attachToParent is true parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.mdr_skinshop_act_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrSkinshopActMainBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ComposeView throws ClassCastException here.
        ComposeView skinComposeView = (ComposeView) rootView;

        return new MdrSkinshopActMainBinding((ComposeView) rootView, skinComposeView);
    }
}
