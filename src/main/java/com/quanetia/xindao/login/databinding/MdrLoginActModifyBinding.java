/*
 * Wraps the inflated mdr_login_act_modify layout, whose root is itself a FragmentContainerView, in
 * a binding object. inflate builds the view tree and hands it to bind, which null-checks and casts
 * the root. No children are looked up, so getRoot() and fragModify return the same view.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.xindao.login.R;

public final class MdrLoginActModifyBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;
    @NonNull
    public final FragmentContainerView fragModify;

    private MdrLoginActModifyBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragModify) {
        this.rootView = rootView;
        this.fragModify = fragModify;
    }

    @NonNull
    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginActModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginActModifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the new root rather than the parent, while a
        // non-null parent still supplies its layout parameters. Attaching is done by hand, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_login_act_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginActModifyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FragmentContainerView fails here with ClassCastException.
        FragmentContainerView fragModify = (FragmentContainerView) rootView;

        return new MdrLoginActModifyBinding((FragmentContainerView) rootView, fragModify);
    }
}
