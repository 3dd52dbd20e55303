/*
 * Wraps the mdr_vip_act_exchange_code layout in typed fields: inflate builds the view tree, adds
 * it to parent only when asked, and hands it to bind, which looks up each required child by id and
 * fails on the first one missing. Callers then use ivBack, btnConfirm and etExchange directly
 * instead of searching the tree.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

/**
 * View binding of mdr_vip_act_exchange_code: its ConstraintLayout root and the views that its callers use.
 */
public final class MdrVipActExchangeCodeBinding implements ViewBinding {
    /**
     * The inflated layout itself, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText etExchange;

    private MdrVipActExchangeCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView btnConfirm, @NonNull EditText etExchange) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.btnConfirm = btnConfirm;
        this.etExchange = etExchange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipActExchangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipActExchangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout root, not parent, comes back, while parent
        // still supplies its layout params; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.mdr_vip_act_exchange_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipActExchangeCodeBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break keeps in id the lookup that returned null, so the exception
        // names the first missing view.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_exchange;
            EditText etExchange = ViewBindings.findChildViewById(rootView, id);
            if (etExchange == null) {
                break missingId;
            }

            // Assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new MdrVipActExchangeCodeBinding((ConstraintLayout) rootView, ivBack, btnConfirm, etExchange);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
