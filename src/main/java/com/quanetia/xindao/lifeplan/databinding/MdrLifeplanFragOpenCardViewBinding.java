/*
 * Inflates the open-card view layout and keeps its root ConstraintLayout together with one
 * required ImageView, iv. The inflate overloads inflate and pass the tree to bind, which checks
 * for iv and throws if it is absent.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragOpenCardViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null after bind, which throws when the layout lacks this id.
     */
    @NonNull
    public final ImageView iv;

    private MdrLifeplanFragOpenCardViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragOpenCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is added to by hand.
     */
    @NonNull
    public static MdrLifeplanFragOpenCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_open_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required view there is no labelled block; the check throws directly with the
     * resource name of R.id.iv.
     */
    @NonNull
    public static MdrLifeplanFragOpenCardViewBinding bind(@NonNull View rootView) {
        int id = R.id.iv;
        ImageView iv = ViewBindings.findChildViewById(rootView, id);
        if (iv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new MdrLifeplanFragOpenCardViewBinding((ConstraintLayout) rootView, iv);
    }
}
