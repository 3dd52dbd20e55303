/*
 * Binds the mdr_vip_dialog_protocol_confirm layout, which has a ConstraintLayout root, a button,
 * two text views and an RView. Inflating goes through bind, which finds each child by id and
 * builds the object only when all four are present. Otherwise bind throws an exception naming the
 * id that was not found.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class MdrVipDialogProtocolConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RView vBack;

    /**
     * Private. bind supplies four non-null children, in the same order as the fields.
     */
    private MdrVipDialogProtocolConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull RView vBack) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipDialogProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attaching; the result is bound and returned.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
                    ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. Passing attachToParent true also needs a non-null parent,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_protocol_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogProtocolConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Since id is set before each search, leaving this block early leaves the id that failed
        // in id.
        missingId:
        {
            id = R.id.btn_pay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            // RView is the type declared here, so the view with this id must be an RView or the
            // assignment cast fails.
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // All four children were found. The cast also requires the root to be a
            // ConstraintLayout.
            return new MdrVipDialogProtocolConfirmBinding((ConstraintLayout) rootView, btnPay,
                    tvContent, tvTitle, vBack);
        }
        // For instance, with tv_content absent the message ends with ":id/tv_content", and
        // tv_title and v_back are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
