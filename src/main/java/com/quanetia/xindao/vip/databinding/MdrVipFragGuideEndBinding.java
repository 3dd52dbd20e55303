/*
 * Binds the tree inflated from R.layout.mdr_vip_frag_guide_end: a ConstraintLayout root and
 * twenty-one required descendants, among them a nested FragmentContainerView, a RecyclerView, a
 * CheckBox, a Button and several custom animation and progress view types. inflate creates the
 * tree and passes it to bind. bind resolves each child in field order inside one labelled block
 * and constructs the binding only after all twenty-one are found. On the first miss it turns the
 * remembered id into its resource name and throws, so callers never receive a binding with a null
 * field.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.vip.R;

public final class MdrVipFragGuideEndBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBox;

    /**
     * Declared as a plain TextView, so only TextView methods are available on it without a cast.
     */
    @NonNull
    public final TextView btnExchange;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clsDiscount;

    @NonNull
    public final com.ruffian.library.widget.RFrameLayout flProgress;

    /**
     * Only the container view is held here, not any fragment placed inside it.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragBanner;

    @NonNull
    public final TextView giftLabel;

    @NonNull
    public final AssetsSVGAImageView giftTitle;

    @NonNull
    public final ImageView ivBack;

    /**
     * Declared as a Space, which takes up layout area but draws nothing, so it cannot display an
     * image.
     */
    @NonNull
    public final Space ivBg;

    @NonNull
    public final ImageView ivCompare;

    @NonNull
    public final ImageView ivCompareTitle;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final PagAnimationView pavCard;

    @NonNull
    public final AppCompatTextView renewDesc;

    /**
     * Only the RecyclerView is bound; nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvSku;

    @NonNull
    public final TextView tvRenewProtocol;

    @NonNull
    public final TextView tvVipProtocol;

    @NonNull
    public final com.ruffian.library.widget.RView vProgress;

    /**
     * Takes the root and the twenty-one children in field order; bind is the only caller and
     * passes values it has already null-checked.
     */
    private MdrVipFragGuideEndBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBox, @NonNull TextView btnExchange, @NonNull Button btnSubmit,
            @NonNull CheckBox cbProtocol, @NonNull androidx.constraintlayout.widget.ConstraintLayout clsDiscount,
            @NonNull com.ruffian.library.widget.RFrameLayout flProgress, @NonNull androidx.fragment.app.FragmentContainerView fragBanner,
            @NonNull TextView giftLabel, @NonNull AssetsSVGAImageView giftTitle, @NonNull ImageView ivBack, @NonNull Space ivBg,
            @NonNull ImageView ivCompare, @NonNull ImageView ivCompareTitle, @NonNull LinearLayout llIndicator,
            @NonNull LinearLayout llProtocol, @NonNull PagAnimationView pavCard, @NonNull AppCompatTextView renewDesc,
            @NonNull RecyclerView rvSku, @NonNull TextView tvRenewProtocol, @NonNull TextView tvVipProtocol,
            @NonNull com.ruffian.library.widget.RView vProgress) {
        this.rootView = rootView;
        this.asiBox = asiBox;
        this.btnExchange = btnExchange;
        this.btnSubmit = btnSubmit;
        this.cbProtocol = cbProtocol;
        this.clsDiscount = clsDiscount;
        this.flProgress = flProgress;
        this.fragBanner = fragBanner;
        this.giftLabel = giftLabel;
        this.giftTitle = giftTitle;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivCompare = ivCompare;
        this.ivCompareTitle = ivCompareTitle;
        this.llIndicator = llIndicator;
        this.llProtocol = llProtocol;
        this.pavCard = pavCard;
        this.renewDesc = renewDesc;
        this.rvSku = rvSku;
        this.tvRenewProtocol = tvRenewProtocol;
        this.tvVipProtocol = tvVipProtocol;
        this.vProgress = vProgress;
    }

    /**
     * Returns the inflated root typed as ConstraintLayout rather than View, so callers can use
     * ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipFragGuideEndBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout params against, so
        // the root's XML layout attributes are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipFragGuideEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent is used only for layout params, and
        // addView below does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.mdr_vip_frag_guide_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipFragGuideEndBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // id is reassigned before every lookup, so after a break it holds the failing one; if
            // everything up to gift_title resolves but iv_back does not, id is R.id.iv_back and
            // the eleven later lookups never run.
            id = R.id.asi_box;
            // findChildViewById searches only the descendants of rootView; a view with this id
            // that is not an AssetsSVGAImageView throws ClassCastException here instead of
            // reaching the missing-view path.
            AssetsSVGAImageView asiBox = ViewBindings.findChildViewById(rootView, id);
            if (asiBox == null) {
                break missingId;
            }

            id = R.id.btn_exchange;
            TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
            if (btnExchange == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.cls_discount;
            androidx.constraintlayout.widget.ConstraintLayout clsDiscount = ViewBindings.findChildViewById(rootView, id);
            if (clsDiscount == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            com.ruffian.library.widget.RFrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.frag_banner;
            androidx.fragment.app.FragmentContainerView fragBanner = ViewBindings.findChildViewById(rootView, id);
            if (fragBanner == null) {
                break missingId;
            }

            id = R.id.gift_label;
            TextView giftLabel = ViewBindings.findChildViewById(rootView, id);
            if (giftLabel == null) {
                break missingId;
            }

            id = R.id.gift_title;
            AssetsSVGAImageView giftTitle = ViewBindings.findChildViewById(rootView, id);
            if (giftTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            Space ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_compare;
            ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
            if (ivCompare == null) {
                break missingId;
            }

            id = R.id.iv_compare_title;
            ImageView ivCompareTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivCompareTitle == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.ll_protocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.pav_card;
            PagAnimationView pavCard = ViewBindings.findChildViewById(rootView, id);
            if (pavCard == null) {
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

            id = R.id.v_progress;
            // Last lookup; a miss here still discards the twenty earlier finds, because nothing is
            // built until the return below.
            com.ruffian.library.widget.RView vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeed; argument order must match the
            // constructor, because several neighbours share a type (TextView, ImageView,
            // LinearLayout) and a swap would still compile.
            return new MdrVipFragGuideEndBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, asiBox,
                    btnExchange, btnSubmit, cbProtocol, clsDiscount, flProgress, fragBanner, giftLabel, giftTitle, ivBack,
                    ivBg, ivCompare, ivCompareTitle, llIndicator, llProtocol, pavCard, renewDesc, rvSku, tvRenewProtocol,
                    tvVipProtocol, vProgress);
        }
        // getResourceName gives the full "package:id/name" form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
