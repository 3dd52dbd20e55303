/*
 * Gives typed access to the mdr_vip_dialog_astrology_test layout: inflate builds the tree and
 * attaches it to parent only on request, and bind looks up btnCancel, btnRecharge and tvDesc by id
 * in that order. Any lookup that finds nothing ends the block and throws with that view's resource
 * name.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

/**
 * View binding of mdr_vip_dialog_astrology_test: its ConstraintLayout root and the views that its callers use.
 */
public final class MdrVipDialogAstrologyTestBinding implements ViewBinding {
    /**
     * Root of the inflated dialog layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnRecharge;

    @NonNull
    public final TextView tvDesc;

    private MdrVipDialogAstrologyTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull Button btnRecharge, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRecharge = btnRecharge;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipDialogAstrologyTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogAstrologyTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so this layout's own root is returned; parent only lends
        // layout params, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_astrology_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogAstrologyTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_cancel;
            // A null result means the layout lacks btn_cancel, and the break keeps its id for the
            // message.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_recharge;
            Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout; another root type throws
            // ClassCastException.
            return new MdrVipDialogAstrologyTestBinding((ConstraintLayout) rootView, btnCancel, btnRecharge, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
