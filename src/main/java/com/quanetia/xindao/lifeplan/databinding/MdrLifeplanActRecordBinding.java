/*
 * Binds the mdr_lifeplan_act_record layout: a ConstraintLayout root holding a back image, a
 * fragment container and a frame layout. inflate creates the view tree detached and attaches it
 * only on request, then bind resolves the three children by id in a fixed order. bind stops at the
 * first child it cannot find and throws with that child's resource name.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanActRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FragmentContainerView fragContent;

    @NonNull
    public final FrameLayout vMenu;

    private MdrLifeplanActRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull FragmentContainerView fragContent,
            @NonNull FrameLayout vMenu) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.fragContent = fragContent;
        this.vMenu = vMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanActRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanActRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the parent supply layout parameters, while
        // attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.mdr_lifeplan_act_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanActRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the lookup, so a break leaves id naming exactly the view that
        // was missing.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.fragContent;
            FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
            if (fragContent == null) {
                break missingId;
            }

            id = R.id.vMenu;
            FrameLayout vMenu = ViewBindings.findChildViewById(rootView, id);
            if (vMenu == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout.
            return new MdrLifeplanActRecordBinding((ConstraintLayout) rootView, btnBack,
                    fragContent, vMenu);
        }
        // getResourceName gives the package:type/entry form of the id, so a missing vMenu is
        // reported with a name ending in id/vMenu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
