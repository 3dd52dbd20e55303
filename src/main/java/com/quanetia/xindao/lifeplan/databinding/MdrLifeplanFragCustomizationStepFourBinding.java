/*
 * Gives typed access to the views of the fourth customization step layout, whose required children
 * are three ImageViews, a plain View and two MultiFadeTextView titles. inflate loads the layout
 * and delegates to bind. bind first sets container to the root cast to ConstraintLayout, then
 * finds the six children in a fixed order, and only then builds the binding through the private
 * constructor. A missing child ends the lookups at once and is reported by resource name in a
 * NullPointerException.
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

import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationStepFourBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not a separate child: bind sets it to the root view, so it is always the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivCardOne;
    @NonNull
    public final ImageView ivCardTwo;
    @NonNull
    public final ImageView ivPhone;
    /**
     * Declared as a plain View, so the lookup accepts any view class that carries this id.
     */
    @NonNull
    public final View topV;
    @NonNull
    public final MultiFadeTextView tvTitleOne;
    @NonNull
    public final MultiFadeTextView tvTitleTwo;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     */
    private MdrLifeplanFragCustomizationStepFourBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull ConstraintLayout container, @NonNull ImageView ivCardOne,
                                                        @NonNull ImageView ivCardTwo, @NonNull ImageView ivPhone, @NonNull View topV,
                                                        @NonNull MultiFadeTextView tvTitleOne, @NonNull MultiFadeTextView tvTitleTwo) {
        this.rootView = rootView;
        this.container = container;
        this.ivCardOne = ivCardOne;
        this.ivCardTwo = ivCardTwo;
        this.ivPhone = ivPhone;
        this.topV = topV;
        this.tvTitleOne = tvTitleOne;
        this.tvTitleTwo = tvTitleTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepFourBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes get no LayoutParams until the caller
        // adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepFourBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root; attaching, if
        // asked for, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_step_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepFourBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Cast before any lookup, so a root of the wrong type fails with ClassCastException
            // ahead of any missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivCardOne;
            // The result type comes from the assignment, so a view with this id but another class
            // raises ClassCastException here.
            ImageView ivCardOne = ViewBindings.findChildViewById(rootView, id);
            if (ivCardOne == null) {
                break missingId;
            }

            id = R.id.ivCardTwo;
            ImageView ivCardTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivCardTwo == null) {
                break missingId;
            }

            id = R.id.ivPhone;
            ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.topV;
            View topV = ViewBindings.findChildViewById(rootView, id);
            if (topV == null) {
                break missingId;
            }

            id = R.id.tvTitleOne;
            MultiFadeTextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOne == null) {
                break missingId;
            }

            id = R.id.tvTitleTwo;
            MultiFadeTextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTwo == null) {
                break missingId;
            }

            // Both ConstraintLayout arguments are the same rootView object, once as root and once
            // as container.
            return new MdrLifeplanFragCustomizationStepFourBinding((ConstraintLayout) rootView,
                    container, ivCardOne, ivCardTwo, ivPhone, topV, tvTitleOne, tvTitleTwo);
        }
        // Example: if ivPhone is absent, the two card lookups succeed, id becomes R.id.ivPhone,
        // and the break lands here before topV is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
