/*
 * Holds typed references to the views of the mdr_lifeplan_dialog_moyu_card layout: a confirm
 * button, a title text, a description text, two background images, and five card images each
 * paired with a date text. Both inflate overloads end in bind, and callers may also pass an
 * already inflated root straight to bind. bind resolves all fifteen child views before calling the
 * constructor, so an instance exists only when every reference is non-null. getRoot then returns
 * the ConstraintLayout root for the caller to show or attach.
 */
package com.quanetia.xindao.lifeplan.databinding;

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

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogMoyuCardBinding implements ViewBinding {
    /**
     * The layout root is kept private and exposed only through getRoot; bind casts it to
     * ConstraintLayout, so a root of any other class fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * Despite the Iv suffix this is a TextView, bound to R.id.descIv.
     */
    @NonNull
    public final TextView descIv;

    /**
     * ivCard1 through ivCard5 pair by number with tvCard1Date through tvCard5Date, giving one
     * image and one date text per card index.
     */
    @NonNull
    public final ImageView ivCard1;

    @NonNull
    public final ImageView ivCard2;

    @NonNull
    public final ImageView ivCard3;

    @NonNull
    public final ImageView ivCard4;

    @NonNull
    public final ImageView ivCard5;

    @NonNull
    public final ImageView ivMoyuBg;

    @NonNull
    public final ImageView ivMoyuBgInner;

    @NonNull
    public final TextView tvCard1Date;

    @NonNull
    public final TextView tvCard2Date;

    @NonNull
    public final TextView tvCard3Date;

    @NonNull
    public final TextView tvCard4Date;

    @NonNull
    public final TextView tvCard5Date;

    @NonNull
    public final TextView tvMoyuTitle;

    /**
     * Private, so instances come only from bind, which checks every argument for null before
     * passing it here.
     */
    private MdrLifeplanDialogMoyuCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
            @NonNull TextView descIv, @NonNull ImageView ivCard1, @NonNull ImageView ivCard2,
            @NonNull ImageView ivCard3, @NonNull ImageView ivCard4, @NonNull ImageView ivCard5,
            @NonNull ImageView ivMoyuBg, @NonNull ImageView ivMoyuBgInner, @NonNull TextView tvCard1Date,
            @NonNull TextView tvCard2Date, @NonNull TextView tvCard3Date, @NonNull TextView tvCard4Date,
            @NonNull TextView tvCard5Date, @NonNull TextView tvMoyuTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.descIv = descIv;
        this.ivCard1 = ivCard1;
        this.ivCard2 = ivCard2;
        this.ivCard3 = ivCard3;
        this.ivCard4 = ivCard4;
        this.ivCard5 = ivCard5;
        this.ivMoyuBg = ivMoyuBg;
        this.ivMoyuBgInner = ivMoyuBgInner;
        this.tvCard1Date = tvCard1Date;
        this.tvCard2Date = tvCard2Date;
        this.tvCard3Date = tvCard3Date;
        this.tvCard4Date = tvCard4Date;
        this.tvCard5Date = tvCard5Date;
        this.tvMoyuTitle = tvMoyuTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanDialogMoyuCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no container to build layout
        // params from, so the caller must size the view when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanDialogMoyuCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root by hand keeps the returned view as
        // the layout root rather than parent; parent is still passed so that layout params are
        // built for it.
        View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_moyu_card, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or this
            // call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanDialogMoyuCardBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path below instead
        // of nesting fifteen ifs.
        missingId: {
            // Lookups run in this fixed order and stop at the first absent view: if iv_card_2 and
            // tv_card_1_date are both missing, the break happens at iv_card_2, so only that name
            // is reported.
            id = R.id.btn_confirm;
            // findChildViewById searches rootView's children, so a match on the root view itself
            // is not counted.
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.descIv;
            TextView descIv = ViewBindings.findChildViewById(rootView, id);
            if (descIv == null) {
                break missingId;
            }

            id = R.id.iv_card_1;
            ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard1 == null) {
                break missingId;
            }

            id = R.id.iv_card_2;
            ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard2 == null) {
                break missingId;
            }

            id = R.id.iv_card_3;
            ImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard3 == null) {
                break missingId;
            }

            id = R.id.iv_card_4;
            ImageView ivCard4 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard4 == null) {
                break missingId;
            }

            id = R.id.iv_card_5;
            ImageView ivCard5 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard5 == null) {
                break missingId;
            }

            id = R.id.iv_moyu_bg;
            ImageView ivMoyuBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMoyuBg == null) {
                break missingId;
            }

            id = R.id.iv_moyu_bg_inner;
            ImageView ivMoyuBgInner = ViewBindings.findChildViewById(rootView, id);
            if (ivMoyuBgInner == null) {
                break missingId;
            }

            id = R.id.tv_card_1_date;
            TextView tvCard1Date = ViewBindings.findChildViewById(rootView, id);
            if (tvCard1Date == null) {
                break missingId;
            }

            id = R.id.tv_card_2_date;
            TextView tvCard2Date = ViewBindings.findChildViewById(rootView, id);
            if (tvCard2Date == null) {
                break missingId;
            }

            id = R.id.tv_card_3_date;
            TextView tvCard3Date = ViewBindings.findChildViewById(rootView, id);
            if (tvCard3Date == null) {
                break missingId;
            }

            id = R.id.tv_card_4_date;
            TextView tvCard4Date = ViewBindings.findChildViewById(rootView, id);
            if (tvCard4Date == null) {
                break missingId;
            }

            id = R.id.tv_card_5_date;
            TextView tvCard5Date = ViewBindings.findChildViewById(rootView, id);
            if (tvCard5Date == null) {
                break missingId;
            }

            id = R.id.tv_moyu_title;
            TextView tvMoyuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMoyuTitle == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeeded.
            return new MdrLifeplanDialogMoyuCardBinding((ConstraintLayout) rootView, btnConfirm,
                    descIv, ivCard1, ivCard2, ivCard3, ivCard4, ivCard5, ivMoyuBg, ivMoyuBgInner,
                    tvCard1Date, tvCard2Date, tvCard3Date, tvCard4Date, tvCard5Date, tvMoyuTitle);
        }
        // getResourceName turns the int id into its full package:type/name form so the message
        // names the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
