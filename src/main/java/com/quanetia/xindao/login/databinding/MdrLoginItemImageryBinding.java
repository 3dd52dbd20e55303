/*
 * Binds the mdr_login_item_imagery layout, a ConstraintLayout root with one AssetsSVGAImageView.
 * Inflation passes through bind, which finds iv_imagery below the root and builds the binding only
 * if it is present. Otherwise bind throws a NullPointerException naming the id.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.login.R;

public final class MdrLoginItemImageryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AssetsSVGAImageView ivImagery;

    private MdrLoginItemImageryBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AssetsSVGAImageView ivImagery) {
        this.rootView = rootView;
        this.ivImagery = ivImagery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginItemImageryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-specific layout params for the root and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginItemImageryBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_login_item_imagery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginItemImageryBinding bind(@NonNull View rootView) {
        int id = R.id.iv_imagery;
        // Only descendants are searched, so the root itself cannot match iv_imagery.
        AssetsSVGAImageView ivImagery = ViewBindings.findChildViewById(rootView, id);
        if (ivImagery == null) {
            // Resolves the id to its resource name so the message shows a readable name instead of
            // a number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new MdrLoginItemImageryBinding((ConstraintLayout) rootView, ivImagery);
    }
}
