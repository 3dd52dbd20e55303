/*
 * Binds the mdr_vip_dialog_first_guide layout: a ConstraintLayout root with two buttons, a nested
 * ConstraintLayout, an image and two text views. inflate builds the tree from the layout resource
 * and passes it to bind. bind looks up each child by id in a fixed order and hands them to the
 * private constructor. If a child is missing, bind fails before any object is created.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.vip.R;

public final class MdrVipDialogFirstGuideBinding implements ViewBinding {
    /**
     * Root view, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    /**
     * A nested ConstraintLayout found by id like the other children. It is distinct from rootView,
     * which is the layout's own root.
     */
    @NonNull
    public final ConstraintLayout clsBack;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final ThinBoldTextView tvTitle;

    /**
     * Private, so every instance comes from bind with all six child views present.
     */
    private MdrVipDialogFirstGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull ConstraintLayout clsBack, @NonNull ImageView ivHeader, @NonNull AppCompatTextView tvDesc, @NonNull ThinBoldTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clsBack = clsBack;
        this.ivHeader = ivHeader;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipDialogFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, then delegates to the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
                    ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, even when a parent is given. Adding the root manually
        // afterwards keeps bind working on one tree. A null parent with attachToParent true throws
        // at addView.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_first_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogFirstGuideBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block is the single failure path. id already holds the value that
        // was just searched for.
        missingId:
        {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cls_back;
            ConstraintLayout clsBack = ViewBindings.findChildViewById(rootView, id);
            if (clsBack == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The result must be a ThinBoldTextView, because assigning it to this local casts it.
            // A plain TextView with this id would throw ClassCastException.
            ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every lookup has returned non-null. rootView must be a ConstraintLayout for the cast
            // to succeed.
            return new MdrVipDialogFirstGuideBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, clsBack, ivHeader, tvDesc, tvTitle);
        }
        // For example, a missing cls_back leaves id at R.id.cls_back, and the exception text ends
        // with ":id/cls_back" as given by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
