/*
 * Wraps an inflated mdr_bratatro_guide_meet layout so callers reach its arrow image and guide text
 * as typed fields. Both inflate methods end in bind, which looks up each required child in a fixed
 * order, throws on the first one that is missing, and otherwise builds the holder around the
 * ConstraintLayout root.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Typed holder for the views of layout mdr_bratatro_guide_meet. Every field is non-null once an
 * instance exists.
 */
public final class MdrBratatroGuideMeetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AppCompatTextView tvGuide;

    private MdrBratatroGuideMeetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
            @NonNull AppCompatTextView tvGuide) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvGuide = tvGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroGuideMeetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not resolved against any
        // container, and the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroGuideMeetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching would make it return parent
        // instead of the new root that bind needs. Parent only supplies layout parameters here.
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.mdr_bratatro_guide_meet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroGuideMeetBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup being tried, so after a break it names the first missing
        // view; with iv_arrow present and tv_guide absent, the message ends in id/tv_guide.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout,
            // even when both children were found.
            return new MdrBratatroGuideMeetBinding((ConstraintLayout) rootView, ivArrow, tvGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
