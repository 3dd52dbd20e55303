/*
 * Binds the mdr_record_act_detail layout, whose root is a RepeatBackgroundView. inflate creates a
 * detached root, attaches it only when z is true, and passes it to bind. bind looks up btn_back
 * and then frag_main and builds the binding when both exist. Otherwise it throws with the resource
 * name of whichever one was missing first.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.RepeatBackgroundView;

public final class MdrRecordActDetailBinding implements ViewBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final FragmentContainerView fragMain;
    /**
     * bind sets this from the root view, so it refers to the same view that getRoot returns.
     */
    @NonNull
    public final RepeatBackgroundView healBg;
    @NonNull
    private final RepeatBackgroundView rootView;

    private MdrRecordActDetailBinding(@NonNull RepeatBackgroundView repeatBackgroundView, @NonNull ImageView imageView, @NonNull FragmentContainerView fragmentContainerView, @NonNull RepeatBackgroundView healBg) {
        this.rootView = repeatBackgroundView;
        this.btnBack = imageView;
        this.fragMain = fragmentContainerView;
        this.healBg = healBg;
    }

    @NonNull
    public static MdrRecordActDetailBinding bind(@NonNull View view) {
        // Holds the id of the first missing view. Every branch that falls through to the throw
        // assigns it.
        int i;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_back);
        if (imageView == null) {
            i = R.id.btn_back;
        } else {
            // frag_main is looked up only after btn_back is found, so when both are absent the
            // message names btn_back.
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.frag_main);
            if (fragmentContainerView == null) {
                i = R.id.frag_main;
            } else {
                // The root view doubles as the background view.
                RepeatBackgroundView repeatBackgroundView = (RepeatBackgroundView) view;
                // The cast runs only after both lookups succeed. A root of another type throws
                // ClassCastException here, not the missing-view error.
                return new MdrRecordActDetailBinding(repeatBackgroundView, imageView, fragmentContainerView, repeatBackgroundView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MdrRecordActDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MdrRecordActDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The root is always inflated detached. z then decides whether to add it to viewGroup,
        // which must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.mdr_record_act_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RepeatBackgroundView getRoot() {
        return this.rootView;
    }
}
