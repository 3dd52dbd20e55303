/*
 * Binds an item layout that combines the eight views of the plain guide item with a second group
 * of eight views and an animation view. That makes seventeen typed child references, all under a
 * ConstraintLayout root. Either inflate overload builds the layout and passes its root to bind.
 * bind checks each id in turn and builds the binding only when every child is found, otherwise it
 * throws with the first missing id. Callers then reach the children through the public final
 * fields, which never change after construction.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class MdrVipItemGuideSkuEndBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clsHalfcvs;

    /**
     * Declared as a plain View, so any view class carrying this id satisfies the binding.
     */
    @NonNull
    public final View halfcvsBg;

    @NonNull
    public final TextView halfcvsDesc;

    @NonNull
    public final ImageView halfcvsEgg;

    @NonNull
    public final TextView halfcvsLimit;

    @NonNull
    public final ImageView halfcvsName;

    @NonNull
    public final TextView halfcvsPrice;

    @NonNull
    public final TextView halfcvsUnit;

    @NonNull
    public final ImageView ivLimitBack;

    @NonNull
    public final TextView ivLimitFore;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final PagAnimationView pavShine;

    @NonNull
    public final TextView tvCalculate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final RView vItem;

    /**
     * Arguments follow bind's lookup order, and many neighbours share a type (TextView or
     * ImageView). Swapping two of them in a call would still compile but would tie fields to the
     * wrong views.
     */
    private MdrVipItemGuideSkuEndBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clsHalfcvs, @NonNull View halfcvsBg,
            @NonNull TextView halfcvsDesc, @NonNull ImageView halfcvsEgg,
            @NonNull TextView halfcvsLimit, @NonNull ImageView halfcvsName,
            @NonNull TextView halfcvsPrice, @NonNull TextView halfcvsUnit,
            @NonNull ImageView ivLimitBack, @NonNull TextView ivLimitFore,
            @NonNull ImageView ivSelected, @NonNull PagAnimationView pavShine,
            @NonNull TextView tvCalculate, @NonNull TextView tvName, @NonNull TextView tvPrice,
            @NonNull TextView tvUnit, @NonNull RView vItem) {
        this.rootView = rootView;
        this.clsHalfcvs = clsHalfcvs;
        this.halfcvsBg = halfcvsBg;
        this.halfcvsDesc = halfcvsDesc;
        this.halfcvsEgg = halfcvsEgg;
        this.halfcvsLimit = halfcvsLimit;
        this.halfcvsName = halfcvsName;
        this.halfcvsPrice = halfcvsPrice;
        this.halfcvsUnit = halfcvsUnit;
        this.ivLimitBack = ivLimitBack;
        this.ivLimitFore = ivLimitFore;
        this.ivSelected = ivSelected;
        this.pavShine = pavShine;
        this.tvCalculate = tvCalculate;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvUnit = tvUnit;
        this.vItem = vItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipItemGuideSkuEndBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipItemGuideSkuEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the root take layout params for that parent,
        // and the add happens only below. attachToParent true needs a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.mdr_vip_item_guide_sku_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipItemGuideSkuEndBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The halfcvs ids are checked before the shared item ids. If cls_halfcvs and iv_selected
        // are both absent, the exception names cls_halfcvs.
        missingId: {
            id = R.id.cls_halfcvs;
            // findChildViewById searches below the root, not the root itself, and its generic
            // result is cast at this assignment. A view with this id of another class throws
            // ClassCastException rather than reaching the missing-id path.
            ConstraintLayout clsHalfcvs = ViewBindings.findChildViewById(rootView, id);
            if (clsHalfcvs == null) {
                break missingId;
            }

            id = R.id.halfcvs_bg;
            View halfcvsBg = ViewBindings.findChildViewById(rootView, id);
            if (halfcvsBg == null) {
                break missingId;
            }

            id = R.id.halfcvs_desc;
            TextView halfcvsDesc = ViewBindings.findChildViewById(rootView, id);
            if (halfcvsDesc == null) {
                break missingId;
            }

            id = R.id.halfcvs_egg;
            ImageView halfcvsEgg = ViewBindings.findChildViewById(rootView, id);
            if (halfcvsEgg == null) {
                break missingId;
            }

            id = R.id.halfcvs_limit;
            TextView halfcvsLimit = ViewBindings.findChildViewById(rootView, id);
            if (halfcvsLimit == null) {
                break missingId;
            }

            id = R.id.halfcvs_name;
            ImageView halfcvsName = ViewBindings.findChildViewById(rootView, id);
            if (halfcvsName == null) {
                break missingId;
            }

            id = R.id.halfcvs_price;
            TextView halfcvsPrice = ViewBindings.findChildViewById(rootView, id);
            if (halfcvsPrice == null) {
                break missingId;
            }

            id = R.id.halfcvs_unit;
            TextView halfcvsUnit = ViewBindings.findChildViewById(rootView, id);
            if (halfcvsUnit == null) {
                break missingId;
            }

            id = R.id.iv_limit_back;
            ImageView ivLimitBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitBack == null) {
                break missingId;
            }

            id = R.id.iv_limit_fore;
            TextView ivLimitFore = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitFore == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.pav_shine;
            // This child must be a PagAnimationView or a subclass of it, or the assignment throws
            // before the null check.
            PagAnimationView pavShine = ViewBindings.findChildViewById(rootView, id);
            if (pavShine == null) {
                break missingId;
            }

            id = R.id.tv_calculate;
            TextView tvCalculate = ViewBindings.findChildViewById(rootView, id);
            if (tvCalculate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.v_item;
            RView vItem = ViewBindings.findChildViewById(rootView, id);
            if (vItem == null) {
                break missingId;
            }

            // The root is cast only after all seventeen lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new MdrVipItemGuideSkuEndBinding((ConstraintLayout) rootView, clsHalfcvs,
                    halfcvsBg, halfcvsDesc, halfcvsEgg, halfcvsLimit, halfcvsName, halfcvsPrice,
                    halfcvsUnit, ivLimitBack, ivLimitFore, ivSelected, pavShine, tvCalculate,
                    tvName, tvPrice, tvUnit, vItem);
        }
        // The id still holds the last value set before the break. If only v_item is missing, it is
        // R.id.v_item, and getResourceName turns it into the full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
