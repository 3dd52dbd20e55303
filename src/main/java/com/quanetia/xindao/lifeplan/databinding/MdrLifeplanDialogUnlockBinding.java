/*
 * Binds the six required views of the mdr_lifeplan_dialog_unlock layout: an AssetsSVGAImageView,
 * three ImageViews, a PagAnimationView and a confirm button. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each view by id, stops at the first missing one and
 * throws a NullPointerException with its resource name. Otherwise it constructs the binding with
 * all six references set.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogUnlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AssetsSVGAImageView, so the view under R.id.manIv must be of that class for the
     * lookup's assignment to succeed.
     */
    @NonNull
    public final AssetsSVGAImageView manIv;

    @NonNull
    public final ImageView manShadowIv;

    /**
     * Named with a Tv suffix but typed as ImageView; no text methods are available through this
     * field.
     */
    @NonNull
    public final ImageView titleTv;

    @NonNull
    public final ImageView tookIv;

    @NonNull
    public final PagAnimationView tookPag;

    /**
     * Named with a tv prefix but typed as Button.
     */
    @NonNull
    public final Button tvConfirm;

    /**
     * Private, so the public way to get an instance is bind or inflate.
     */
    private MdrLifeplanDialogUnlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView manIv, @NonNull ImageView manShadowIv,
            @NonNull ImageView titleTv, @NonNull ImageView tookIv,
            @NonNull PagAnimationView tookPag, @NonNull Button tvConfirm) {
        this.rootView = rootView;
        this.manIv = manIv;
        this.manShadowIv = manShadowIv;
        this.titleTv = titleTv;
        this.tookIv = tookIv;
        this.tookPag = tookPag;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanDialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanDialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root by hand keeps the returned view as
        // the layout root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanDialogUnlockBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Example of the lookup order: if tookIv and tvConfirm are both missing, the tookIv check
        // breaks first, so tookPag and tvConfirm are never looked up and the message names tookIv.
        missingId: {
            id = R.id.manIv;
            AssetsSVGAImageView manIv = ViewBindings.findChildViewById(rootView, id);
            if (manIv == null) {
                break missingId;
            }

            id = R.id.manShadowIv;
            ImageView manShadowIv = ViewBindings.findChildViewById(rootView, id);
            if (manShadowIv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            ImageView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tookIv;
            ImageView tookIv = ViewBindings.findChildViewById(rootView, id);
            if (tookIv == null) {
                break missingId;
            }

            id = R.id.tookPag;
            PagAnimationView tookPag = ViewBindings.findChildViewById(rootView, id);
            if (tookPag == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Built only after all six lookups succeeded; a layout root that is not a
            // ConstraintLayout throws a ClassCastException here.
            return new MdrLifeplanDialogUnlockBinding((ConstraintLayout) rootView, manIv,
                    manShadowIv, titleTv, tookIv, tookPag, tvConfirm);
        }
        // getResourceName turns the int id into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
