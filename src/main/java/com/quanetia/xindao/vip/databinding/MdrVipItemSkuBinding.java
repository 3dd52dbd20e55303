/*
 * Binds R.layout.mdr_vip_item_sku, whose ConstraintLayout root is also exposed as crlItem, plus
 * eight child views found by ID. inflate creates the view without attaching it, optionally adds it
 * to the parent, and passes it to bind. bind looks up each child in order and fails with the first
 * missing ID.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class MdrVipItemSkuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView; bind fills both from the one root view.
     */
    @NonNull
    public final ConstraintLayout crlItem;
    @NonNull
    public final RLinearLayout llAppend;
    @NonNull
    public final TextView tvAppendCoin;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceSplit;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final RView vItem;
    /**
     * Typed as plain View, so any view class with this ID binds here.
     */
    @NonNull
    public final View vPriceSplit;

    private MdrVipItemSkuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout crlItem, @NonNull RLinearLayout llAppend, @NonNull TextView tvAppendCoin, @NonNull TextView tvMonth, @NonNull TextView tvPrice, @NonNull TextView tvPriceSplit, @NonNull TextView tvUnit, @NonNull RView vItem, @NonNull View vPriceSplit) {
        this.rootView = rootView;
        this.crlItem = crlItem;
        this.llAppend = llAppend;
        this.tvAppendCoin = tvAppendCoin;
        this.tvMonth = tvMonth;
        this.tvPrice = tvPrice;
        this.tvPriceSplit = tvPriceSplit;
        this.tvUnit = tvUnit;
        this.vItem = vItem;
        this.vPriceSplit = vPriceSplit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MdrVipItemSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned root is the item itself. attachToParent true with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.mdr_vip_item_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipItemSkuBinding bind(@NonNull View rootView) {
        // crlItem is the root itself, not a looked-up child, so it can never be missing. A root of
        // another type throws ClassCastException here, before any lookup.
        ConstraintLayout crlItem = (ConstraintLayout) rootView;
        // Lookups run in this order and id tracks the current one, so the exception names the
        // first absent view.
        int id = R.id.ll_append;
        RLinearLayout llAppend = ViewBindings.findChildViewById(rootView, id);
        if (llAppend != null) {
            id = R.id.tv_append_coin;
            TextView tvAppendCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvAppendCoin != null) {
                id = R.id.tv_month;
                TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
                if (tvMonth != null) {
                    id = R.id.tv_price;
                    TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                    if (tvPrice != null) {
                        id = R.id.tv_price_split;
                        TextView tvPriceSplit = ViewBindings.findChildViewById(rootView, id);
                        if (tvPriceSplit != null) {
                            id = R.id.tv_unit;
                            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
                            if (tvUnit != null) {
                                id = R.id.v_item;
                                RView vItem = ViewBindings.findChildViewById(rootView, id);
                                if (vItem != null) {
                                    id = R.id.v_price_split;
                                    View vPriceSplit = ViewBindings.findChildViewById(rootView, id);
                                    if (vPriceSplit != null) {
                                        // rootView is cast again here, so crlItem and rootView
                                        // hold the same reference.
                                        return new MdrVipItemSkuBinding((ConstraintLayout) rootView, crlItem, llAppend, tvAppendCoin, tvMonth, tvPrice, tvPriceSplit, tvUnit, vItem, vPriceSplit);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
