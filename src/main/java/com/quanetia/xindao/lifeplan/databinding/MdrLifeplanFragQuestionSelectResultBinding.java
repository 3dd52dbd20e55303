/*
 * Wraps the views of the mdr_lifeplan_frag_question_select_result layout. The inflate methods
 * build the view tree from that layout and pass its root to bind, which finds three required
 * children by id and stores them, with the root, in an immutable holder. If a child is missing,
 * bind throws a NullPointerException that names its id, so a returned binding never holds a null
 * field.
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

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.LifePlanSpeedupTextAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragQuestionSelectResultBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. The bind method casts it to ConstraintLayout without a
     * check, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PagAnimationView flyPag;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final LifePlanSpeedupTextAnimationView tav;

    private MdrLifeplanFragQuestionSelectResultBinding(@NonNull ConstraintLayout rootView, @NonNull PagAnimationView flyPag,
            @NonNull ImageView ivBg, @NonNull LifePlanSpeedupTextAnimationView tav) {
        this.rootView = rootView;
        this.flyPag = flyPag;
        this.ivBg = ivBg;
        this.tav = tav;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragQuestionSelectResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragQuestionSelectResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. Passing false makes
        // inflate return the layout's own root rather than parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_question_select_result, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragQuestionSelectResultBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.flyPag;
            PagAnimationView flyPag = ViewBindings.findChildViewById(rootView, id);
            if (flyPag == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tav;
            LifePlanSpeedupTextAnimationView tav = ViewBindings.findChildViewById(rootView, id);
            if (tav == null) {
                break missingId;
            }

            return new MdrLifeplanFragQuestionSelectResultBinding((ConstraintLayout) rootView, flyPag, ivBg, tav);
        }
        // The name has the "package:id/entry" form, so a missing tav gives a message ending in
        // "id/tav".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
