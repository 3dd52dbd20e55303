/*
 * Gives typed access to the views of the mdr_world_frag_talker layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the four child views by id and builds the binding only when all of them are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quanetia.moodtalker.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrWorldFragTalkerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiTalker;

    @NonNull
    public final ImageView ivPop;

    @NonNull
    public final AppCompatTextView tvPop;

    @NonNull
    public final FrameLayout vPop;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private MdrWorldFragTalkerBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AssetsSVGAImageView asiTalker, @NonNull ImageView ivPop,
                                      @NonNull AppCompatTextView tvPop, @NonNull FrameLayout vPop) {
        this.rootView = rootView;
        this.asiTalker = asiTalker;
        this.ivPop = ivPop;
        this.tvPop = tvPop;
        this.vPop = vPop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrWorldFragTalkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root afterwards, so a given parent still
     * supplies the layout params. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static MdrWorldFragTalkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_world_frag_talker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrWorldFragTalkerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out while id still holds the id being
        // searched, so the code after the block can report it.
        missingId:
        {
            id = R.id.asi_talker;
            AssetsSVGAImageView asiTalker = ViewBindings.findChildViewById(rootView, id);
            if (asiTalker == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
            if (ivPop == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            id = R.id.v_pop;
            FrameLayout vPop = ViewBindings.findChildViewById(rootView, id);
            if (vPop == null) {
                break missingId;
            }

            // The cast expects the given view to be the layout's ConstraintLayout root; any other
            // view type fails here with ClassCastException.
            return new MdrWorldFragTalkerBinding((ConstraintLayout) rootView, asiTalker, ivPop,
                    tvPop, vPop);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
