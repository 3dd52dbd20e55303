/*
 * Wraps the root of R.layout.mdr_bratatro_frag_astrology_test_detail and exposes no child views,
 * so the binding carries only the root. bind does no lookups; it fails only on a null view or on a
 * root that is not a ConstraintLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroFragAstrologyTestDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private MdrBratatroFragAstrologyTestDetailBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_astrology_test_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestDetailBinding bind(@NonNull View rootView) {
        // The explicit check is needed because @NonNull is not enforced at runtime. Without it, a
        // null root would pass the cast and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is unchecked, so a root of any other class throws ClassCastException.
        return new MdrBratatroFragAstrologyTestDetailBinding((ConstraintLayout) rootView);
    }
}
