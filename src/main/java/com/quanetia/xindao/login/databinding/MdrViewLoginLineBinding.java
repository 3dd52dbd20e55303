/*
 * Wraps the mdr_view_login_line layout. Its LinearLayout root has no child views bound, so the
 * binding exposes only getRoot. bind only checks that a root was given and then casts it.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.xindao.login.R;

public final class MdrViewLoginLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MdrViewLoginLineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrViewLoginLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrViewLoginLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent, if given, supplies layout params; the view is attached only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.mdr_view_login_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrViewLoginLineBinding bind(@NonNull View rootView) {
        // There are no child lookups that can fail, so a null root is the only error checked. The
        // message is the literal text rootView rather than a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new MdrViewLoginLineBinding((LinearLayout) rootView);
    }
}
