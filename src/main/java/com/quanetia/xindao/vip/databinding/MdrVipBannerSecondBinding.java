/*
 * Gives typed access to the mdr_vip_banner_second layout, whose only required child is
 * asiDivision: inflate creates the tree, attaches it to parent on request, and bind finds that
 * child by id or throws with its resource name.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quanetia.widgets.svga.PagAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

/**
 * View binding of mdr_vip_banner_second: its ConstraintLayout root and the views that its callers use.
 */
public final class MdrVipBannerSecondBinding implements ViewBinding {
    /**
     * Root of the inflated banner, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PagAnimationView asiDivision;

    private MdrVipBannerSecondBinding(@NonNull ConstraintLayout rootView, @NonNull PagAnimationView asiDivision) {
        this.rootView = rootView;
        this.asiDivision = asiDivision;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipBannerSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipBannerSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the banner root comes back; parent only supplies layout params,
        // and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_vip_banner_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipBannerSecondBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.asi_division;
            // Null here means no asi_division exists under the root, which leads to the exception
            // below.
            PagAnimationView asiDivision = ViewBindings.findChildViewById(rootView, id);
            if (asiDivision == null) {
                break missingId;
            }

            // Casting requires the layout root to be a ConstraintLayout.
            return new MdrVipBannerSecondBinding((ConstraintLayout) rootView, asiDivision);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
