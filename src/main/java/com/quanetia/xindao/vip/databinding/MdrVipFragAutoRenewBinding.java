/*
 * Holds typed references to the children of the view tree inflated from
 * R.layout.mdr_vip_frag_auto_renew, including four FragmentContainerView slots, a RecyclerView, a
 * NestedScrollView and a CheckBox. inflate builds the tree and passes its root to bind. bind
 * resolves every required id in a fixed order, then either returns a binding through the private
 * constructor or throws, naming the first missing id. Apart from these final view references there
 * is no state, and getRoot gives the ConstraintLayout root to place in the UI.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.vip.R;

/**
 * Every public field is non-null once an instance exists, because bind constructs one only after
 * each lookup has succeeded.
 */
public final class MdrVipFragAutoRenewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBear;

    @NonNull
    public final Button btnBottomSubmit;

    /**
     * Typed TextView, unlike the two submit fields, so the view at btn_exchange needs only to be a
     * TextView or a subclass.
     */
    @NonNull
    public final TextView btnExchange;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final ConstraintLayout clsContent;

    @NonNull
    public final ConstraintLayout flBottom;

    /**
     * These four fields are only the containers; this class neither adds nor looks up any fragment
     * inside them.
     */
    @NonNull
    public final FragmentContainerView fragFeature;

    @NonNull
    public final FragmentContainerView fragHeader;

    @NonNull
    public final FragmentContainerView fragHonor;

    @NonNull
    public final FragmentContainerView fragRights;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final NestedScrollView nslContent;

    @NonNull
    public final AppCompatTextView renewDesc;

    @NonNull
    public final RecyclerView rvSku;

    @NonNull
    public final TextView tvRenewProtocol;

    @NonNull
    public final TextView tvVipProtocol;

    /**
     * Reached only from bind; copies each found view into its field without further checks.
     */
    private MdrVipFragAutoRenewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBear, @NonNull Button btnBottomSubmit,
            @NonNull TextView btnExchange, @NonNull Button btnSubmit, @NonNull CheckBox cbProtocol,
            @NonNull ConstraintLayout clsContent, @NonNull ConstraintLayout flBottom,
            @NonNull FragmentContainerView fragFeature, @NonNull FragmentContainerView fragHeader,
            @NonNull FragmentContainerView fragHonor, @NonNull FragmentContainerView fragRights,
            @NonNull ImageView ivBack, @NonNull LinearLayout llProtocol,
            @NonNull NestedScrollView nslContent, @NonNull AppCompatTextView renewDesc,
            @NonNull RecyclerView rvSku, @NonNull TextView tvRenewProtocol,
            @NonNull TextView tvVipProtocol) {
        this.rootView = rootView;
        this.asiBear = asiBear;
        this.btnBottomSubmit = btnBottomSubmit;
        this.btnExchange = btnExchange;
        this.btnSubmit = btnSubmit;
        this.cbProtocol = cbProtocol;
        this.clsContent = clsContent;
        this.flBottom = flBottom;
        this.fragFeature = fragFeature;
        this.fragHeader = fragHeader;
        this.fragHonor = fragHonor;
        this.fragRights = fragRights;
        this.ivBack = ivBack;
        this.llProtocol = llProtocol;
        this.nslContent = nslContent;
        this.renewDesc = renewDesc;
        this.rvSku = rvSku;
        this.tvRenewProtocol = tvRenewProtocol;
        this.tvVipProtocol = tvVipProtocol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipFragAutoRenewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root gets no parent-derived LayoutParams and the caller
        // must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipFragAutoRenewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here: parent, when given, only shapes the root's
        // LayoutParams, and the returned View is the inflated root rather than parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.mdr_vip_frag_auto_renew, parent, false);
        // A true flag with a null parent fails at addView, so attachment needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws while the partly usable root already
        // sits in parent.
        return bind(root);
    }

    /**
     * Accepts any view whose root is a ConstraintLayout with all required ids among its
     * descendants; findChildViewById returns null for an absent id, and the first null skips the
     * remaining lookups.
     */
    @NonNull
    public static MdrVipFragAutoRenewBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the error message.
        int id;
        // Breaking out of this labeled block skips the constructor call and falls through to the
        // throw, where id names the lookup that failed.
        missingId: {
            id = R.id.asi_bear;
            // If the view at asi_bear is not an AssetsSVGAImageView, the implicit cast on this
            // assignment throws ClassCastException before the null check runs; the same applies to
            // every lookup below.
            AssetsSVGAImageView asiBear = ViewBindings.findChildViewById(rootView, id);
            if (asiBear == null) {
                break missingId;
            }

            id = R.id.btn_bottom_submit;
            Button btnBottomSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomSubmit == null) {
                break missingId;
            }

            id = R.id.btn_exchange;
            TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
            if (btnExchange == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.clsContent;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.frag_feature;
            FragmentContainerView fragFeature = ViewBindings.findChildViewById(rootView, id);
            if (fragFeature == null) {
                break missingId;
            }

            id = R.id.frag_header;
            FragmentContainerView fragHeader = ViewBindings.findChildViewById(rootView, id);
            if (fragHeader == null) {
                break missingId;
            }

            id = R.id.frag_honor;
            FragmentContainerView fragHonor = ViewBindings.findChildViewById(rootView, id);
            if (fragHonor == null) {
                break missingId;
            }

            id = R.id.frag_rights;
            FragmentContainerView fragRights = ViewBindings.findChildViewById(rootView, id);
            if (fragRights == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_protocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.nsl_content;
            NestedScrollView nslContent = ViewBindings.findChildViewById(rootView, id);
            if (nslContent == null) {
                break missingId;
            }

            id = R.id.renew_desc;
            AppCompatTextView renewDesc = ViewBindings.findChildViewById(rootView, id);
            if (renewDesc == null) {
                break missingId;
            }

            id = R.id.rv_sku;
            RecyclerView rvSku = ViewBindings.findChildViewById(rootView, id);
            if (rvSku == null) {
                break missingId;
            }

            id = R.id.tv_renew_protocol;
            TextView tvRenewProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewProtocol == null) {
                break missingId;
            }

            id = R.id.tv_vip_protocol;
            TextView tvVipProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvVipProtocol == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout is checked last, only after all children
            // were found.
            return new MdrVipFragAutoRenewBinding((ConstraintLayout) rootView, asiBear,
                    btnBottomSubmit, btnExchange, btnSubmit, cbProtocol, clsContent, flBottom,
                    fragFeature, fragHeader, fragHonor, fragRights, ivBack, llProtocol, nslContent,
                    renewDesc, rvSku, tvRenewProtocol, tvVipProtocol);
        }
        // If rv_sku is absent and every earlier id is present, id equals R.id.rv_sku, and the
        // message ends with its resource name in package:id/rv_sku form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
