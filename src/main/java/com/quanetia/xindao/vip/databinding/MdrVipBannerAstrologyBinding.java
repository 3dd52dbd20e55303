/*
 * Gives typed access to the mdr_vip_banner_astrology layout: either inflate call creates the tree,
 * attaching it to parent only on request, and bind then resolves asiDivision, tvTitle and tvDesc
 * by id, in that order, stopping at the first one absent. The resulting object holds the root and
 * those three views for its callers.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quanetia.widgets.svga.PagAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

/**
 * View binding of mdr_vip_banner_astrology: its ConstraintLayout root and the views that its callers use.
 */
public final class MdrVipBannerAstrologyBinding implements ViewBinding {
    /**
     * Root of the inflated banner, handed out by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PagAnimationView asiDivision;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    private MdrVipBannerAstrologyBinding(@NonNull ConstraintLayout rootView, @NonNull PagAnimationView asiDivision, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.asiDivision = asiDivision;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipBannerAstrologyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipBannerAstrologyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here returns the banner's own root; parent, when given, only shapes its
        // layout params, and attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.mdr_vip_banner_astrology, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipBannerAstrologyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.asi_division;
            // findChildViewById yields null when no view under rootView has this id, which breaks
            // out with id still naming that view.
            PagAnimationView asiDivision = ViewBindings.findChildViewById(rootView, id);
            if (asiDivision == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            return new MdrVipBannerAstrologyBinding((ConstraintLayout) rootView, asiDivision, tvTitle, tvDesc);
        }
        // Turns the failing id into its full resource name, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
