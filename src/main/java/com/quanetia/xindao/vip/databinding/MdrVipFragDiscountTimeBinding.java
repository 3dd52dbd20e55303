/*
 * Binds the tree inflated from R.layout.mdr_vip_frag_discount_time: a ConstraintLayout root with
 * six required descendants, namely one nested ConstraintLayout, two ImageViews and three
 * TextViews. inflate creates the tree and hands it to bind. bind looks up each child in a fixed
 * order and builds the binding only when all six are found, so every public field is non-null once
 * a binding exists. The fields are final and set once in the private constructor.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

public final class MdrVipFragDiscountTimeBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clsRoad;

    @NonNull
    public final ImageView ivEgg;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvSecond;

    /**
     * Private so instances come only from bind, which has already null-checked every argument.
     */
    private MdrVipFragDiscountTimeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clsRoad, @NonNull ImageView ivEgg, @NonNull ImageView ivTitle, @NonNull TextView tvHour, @NonNull TextView tvMin, @NonNull TextView tvSecond) {
        this.rootView = rootView;
        this.clsRoad = clsRoad;
        this.ivEgg = ivEgg;
        this.ivTitle = ivTitle;
        this.tvHour = tvHour;
        this.tvMin = tvMin;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipFragDiscountTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipFragDiscountTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params for that parent, while
        // false leaves attaching to the addView call below.
        View root = inflater.inflate(R.layout.mdr_vip_frag_discount_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipFragDiscountTimeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup so that, after a break, id names the view that
            // failed; if cls_road is found but iv_egg is not, id is R.id.iv_egg and the message
            // reads "Missing required view with ID: <package>:id/iv_egg", with the later lookups
            // skipped.
            id = R.id.cls_road;
            androidx.constraintlayout.widget.ConstraintLayout clsRoad = ViewBindings.findChildViewById(rootView, id);
            if (clsRoad == null) {
                break missingId;
            }

            id = R.id.iv_egg;
            ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
            if (ivEgg == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_min;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // after all six children were found.
            return new MdrVipFragDiscountTimeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clsRoad, ivEgg,
                    ivTitle, tvHour, tvMin, tvSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
