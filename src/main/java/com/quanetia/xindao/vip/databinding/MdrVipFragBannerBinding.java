/*
 * Wraps the view tree inflated from R.layout.mdr_vip_frag_banner, a ConstraintLayout root holding
 * one required ViewPager2. Both inflate overloads end in bind, which finds the pager once so
 * callers read vpBanner directly. If the pager is missing, bind throws instead of returning a
 * binding with a null field.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.xindao.vip.R;

public final class MdrVipFragBannerBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 vpBanner;

    private MdrVipFragBannerBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull ViewPager2 vpBanner) {
        this.rootView = rootView;
        this.vpBanner = vpBanner;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipFragBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipFragBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; parent only supplies layout params, and attaching
        // happens in addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_vip_frag_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipFragBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.vp_banner;
            // findChildViewById searches the views below rootView, so the pager must be a
            // descendant, not the root itself.
            ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
            if (vpBanner == null) {
                break missingId;
            }

            return new MdrVipFragBannerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, vpBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
