/*
 * Binds the mdr_lifeplan_act layout, whose root view is itself the fragment container, so rootView
 * and fragContent end up holding the same object. Both inflate overloads lead into bind, which
 * only casts the root and looks up no child.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanActBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragContent;

    private MdrLifeplanActBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragContent) {
        this.rootView = rootView;
        this.fragContent = fragContent;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_lifeplan_act, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null. The
            // one-argument inflate passes null with false, so it never gets here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanActBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        FragmentContainerView fragContent = (FragmentContainerView) rootView;

        return new MdrLifeplanActBinding((FragmentContainerView) rootView, fragContent);
    }
}
