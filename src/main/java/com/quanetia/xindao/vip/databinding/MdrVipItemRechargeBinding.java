/*
 * Binds a recharge item layout with a ConstraintLayout root, eleven typed child references and the
 * root itself, so callers can fill names, prices and marks directly. Either inflate overload
 * builds the layout and passes its root to bind. bind finds each child by id in a set order and
 * creates the binding only when every lookup succeeds. The first absent id ends the search with an
 * exception naming that id.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class MdrVipItemRechargeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChosen;

    @NonNull
    public final ImageView ivExmark;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivPrice;

    @NonNull
    public final TextView tvExtra;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final TextView tvPriceUnit;

    @NonNull
    public final TextView tvTotalprice;

    @NonNull
    public final AppCompatTextView tvUnit;

    @NonNull
    public final RView vBack;

    /**
     * Arguments follow bind's lookup order, and several adjacent ones share a type (ImageView or
     * TextView), so swapping them would compile yet bind fields to the wrong views.
     */
    private MdrVipItemRechargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivChosen, @NonNull ImageView ivExmark, @NonNull ImageView ivMark,
            @NonNull ImageView ivPrice, @NonNull TextView tvExtra, @NonNull TextView tvName,
            @NonNull AppCompatTextView tvPrice, @NonNull TextView tvPriceUnit,
            @NonNull TextView tvTotalprice, @NonNull AppCompatTextView tvUnit,
            @NonNull RView vBack) {
        this.rootView = rootView;
        this.ivChosen = ivChosen;
        this.ivExmark = ivExmark;
        this.ivMark = ivMark;
        this.ivPrice = ivPrice;
        this.tvExtra = tvExtra;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvPriceUnit = tvPriceUnit;
        this.tvTotalprice = tvTotalprice;
        this.tvUnit = tvUnit;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent without attaching lets the root get layout params for that parent, and
        // the add is done only when asked. attachToParent true requires a non-null parent, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.mdr_vip_item_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipItemRechargeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups go in the order below, so with iv_mark and tv_name both absent the exception
        // names iv_mark, the earlier one.
        missingId: {
            id = R.id.iv_chosen;
            // findChildViewById searches below the root, not the root itself, and its result is
            // cast at this assignment. A view with this id but another class throws
            // ClassCastException here.
            ImageView ivChosen = ViewBindings.findChildViewById(rootView, id);
            if (ivChosen == null) {
                break missingId;
            }

            id = R.id.iv_exmark;
            ImageView ivExmark = ViewBindings.findChildViewById(rootView, id);
            if (ivExmark == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_price;
            ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
            if (ivPrice == null) {
                break missingId;
            }

            id = R.id.tv_extra;
            TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvExtra == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            // Unlike tv_name and tv_extra, this view must be an AppCompatTextView or subclass; a
            // plain TextView here fails the cast. tv_unit below has the same requirement.
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceUnit == null) {
                break missingId;
            }

            id = R.id.tv_totalprice;
            TextView tvTotalprice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalprice == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // The root cast runs only after all eleven children are found, so a root of another
            // type fails here with ClassCastException.
            return new MdrVipItemRechargeBinding((ConstraintLayout) rootView, ivChosen, ivExmark,
                    ivMark, ivPrice, tvExtra, tvName, tvPrice, tvPriceUnit, tvTotalprice, tvUnit,
                    vBack);
        }
        // The id keeps the value from the failed lookup. If only v_back is missing, it is
        // R.id.v_back, and the message is the fixed prefix plus that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
