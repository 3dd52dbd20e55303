/*
 * Gives typed access to the views of the place dialog layout, so callers can reach them without
 * repeated lookups. An instance comes only from inflate, which inflates the layout and passes its
 * root to bind, or from bind called directly on a view that is already inflated. bind looks up
 * each required child by id in a fixed order. It either returns a binding holding the root and all
 * seventeen children, or throws as soon as one is absent. Every field is final and set once, so
 * the references stay the views found at bind time.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RImageView;

public final class MdrMomentsDialogPlaceBinding implements ViewBinding {
    /**
     * The layout's top view, cast to ConstraintLayout in bind; it is private, so callers reach it
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiLight;

    @NonNull
    public final AssetsSVGAImageView asiTalker;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final ConstraintLayout clsImg;

    @NonNull
    public final ConstraintLayout clsLawn;

    @NonNull
    public final AssetsSVGAImageView ivFirefly;

    @NonNull
    public final AssetsSVGAImageView ivFlower;

    @NonNull
    public final AssetsSVGAImageView ivHouse;

    @NonNull
    public final RImageView ivImg;

    @NonNull
    public final AssetsSVGAImageView ivLamp;

    @NonNull
    public final ImageView ivLawn;

    @NonNull
    public final AssetsSVGAImageView ivTree;

    @NonNull
    public final NestedScrollView sclDesc;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance passes through bind, which has already checked that each argument
     * is non-null; the constructor only stores them.
     */
    private MdrMomentsDialogPlaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiLight, @NonNull AssetsSVGAImageView asiTalker,
            @NonNull ImageView btnClose, @NonNull ConstraintLayout clsContent,
            @NonNull ConstraintLayout clsImg, @NonNull ConstraintLayout clsLawn,
            @NonNull AssetsSVGAImageView ivFirefly, @NonNull AssetsSVGAImageView ivFlower,
            @NonNull AssetsSVGAImageView ivHouse, @NonNull RImageView ivImg,
            @NonNull AssetsSVGAImageView ivLamp, @NonNull ImageView ivLawn,
            @NonNull AssetsSVGAImageView ivTree, @NonNull NestedScrollView sclDesc,
            @NonNull Space spaceTop, @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.asiLight = asiLight;
        this.asiTalker = asiTalker;
        this.btnClose = btnClose;
        this.clsContent = clsContent;
        this.clsImg = clsImg;
        this.clsLawn = clsLawn;
        this.ivFirefly = ivFirefly;
        this.ivFlower = ivFlower;
        this.ivHouse = ivHouse;
        this.ivImg = ivImg;
        this.ivLamp = ivLamp;
        this.ivLawn = ivLawn;
        this.ivTree = ivTree;
        this.sclDesc = sclDesc;
        this.spaceTop = spaceTop;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view object that was handed to bind, which is what a dialog or container
     * should show or attach.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no layout params from a
     * container and the caller must add getRoot() where it belongs.
     */
    @NonNull
    public static MdrMomentsDialogPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only to build layout params and is always told not to attach, so it
     * returns the layout root and not parent. When attaching is asked for, it is done here with
     * addView before binding. bind needs that layout root because it casts it to ConstraintLayout.
     */
    @NonNull
    public static MdrMomentsDialogPlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_moments_dialog_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view with the matching children. A root that is not a ConstraintLayout fails
     * with ClassCastException at construction, and one lacking any listed child fails with
     * NullPointerException.
     */
    @NonNull
    public static MdrMomentsDialogPlaceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Each lookup stores its id before searching, so the first failure decides what is
        // reported. If btn_close and iv_tree are both absent, the break at btn_close leaves id
        // equal to R.id.btn_close, and iv_tree is never searched.
        missingId: {
            id = R.id.asi_light;
            AssetsSVGAImageView asiLight = ViewBindings.findChildViewById(rootView, id);
            if (asiLight == null) {
                break missingId;
            }

            id = R.id.asi_talker;
            AssetsSVGAImageView asiTalker = ViewBindings.findChildViewById(rootView, id);
            if (asiTalker == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cls_content;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.cls_img;
            ConstraintLayout clsImg = ViewBindings.findChildViewById(rootView, id);
            if (clsImg == null) {
                break missingId;
            }

            id = R.id.cls_lawn;
            ConstraintLayout clsLawn = ViewBindings.findChildViewById(rootView, id);
            if (clsLawn == null) {
                break missingId;
            }

            id = R.id.iv_firefly;
            AssetsSVGAImageView ivFirefly = ViewBindings.findChildViewById(rootView, id);
            if (ivFirefly == null) {
                break missingId;
            }

            id = R.id.iv_flower;
            AssetsSVGAImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
            if (ivFlower == null) {
                break missingId;
            }

            id = R.id.iv_house;
            AssetsSVGAImageView ivHouse = ViewBindings.findChildViewById(rootView, id);
            if (ivHouse == null) {
                break missingId;
            }

            id = R.id.iv_img;
            RImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_lamp;
            AssetsSVGAImageView ivLamp = ViewBindings.findChildViewById(rootView, id);
            if (ivLamp == null) {
                break missingId;
            }

            id = R.id.iv_lawn;
            ImageView ivLawn = ViewBindings.findChildViewById(rootView, id);
            if (ivLawn == null) {
                break missingId;
            }

            id = R.id.iv_tree;
            AssetsSVGAImageView ivTree = ViewBindings.findChildViewById(rootView, id);
            if (ivTree == null) {
                break missingId;
            }

            id = R.id.scl_desc;
            NestedScrollView sclDesc = ViewBindings.findChildViewById(rootView, id);
            if (sclDesc == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null, so no null reaches the
            // @NonNull parameters.
            return new MdrMomentsDialogPlaceBinding((ConstraintLayout) rootView, asiLight, asiTalker,
                    btnClose, clsContent, clsImg, clsLawn, ivFirefly, ivFlower, ivHouse, ivImg, ivLamp,
                    ivLawn, ivTree, sclDesc, spaceTop, tvDesc, tvTitle);
        }
        // Converts the numeric id into its full resource name (package, type and entry), so the
        // message names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly filled binding, so callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
