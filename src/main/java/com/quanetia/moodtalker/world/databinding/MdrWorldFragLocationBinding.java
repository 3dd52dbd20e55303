/*
 * Binds the mdr_world_frag_location layout to seven typed child views under a ConstraintLayout
 * root. inflate builds the tree and calls bind, which checks each id in a fixed order. bind throws
 * on the first id it cannot find; otherwise it casts the root and builds an instance whose final
 * fields point into that tree.
 */
package com.quanetia.moodtalker.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;
import com.quanetia.widgets.GreyImageView;

public final class MdrWorldFragLocationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GreyImageView ivLoc;

    @NonNull
    public final ImageView ivPop;

    @NonNull
    public final ImageView ivTalker;

    /**
     * A ConstraintLayout nested under the root, distinct from the root held in rootView.
     */
    @NonNull
    public final ConstraintLayout spaceLoc;

    @NonNull
    public final AppCompatTextView tvPop;

    /**
     * Typed as plain View, so any view class under R.id.v_click is accepted, and this lookup can
     * fail only by returning null.
     */
    @NonNull
    public final View vClick;

    @NonNull
    public final ConstraintLayout vPop;

    /**
     * Private, so every instance has passed all seven null checks in bind.
     */
    private MdrWorldFragLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull GreyImageView ivLoc, @NonNull ImageView ivPop, @NonNull ImageView ivTalker,
            @NonNull ConstraintLayout spaceLoc, @NonNull AppCompatTextView tvPop,
            @NonNull View vClick, @NonNull ConstraintLayout vPop) {
        this.rootView = rootView;
        this.ivLoc = ivLoc;
        this.ivPop = ivPop;
        this.ivTalker = ivTalker;
        this.spaceLoc = spaceLoc;
        this.tvPop = tvPop;
        this.vClick = vClick;
        this.vPop = vPop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrWorldFragLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is then called.
     */
    @NonNull
    public static MdrWorldFragLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the inflated root, not parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.mdr_world_frag_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Preconditions: rootView is a ConstraintLayout whose subtree has all seven ids with views of
     * the declared classes. A wrong class under an id raises ClassCastException at that lookup's
     * assignment.
     */
    @NonNull
    public static MdrWorldFragLocationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the first missing view.
        int id;
        missingId: {
            // The order of these checks decides which id is reported. If iv_pop and v_pop are both
            // absent, the message names iv_pop.
            id = R.id.iv_loc;
            GreyImageView ivLoc = ViewBindings.findChildViewById(rootView, id);
            if (ivLoc == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
            if (ivPop == null) {
                break missingId;
            }

            id = R.id.iv_talker;
            ImageView ivTalker = ViewBindings.findChildViewById(rootView, id);
            if (ivTalker == null) {
                break missingId;
            }

            id = R.id.space_loc;
            ConstraintLayout spaceLoc = ViewBindings.findChildViewById(rootView, id);
            if (spaceLoc == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            id = R.id.v_click;
            View vClick = ViewBindings.findChildViewById(rootView, id);
            if (vClick == null) {
                break missingId;
            }

            id = R.id.v_pop;
            ConstraintLayout vPop = ViewBindings.findChildViewById(rootView, id);
            if (vPop == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. A root of another class fails here with
            // ClassCastException.
            return new MdrWorldFragLocationBinding((ConstraintLayout) rootView, ivLoc, ivPop,
                    ivTalker, spaceLoc, tvPop, vClick, vPop);
        }
        // id holds the value from the lookup that broke out, resolved to its package:type/entry
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
