/*
 * Wraps the root of R.layout.mdr_bratatro_frag_astrology_test_list without exposing any child
 * view. bind therefore only rejects a null view and casts the root to ConstraintLayout, which
 * throws ClassCastException for any other root class.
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

public final class MdrBratatroFragAstrologyTestListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private MdrBratatroFragAstrologyTestListBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_astrology_test_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragAstrologyTestListBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so this runtime check keeps a null root from being cast
        // and stored silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookups are made, so the cast is the only way this binding can fail for a
        // non-null view.
        return new MdrBratatroFragAstrologyTestListBinding((ConstraintLayout) rootView);
    }
}
