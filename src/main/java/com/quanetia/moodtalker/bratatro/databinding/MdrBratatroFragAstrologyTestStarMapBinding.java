/*
 * Wraps the root of R.layout.mdr_bratatro_frag_astrology_test_star_map and exposes no child views.
 * bind performs no lookups: it throws NullPointerException for a null view and ClassCastException
 * for a root that is not a ConstraintLayout.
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

public final class MdrBratatroFragAstrologyTestStarMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private MdrBratatroFragAstrologyTestStarMapBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestStarMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestStarMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_astrology_test_star_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestStarMapBinding bind(@NonNull View rootView) {
        // Needed because @NonNull does not stop a null argument at runtime. Casting null would
        // succeed and leave the binding holding a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The unchecked cast is the single type check this binding applies to the inflated tree.
        return new MdrBratatroFragAstrologyTestStarMapBinding((ConstraintLayout) rootView);
    }
}
