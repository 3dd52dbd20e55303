/*
 * Wraps the inflated mdr_vip_dialog_renew layout, rooted at a ConstraintLayout, and exposes eight
 * of its descendants as public final fields. Callers get an instance from either inflate overload,
 * or from bind on a view inflated elsewhere. Every path ends in bind, which checks the eight ids
 * in declaration order and throws on the first one absent. No state is held beyond the references
 * captured at construction.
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

public final class MdrVipDialogRenewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnRecharge;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView tvAfter;

    @NonNull
    public final ImageView tvDay;

    @NonNull
    public final TextView tvPre;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RView vBottom;

    /**
     * Private, so instances come only from bind, after every argument has been checked to be
     * non-null.
     */
    private MdrVipDialogRenewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnRecharge, @NonNull ImageView ivHeader, @NonNull TextView tvAfter,
            @NonNull ImageView tvDay, @NonNull TextView tvPre, @NonNull TextView tvTitle,
            @NonNull RView vBottom) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRecharge = btnRecharge;
        this.ivHeader = ivHeader;
        this.tvAfter = tvAfter;
        this.tvDay = tvDay;
        this.tvPre = tvPre;
        this.tvTitle = tvTitle;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipDialogRenewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller must place the returned root into a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogRenewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater whatever the flag, so it returns the layout root rather
        // than the parent; addView then performs the attach. A null parent with attachToParent
        // true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_renew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogRenewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            // Each step stores the id before looking it up, so at any break id already names the
            // view just found missing. Moving the assignment after the lookup would make the error
            // report the previous view instead.
            id = R.id.btn_cancel;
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

            id = R.id.tv_after;
            TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvAfter == null) {
                break missingId;
            }

            id = R.id.tv_day;
            ImageView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_pre;
            TextView tvPre = ViewBindings.findChildViewById(rootView, id);
            if (tvPre == null) {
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

            // Reaching this point means all eight lookups succeeded. The cast assumes the bound
            // root is a ConstraintLayout and throws ClassCastException otherwise.
            return new MdrVipDialogRenewBinding((ConstraintLayout) rootView, btnCancel, btnRecharge,
                    ivHeader, tvAfter, tvDay, tvPre, tvTitle, vBottom);
        }
        // For example, if a layout lacks v_bottom after seven successful lookups, the exception
        // message carries the resource name of v_bottom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
