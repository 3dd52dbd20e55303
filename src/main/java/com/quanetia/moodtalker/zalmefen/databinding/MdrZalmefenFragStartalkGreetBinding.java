/*
 * Binds the mdr_zalmefen_frag_startalk_greet layout in the same way: inflate builds the tree and
 * passes the root to bind, which finds the arrow image, scroll view and text view by id in that
 * order and throws a NullPointerException naming the first one missing.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

/**
 * Holds typed references to the three children of mdr_zalmefen_frag_startalk_greet. bind returns an
 * instance only when all three are found, so no field is ever null.
 */
public final class MdrZalmefenFragStartalkGreetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPopArrow;

    @NonNull
    public final ScrollView sclPop;

    @NonNull
    public final AppCompatTextView tvPop;

    private MdrZalmefenFragStartalkGreetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPopArrow, @NonNull ScrollView sclPop,
            @NonNull AppCompatTextView tvPop) {
        this.rootView = rootView;
        this.ivPopArrow = ivPopArrow;
        this.sclPop = sclPop;
        this.tvPop = tvPop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrZalmefenFragStartalkGreetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrZalmefenFragStartalkGreetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here; attaching happens separately
        // below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_greet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrZalmefenFragStartalkGreetBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // With both scl_pop and tv_pop absent, the block breaks at scl_pop because it comes first,
        // and only that name appears in the error.
        missingId: {
            id = R.id.iv_pop_arrow;
            ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPopArrow == null) {
                break missingId;
            }

            id = R.id.scl_pop;
            ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
            if (sclPop == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though all three children were found.
            return new MdrZalmefenFragStartalkGreetBinding((ConstraintLayout) rootView, ivPopArrow,
                    sclPop, tvPop);
        }
        // id holds whichever lookup broke out of the block, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
