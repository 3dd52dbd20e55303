/*
 * Gives typed access to the views of the fifth customization step layout. inflate loads the layout
 * and passes its root to bind, which finds five required children by id and hands them, with the
 * root, to the private constructor. The container field is not a child lookup but the root view
 * itself cast to ConstraintLayout, so container and getRoot return the same object. bind stops at
 * the first missing id in declaration order and throws with that id's resource name.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationStepFiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The same instance as rootView, so anything done to container is done to the root.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final PagAnimationView pag;
    @NonNull
    public final View topV;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final MultiFadeTextView tvTitleOne;
    @NonNull
    public final MultiFadeTextView tvTitleTwo;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private MdrLifeplanFragCustomizationStepFiveBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull ConstraintLayout container, @NonNull PagAnimationView pag,
                                                        @NonNull View topV, @NonNull TextView tvConfirm,
                                                        @NonNull MultiFadeTextView tvTitleOne,
                                                        @NonNull MultiFadeTextView tvTitleTwo) {
        this.rootView = rootView;
        this.container = container;
        this.pag = pag;
        this.topV = topV;
        this.tvConfirm = tvConfirm;
        this.tvTitleOne = tvTitleOne;
        this.tvTitleTwo = tvTitleTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepFiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepFiveBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the inflater returns the layout root,
        // and a parent, when given, supplies only its LayoutParams.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_step_five, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragCustomizationStepFiveBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any missing child could be reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.pag;
            PagAnimationView pag = ViewBindings.findChildViewById(rootView, id);
            if (pag == null) {
                break missingId;
            }

            id = R.id.topV;
            View topV = ViewBindings.findChildViewById(rootView, id);
            if (topV == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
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

            // rootView is passed twice, once as the root and once as container, and both refer to
            // the same view.
            return new MdrLifeplanFragCustomizationStepFiveBinding((ConstraintLayout) rootView,
                    container, pag, topV, tvConfirm, tvTitleOne, tvTitleTwo);
        }
        // Example: if tvConfirm and tvTitleTwo are both absent, id still holds R.id.tvConfirm when
        // the break runs, so only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
