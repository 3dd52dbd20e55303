/*
 * Builds a binding that gives typed references to the root and nineteen child views of the
 * mdr_bratatro_frag_sum_points layout. inflate creates the view tree, optionally adds it to a
 * parent, and passes the layout root to bind. bind looks up each child by id, one after another,
 * stops at the first one that is absent, and otherwise passes all of them to the private
 * constructor. Many children come in numbered triples, and each member of a triple is looked up
 * and stored on its own. Instances share no state, and every field points into the single tree
 * given to bind.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds typed references to the children of mdr_bratatroFragSumPoints's layout. Field names follow
 * the layout ids, so renaming an id means changing its lookup and field here.
 */
public final class MdrBratatroFragSumPointsBinding implements ViewBinding {
    /**
     * This field is exposed only through getRoot, which returns it as a ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiEgg;

    @NonNull
    public final Button btnFinish;

    /**
     * flTag1 to flTag3, ivEmojiBg1 to ivEmojiBg3, symbolEmoji1 to symbolEmoji3 and tvEmoji1 to
     * tvEmoji3 are four numbered triples. No array groups them, so code that handles them by index
     * has to pick each field by name.
     */
    @NonNull
    public final ConstraintLayout flTag1;

    @NonNull
    public final ConstraintLayout flTag2;

    @NonNull
    public final ConstraintLayout flTag3;

    @NonNull
    public final ImageView ivEmojiBg1;

    @NonNull
    public final ImageView ivEmojiBg2;

    @NonNull
    public final ImageView ivEmojiBg3;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ConstraintLayout layoutCenter;

    @NonNull
    public final TextView symbolEmoji1;

    @NonNull
    public final TextView symbolEmoji2;

    @NonNull
    public final TextView symbolEmoji3;

    @NonNull
    public final TextView tvEmoji1;

    @NonNull
    public final TextView tvEmoji2;

    @NonNull
    public final TextView tvEmoji3;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AssetsSVGAImageView vLight;

    /**
     * The twenty parameters must keep the same order as the arguments in bind's return statement.
     * Several share a type (seven TextViews, five ImageViews and four child ConstraintLayouts), so
     * two swapped arguments of the same type would still compile and would bind the wrong view to
     * a field.
     */
    private MdrBratatroFragSumPointsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiEgg, @NonNull Button btnFinish,
            @NonNull ConstraintLayout flTag1, @NonNull ConstraintLayout flTag2,
            @NonNull ConstraintLayout flTag3, @NonNull ImageView ivEmojiBg1,
            @NonNull ImageView ivEmojiBg2, @NonNull ImageView ivEmojiBg3,
            @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
            @NonNull ConstraintLayout layoutCenter, @NonNull TextView symbolEmoji1,
            @NonNull TextView symbolEmoji2, @NonNull TextView symbolEmoji3,
            @NonNull TextView tvEmoji1, @NonNull TextView tvEmoji2, @NonNull TextView tvEmoji3,
            @NonNull TextView tvTitle, @NonNull AssetsSVGAImageView vLight) {
        this.rootView = rootView;
        this.asiEgg = asiEgg;
        this.btnFinish = btnFinish;
        this.flTag1 = flTag1;
        this.flTag2 = flTag2;
        this.flTag3 = flTag3;
        this.ivEmojiBg1 = ivEmojiBg1;
        this.ivEmojiBg2 = ivEmojiBg2;
        this.ivEmojiBg3 = ivEmojiBg3;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.layoutCenter = layoutCenter;
        this.symbolEmoji1 = symbolEmoji1;
        this.symbolEmoji2 = symbolEmoji2;
        this.symbolEmoji3 = symbolEmoji3;
        this.tvEmoji1 = tvEmoji1;
        this.tvEmoji2 = tvEmoji2;
        this.tvEmoji3 = tvEmoji3;
        this.tvTitle = tvTitle;
        this.vLight = vLight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragSumPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Using this overload means the root has no parent-derived LayoutParams and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragSumPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so root is always the layout's own root.
        // The parent only supplies LayoutParams, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_sum_points, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, so parent must then be non-null or this
            // call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragSumPointsBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id still in "id".
        int id;
        missingId: {
            id = R.id.asi_egg;
            // The generic lookup casts to this variable's type. A view with this id that is not an
            // AssetsSVGAImageView throws ClassCastException here instead of reaching the
            // missing-view message.
            AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
            if (asiEgg == null) {
                break missingId;
            }

            id = R.id.btn_finish;
            Button btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.fl_tag1;
            ConstraintLayout flTag1 = ViewBindings.findChildViewById(rootView, id);
            if (flTag1 == null) {
                break missingId;
            }

            id = R.id.fl_tag2;
            ConstraintLayout flTag2 = ViewBindings.findChildViewById(rootView, id);
            if (flTag2 == null) {
                break missingId;
            }

            id = R.id.fl_tag3;
            ConstraintLayout flTag3 = ViewBindings.findChildViewById(rootView, id);
            if (flTag3 == null) {
                break missingId;
            }

            id = R.id.iv_emoji_bg1;
            ImageView ivEmojiBg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivEmojiBg1 == null) {
                break missingId;
            }

            id = R.id.iv_emoji_bg2;
            ImageView ivEmojiBg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivEmojiBg2 == null) {
                break missingId;
            }

            id = R.id.iv_emoji_bg3;
            ImageView ivEmojiBg3 = ViewBindings.findChildViewById(rootView, id);
            if (ivEmojiBg3 == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // The ids layoutCenter and symbolEmoji1 to symbolEmoji3 are written in camelCase
            // inside R.id, while the rest use underscores. Each field name follows its id either
            // way, so renaming any of these ids means changing both the lookup and the field.
            id = R.id.layoutCenter;
            ConstraintLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
            if (layoutCenter == null) {
                break missingId;
            }

            id = R.id.symbolEmoji1;
            TextView symbolEmoji1 = ViewBindings.findChildViewById(rootView, id);
            if (symbolEmoji1 == null) {
                break missingId;
            }

            id = R.id.symbolEmoji2;
            TextView symbolEmoji2 = ViewBindings.findChildViewById(rootView, id);
            if (symbolEmoji2 == null) {
                break missingId;
            }

            id = R.id.symbolEmoji3;
            TextView symbolEmoji3 = ViewBindings.findChildViewById(rootView, id);
            if (symbolEmoji3 == null) {
                break missingId;
            }

            id = R.id.tv_emoji1;
            TextView tvEmoji1 = ViewBindings.findChildViewById(rootView, id);
            if (tvEmoji1 == null) {
                break missingId;
            }

            id = R.id.tv_emoji2;
            TextView tvEmoji2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEmoji2 == null) {
                break missingId;
            }

            id = R.id.tv_emoji3;
            TextView tvEmoji3 = ViewBindings.findChildViewById(rootView, id);
            if (tvEmoji3 == null) {
                break missingId;
            }

            // R.id.tv_title is a single app-wide constant that other layouts also use. The search
            // is limited to this rootView, so a tv_title in another tree is never picked up.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_light;
            AssetsSVGAImageView vLight = ViewBindings.findChildViewById(rootView, id);
            if (vLight == null) {
                break missingId;
            }

            // This line is reached only after all nineteen children are found. The root cast then
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            return new MdrBratatroFragSumPointsBinding((ConstraintLayout) rootView, asiEgg,
                    btnFinish, flTag1, flTag2, flTag3, ivEmojiBg1, ivEmojiBg2, ivEmojiBg3, ivLeft,
                    ivRight, layoutCenter, symbolEmoji1, symbolEmoji2, symbolEmoji3, tvEmoji1,
                    tvEmoji2, tvEmoji3, tvTitle, vLight);
        }
        // Only one missing view is ever reported: the first in lookup order. For example, if
        // fl_tag2 and v_light are both absent, the message names fl_tag2 and v_light is never
        // searched. getResourceName returns package:type/entry text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
