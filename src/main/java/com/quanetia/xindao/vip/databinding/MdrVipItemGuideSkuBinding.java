/*
 * Holds typed references to eight child views of one item layout whose root is a ConstraintLayout,
 * so callers can set text, images and selection state without repeated id lookups. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up each child by id in a
 * fixed order and constructs the binding only when every one is found. The fields are final and
 * set once, so a binding stays tied to the view tree it was made from.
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

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class MdrVipItemGuideSkuBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLimitBack;

    @NonNull
    public final TextView ivLimitFore;

    @NonNull
    public final ImageView ivSelected;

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

    private MdrVipItemGuideSkuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLimitBack, @NonNull TextView ivLimitFore,
            @NonNull ImageView ivSelected, @NonNull TextView tvCalculate, @NonNull TextView tvName,
            @NonNull TextView tvPrice, @NonNull TextView tvUnit, @NonNull RView vItem) {
        this.rootView = rootView;
        this.ivLimitBack = ivLimitBack;
        this.ivLimitFore = ivLimitFore;
        this.ivSelected = ivSelected;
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
    public static MdrVipItemGuideSkuBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipItemGuideSkuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root take layout params that
        // suit that parent, while the add is left to the step below. When attachToParent is true,
        // the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.mdr_vip_item_guide_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipItemGuideSkuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in the order below, so when several ids are absent the exception names the
        // earliest one. For example, with both tv_name and tv_price missing it reports tv_name.
        missingId: {
            id = R.id.iv_limit_back;
            // findChildViewById searches the views below the root, not the root itself, and yields
            // null when none has this id.
            ImageView ivLimitBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitBack == null) {
                break missingId;
            }

            id = R.id.iv_limit_fore;
            // The generic result is cast to the declared type at this assignment, so a view with
            // this id but another class throws ClassCastException here instead of the missing-id
            // message.
            TextView ivLimitFore = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitFore == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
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

            // The root is cast only after all eight children are found, so a root of another type
            // fails here with ClassCastException.
            return new MdrVipItemGuideSkuBinding((ConstraintLayout) rootView, ivLimitBack, ivLimitFore,
                    ivSelected, tvCalculate, tvName, tvPrice, tvUnit, vItem);
        }
        // If v_item alone is absent, the id still holds R.id.v_item, and the message is "Missing
        // required view with ID: " followed by that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
