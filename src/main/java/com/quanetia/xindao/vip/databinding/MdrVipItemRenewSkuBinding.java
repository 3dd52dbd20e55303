/*
 * Binds the layout R.layout.mdr_vip_item_renew_sku, holding its ConstraintLayout root and seven
 * child views found by ID as fields. Callers use inflate to create a new view or bind to wrap one
 * already inflated; both end in bind, which throws if any child is absent.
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
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class MdrVipItemRenewSkuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final TextView tvAverage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final RTextView vDiscount;
    @NonNull
    public final RView vItem;

    private MdrVipItemRenewSkuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelected, @NonNull TextView tvAverage, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvUnit, @NonNull RTextView vDiscount, @NonNull RView vItem) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvAverage = tvAverage;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvUnit = tvUnit;
        this.vDiscount = vDiscount;
        this.vItem = vItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MdrVipItemRenewSkuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not applied against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipItemRenewSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the item itself, which is then added by hand.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.mdr_vip_item_renew_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipItemRenewSkuBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up. When a nested check fails, the exception below
        // names the first missing view.
        int id = R.id.iv_selected;
        ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
        if (ivSelected != null) {
            id = R.id.tv_average;
            TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvAverage != null) {
                id = R.id.tv_name;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    id = R.id.tv_price;
                    TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                    if (tvPrice != null) {
                        id = R.id.tv_unit;
                        TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
                        if (tvUnit != null) {
                            id = R.id.v_discount;
                            RTextView vDiscount = ViewBindings.findChildViewById(rootView, id);
                            if (vDiscount != null) {
                                id = R.id.v_item;
                                RView vItem = ViewBindings.findChildViewById(rootView, id);
                                if (vItem != null) {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a ConstraintLayout.
                                    return new MdrVipItemRenewSkuBinding((ConstraintLayout) rootView, ivSelected, tvAverage, tvName, tvPrice, tvUnit, vDiscount, vItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
