/*
 * View binding for the mdr_skinshop_frag_recharge layout, a FrameLayout root that must contain a
 * ComposeView with ID recharge_view. inflate loads the layout unattached, optionally adds it to
 * parent and calls bind, which wraps root and child or throws when recharge_view is missing.
 */
package com.quanetia.moodtalker.skinshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.skinshop.R;

public final class MdrSkinshopFragRechargeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView rechargeView;

    private MdrSkinshopFragRechargeBinding(@NonNull FrameLayout rootView,
                                           @NonNull ComposeView rechargeView) {
        this.rootView = rootView;
        this.rechargeView = rechargeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrSkinshopFragRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrSkinshopFragRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but unattached lets parent shape the root's layout params;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.mdr_skinshop_frag_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrSkinshopFragRechargeBinding bind(@NonNull View rootView) {
        int id;
        // Only a failed lookup leaves this labeled block by break, carrying the ID to the throw;
        // success returns inside it.
        missingId: {
            ComposeView rechargeView = ViewBindings.findChildViewById(rootView, R.id.recharge_view);
            if (rechargeView == null) {
                id = R.id.recharge_view;
                break missingId;
            }

            // The root cast assumes the layout's top element is a FrameLayout; any other type
            // throws ClassCastException.
            return new MdrSkinshopFragRechargeBinding((FrameLayout) rootView, rechargeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
