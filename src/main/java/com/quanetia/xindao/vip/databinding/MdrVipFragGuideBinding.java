/*
 * Binds a layout whose root is itself a FragmentContainerView, so there are no descendant lookups.
 * bind casts the passed view once and stores that same object as both rootView and fragGuide, so
 * getRoot and fragGuide return one instance.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.xindao.vip.R;

public final class MdrVipFragGuideBinding implements ViewBinding {

    @NonNull
    private final androidx.fragment.app.FragmentContainerView rootView;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragGuide;

    private MdrVipFragGuideBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
            @NonNull androidx.fragment.app.FragmentContainerView fragGuide) {
        this.rootView = rootView;
        this.fragGuide = fragGuide;
    }

    @Override
    @NonNull
    public androidx.fragment.app.FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipFragGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipFragGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, inflation never attaches by itself, and attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.mdr_vip_frag_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipFragGuideBinding bind(@NonNull View rootView) {
        // No child search runs here to fail on a null root, so null is rejected explicitly with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FragmentContainerView fails this cast with ClassCastException.
        androidx.fragment.app.FragmentContainerView fragGuide = (androidx.fragment.app.FragmentContainerView) rootView;

        return new MdrVipFragGuideBinding((androidx.fragment.app.FragmentContainerView) rootView, fragGuide);
    }
}
