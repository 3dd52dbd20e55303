/*
 * Binds a record item layout whose root ConstraintLayout is exposed both as the root and as a
 * named field, alongside nine typed children. Either inflate overload builds the layout and passes
 * its root to bind. bind casts the root first, then looks up each child in a fixed order, and
 * builds the binding only when all are found. On the first absent id it throws an exception naming
 * that id.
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

public final class MdrVipItemRecordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout crlItem;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView ttEnd;

    @NonNull
    public final TextView ttOrder;

    @NonNull
    public final TextView ttStart;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final RView vItem;

    /**
     * Arguments follow bind's lookup order, and the TextView ones sit side by side, so swapping
     * two would compile but point fields at the wrong views.
     */
    private MdrVipItemRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout crlItem, @NonNull ImageView ivTitle, @NonNull TextView ttEnd,
            @NonNull TextView ttOrder, @NonNull TextView ttStart, @NonNull TextView tvDay,
            @NonNull TextView tvEnd, @NonNull TextView tvOrder, @NonNull TextView tvStart,
            @NonNull RView vItem) {
        this.rootView = rootView;
        this.crlItem = crlItem;
        this.ivTitle = ivTitle;
        this.ttEnd = ttEnd;
        this.ttOrder = ttOrder;
        this.ttStart = ttStart;
        this.tvDay = tvDay;
        this.tvEnd = tvEnd;
        this.tvOrder = tvOrder;
        this.tvStart = tvStart;
        this.vItem = vItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipItemRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent but not attaching lets the root take that parent's layout params,
        // and the add happens only below. attachToParent true needs a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.mdr_vip_item_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipItemRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in the order below, so with tt_end and tv_day both absent the exception
        // names tt_end, the earlier one.
        missingId: {
            // The root itself is used here because findChildViewById searches only below the root,
            // not the root itself. The cast comes before any lookup, so a root of another type
            // throws ClassCastException even when every child exists.
            ConstraintLayout crlItem = (ConstraintLayout) rootView;

            id = R.id.iv_title;
            // The generic result is cast at this assignment, so a view with this id but another
            // class throws ClassCastException instead of the missing-id message.
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tt_end;
            TextView ttEnd = ViewBindings.findChildViewById(rootView, id);
            if (ttEnd == null) {
                break missingId;
            }

            id = R.id.tt_order;
            TextView ttOrder = ViewBindings.findChildViewById(rootView, id);
            if (ttOrder == null) {
                break missingId;
            }

            id = R.id.tt_start;
            TextView ttStart = ViewBindings.findChildViewById(rootView, id);
            if (ttStart == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.v_item;
            RView vItem = ViewBindings.findChildViewById(rootView, id);
            if (vItem == null) {
                break missingId;
            }

            // crlItem is passed twice, once as the root and once as the field.
            return new MdrVipItemRecordBinding(crlItem, crlItem, ivTitle, ttEnd, ttOrder, ttStart,
                    tvDay, tvEnd, tvOrder, tvStart, vItem);
        }
        // The id holds the value from the failed lookup. If only v_item is missing, it is
        // R.id.v_item, and the message is the fixed prefix plus that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
