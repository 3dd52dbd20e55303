/*
 * Connects the mdr_vip_dialog_expired layout to six typed view fields and its ConstraintLayout
 * root. Both inflate overloads end in bind. bind either finds every child by id and calls the
 * private constructor, or throws before any object exists. Callers then read the fields or call
 * getRoot; the binding keeps no other state.
 */
package com.quanetia.xindao.vip.databinding;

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

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class MdrVipDialogExpiredBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnRecharge;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RView vBottom;

    private MdrVipDialogExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull Button btnRecharge, @NonNull ImageView ivHeader, @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull RView vBottom) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRecharge = btnRecharge;
        this.ivHeader = ivHeader;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipDialogExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, then binds; the root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogExpiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
                    ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed to false in this call, and the root is attached by hand instead.
        // With attachToParent true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogExpiredBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so breaking out of this block leaves the id of the
        // first view that came back null.
        missingId:
        {
            id = R.id.btn_cancel;
            // The result is cast to the local's type. A view with this id but a different class
            // throws ClassCastException here.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_recharge;
            Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            RView vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            // All six lookups succeeded. The root must itself be a ConstraintLayout, or this cast
            // throws.
            return new MdrVipDialogExpiredBinding((ConstraintLayout) rootView, btnCancel,
                    btnRecharge, ivHeader, tvDesc, tvTitle, vBottom);
        }
        // Example: a layout lacking iv_header stops at that step, so the message ends with
        // ":id/iv_header". Views after it, such as tv_desc, are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
