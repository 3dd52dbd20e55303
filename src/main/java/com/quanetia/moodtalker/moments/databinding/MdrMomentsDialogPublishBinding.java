/*
 * Gives typed access to the views of the publish dialog layout: the text input, send and cancel
 * controls, the image slot, the error panel and the loading views. inflate builds the layout
 * without attaching, optionally adds it to a parent, and hands the root to bind. bind searches for
 * eighteen children in a fixed order. It returns a binding only when every one is found, and
 * otherwise throws, naming the first absent id. Fields are final and public for direct use, while
 * the root stays private behind getRoot.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class MdrMomentsDialogPublishBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; it is exposed through getRoot rather than
     * as a public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiLoading;

    @NonNull
    public final ConstraintLayout bgView;

    @NonNull
    public final RTextView btnError;

    @NonNull
    public final RTextView btnSend;

    @NonNull
    public final ConstraintLayout clsError;

    @NonNull
    public final AppCompatEditText etContent;

    @NonNull
    public final RFrameLayout flAdd;

    @NonNull
    public final FrameLayout flBear;

    @NonNull
    public final FrameLayout flDeer;

    @NonNull
    public final FrameLayout flFox;

    @NonNull
    public final FrameLayout flImage;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RImageView ivImage;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final ImageView userHalfView;

    @NonNull
    public final RView vLoading;

    /**
     * Only bind calls this, after every lookup has succeeded, so each stored reference is
     * non-null.
     */
    private MdrMomentsDialogPublishBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiLoading, @NonNull ConstraintLayout bgView,
            @NonNull RTextView btnError, @NonNull RTextView btnSend,
            @NonNull ConstraintLayout clsError, @NonNull AppCompatEditText etContent,
            @NonNull RFrameLayout flAdd, @NonNull FrameLayout flBear, @NonNull FrameLayout flDeer,
            @NonNull FrameLayout flFox, @NonNull FrameLayout flImage, @NonNull ImageView ivClose,
            @NonNull RImageView ivImage, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
            @NonNull TextView tvError, @NonNull ImageView userHalfView, @NonNull RView vLoading) {
        this.rootView = rootView;
        this.asiLoading = asiLoading;
        this.bgView = bgView;
        this.btnError = btnError;
        this.btnSend = btnSend;
        this.clsError = clsError;
        this.etContent = etContent;
        this.flAdd = flAdd;
        this.flBear = flBear;
        this.flDeer = flDeer;
        this.flFox = flFox;
        this.flImage = flImage;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvError = tvError;
        this.userHalfView = userHalfView;
        this.vLoading = vLoading;
    }

    /**
     * Returns the layout root, not any parent it was attached to, so callers should show or add
     * this view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching; the root then has no
     * container layout params until the caller adds it somewhere.
     */
    @NonNull
    public static MdrMomentsDialogPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false, so the inflater returns the layout root itself. The
     * optional addView then attaches it. Without this, inflate would return parent, and the cast
     * in bind would apply to the wrong view.
     */
    @NonNull
    public static MdrMomentsDialogPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_moments_dialog_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view. It throws NullPointerException for the first missing child,
     * and ClassCastException if the root is not a ConstraintLayout.
     */
    @NonNull
    public static MdrMomentsDialogPublishBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Lookups run top to bottom, and id is updated before each one. If et_content and
        // v_loading are both absent, the break happens at et_content, so that is the id reported,
        // and the later lookups never run.
        missingId: {
            id = R.id.asi_loading;
            AssetsSVGAImageView asiLoading = ViewBindings.findChildViewById(rootView, id);
            if (asiLoading == null) {
                break missingId;
            }

            // This id is written in camel case, unlike most ids here, and its field uses the same
            // spelling. Renaming it in the layout removes R.id.bgView, so this line stops
            // compiling.
            id = R.id.bgView;
            ConstraintLayout bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.btn_error;
            RTextView btnError = ViewBindings.findChildViewById(rootView, id);
            if (btnError == null) {
                break missingId;
            }

            id = R.id.btn_send;
            RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.cls_error;
            ConstraintLayout clsError = ViewBindings.findChildViewById(rootView, id);
            if (clsError == null) {
                break missingId;
            }

            id = R.id.et_content;
            AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.fl_add;
            RFrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
            if (flAdd == null) {
                break missingId;
            }

            id = R.id.fl_bear;
            FrameLayout flBear = ViewBindings.findChildViewById(rootView, id);
            if (flBear == null) {
                break missingId;
            }

            id = R.id.fl_deer;
            FrameLayout flDeer = ViewBindings.findChildViewById(rootView, id);
            if (flDeer == null) {
                break missingId;
            }

            id = R.id.fl_fox;
            FrameLayout flFox = ViewBindings.findChildViewById(rootView, id);
            if (flFox == null) {
                break missingId;
            }

            id = R.id.fl_image;
            FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
            if (flImage == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_image;
            RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // Another camel-case id whose field shares its spelling; the same compile-time
            // dependency on the layout applies.
            id = R.id.userHalfView;
            ImageView userHalfView = ViewBindings.findChildViewById(rootView, id);
            if (userHalfView == null) {
                break missingId;
            }

            id = R.id.v_loading;
            RView vLoading = ViewBindings.findChildViewById(rootView, id);
            if (vLoading == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view; the argument order must match
            // the constructor's parameter order, which mirrors the lookup order.
            return new MdrMomentsDialogPublishBinding((ConstraintLayout) rootView, asiLoading,
                    bgView, btnError, btnSend, clsError, etContent, flAdd, flBear, flDeer, flFox,
                    flImage, ivClose, ivImage, tvCancel, tvDesc, tvError, userHalfView, vLoading);
        }
        // getResourceName returns the package, type and entry of the id, so the message can name
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means no binding with a null field ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
