/*
 * Binds the mdr_world_frag_home layout, whose root is a ConstraintLayout, to nine typed view
 * fields. inflate creates the tree and passes it to bind. bind looks up each id in turn, stops at
 * the first one not found and throws with its resource name; if all are found, it casts the root
 * and calls the private constructor. All fields are final and set once, so a binding always refers
 * to the tree it was bound to.
 */
package com.quanetia.moodtalker.world.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.world.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MdrWorldFragHomeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * fragCvs and fragUser are both FragmentContainerView, so passing them to the constructor in
     * swapped order would compile and bind them to the wrong ids.
     */
    @NonNull
    public final FragmentContainerView fragCvs;

    @NonNull
    public final FragmentContainerView fragUser;

    @NonNull
    public final ImageView ivMomentNew;

    @NonNull
    public final ImageView ivWorldNew;

    @NonNull
    public final TextView tvMoment;

    @NonNull
    public final TextView tvWorld;

    /**
     * Typed as ImageView, so the view under R.id.v_indicator must be an ImageView or a subclass,
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final ImageView vIndicator;

    @NonNull
    public final RFrameLayout vTab;

    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Private, so instances come only from bind, after all nine lookups have returned non-null
     * views.
     */
    private MdrWorldFragHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragCvs, @NonNull FragmentContainerView fragUser,
            @NonNull ImageView ivMomentNew, @NonNull ImageView ivWorldNew,
            @NonNull TextView tvMoment, @NonNull TextView tvWorld, @NonNull ImageView vIndicator,
            @NonNull RFrameLayout vTab, @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.fragCvs = fragCvs;
        this.fragUser = fragUser;
        this.ivMomentNew = ivMomentNew;
        this.ivWorldNew = ivWorldNew;
        this.tvMoment = tvMoment;
        this.tvWorld = tvWorld;
        this.vIndicator = vIndicator;
        this.vTab = vTab;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrWorldFragHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it. The
     * inflater is always told not to attach, so that the inflated root, not parent, reaches bind.
     */
    @NonNull
    public static MdrWorldFragHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_world_frag_home, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so a bind failure leaves it attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Preconditions: rootView is a ConstraintLayout, and its subtree has all nine ids with views
     * of the declared classes.
     */
    @NonNull
    public static MdrWorldFragHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the first missing view.
        int id;
        missingId: {
            // The checks run in this order, and the break at the first absent id decides which
            // name is reported. If frag_user and tv_world are both absent, the message names
            // frag_user.
            id = R.id.frag_cvs;
            FragmentContainerView fragCvs = ViewBindings.findChildViewById(rootView, id);
            if (fragCvs == null) {
                break missingId;
            }

            id = R.id.frag_user;
            FragmentContainerView fragUser = ViewBindings.findChildViewById(rootView, id);
            if (fragUser == null) {
                break missingId;
            }

            id = R.id.iv_moment_new;
            ImageView ivMomentNew = ViewBindings.findChildViewById(rootView, id);
            if (ivMomentNew == null) {
                break missingId;
            }

            id = R.id.iv_world_new;
            ImageView ivWorldNew = ViewBindings.findChildViewById(rootView, id);
            if (ivWorldNew == null) {
                break missingId;
            }

            id = R.id.tv_moment;
            TextView tvMoment = ViewBindings.findChildViewById(rootView, id);
            if (tvMoment == null) {
                break missingId;
            }

            id = R.id.tv_world;
            TextView tvWorld = ViewBindings.findChildViewById(rootView, id);
            if (tvWorld == null) {
                break missingId;
            }

            id = R.id.v_indicator;
            ImageView vIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator == null) {
                break missingId;
            }

            id = R.id.v_tab;
            RFrameLayout vTab = ViewBindings.findChildViewById(rootView, id);
            if (vTab == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // This cast runs only after every lookup succeeded. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new MdrWorldFragHomeBinding((ConstraintLayout) rootView, fragCvs, fragUser,
                    ivMomentNew, ivWorldNew, tvMoment, tvWorld, vIndicator, vTab, vpContent);
        }
        // id holds the value from the lookup that broke out of the block, and getResourceName
        // turns it into the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
