/*
 * Wraps the inflated mdr_vip_dialog_recharge layout, whose root is a LinearLayout, and holds typed
 * references to seven of its descendants so callers need not look views up themselves. Both
 * inflate overloads end in bind, which resolves every required child once and either builds the
 * instance or throws, naming the first missing view. The fields are final and set only by the
 * private constructor, so a returned binding never holds a null view.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrVipDialogRechargeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final RConstraintLayout clsContent;

    @NonNull
    public final FragmentContainerView fragTips;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final ImageView tvTitle;

    private MdrVipDialogRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull RConstraintLayout clsContent, @NonNull FragmentContainerView fragTips,
            @NonNull RecyclerView rv, @NonNull TextView tvAgree, @NonNull TextView tvPolicy,
            @NonNull ImageView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clsContent = clsContent;
        this.fragTips = fragTips;
        this.rv = rv;
        this.tvAgree = tvAgree;
        this.tvPolicy = tvPolicy;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipDialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root that bind
        // needs; attaching is done afterwards by hand. A null parent with attachToParent true
        // reaches addView on null and throws NullPointerException.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogRechargeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first absent id. For example, if
            // btn_confirm and cls_content exist but frag_tips does not, id is left at
            // R.id.frag_tips and no later view is searched.
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cls_content;
            RConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.frag_tips;
            FragmentContainerView fragTips = ViewBindings.findChildViewById(rootView, id);
            if (fragTips == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tv_title;
            ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout. Any other root type fails
            // here with ClassCastException rather than with the missing-view error below.
            return new MdrVipDialogRechargeBinding((LinearLayout) rootView, btnConfirm, clsContent,
                    fragTips, rv, tvAgree, tvPolicy, tvTitle);
        }
        // Turns the numeric id into its resource name, so the message identifies the layout
        // element, such as frag_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
