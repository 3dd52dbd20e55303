/*
 * Binds the mdr_vip_dialog_suc layout, a ConstraintLayout root with five required descendants,
 * including a nested ConstraintLayout and a ThinBoldTextView. inflate builds the view tree,
 * optionally adds it to a parent, and passes it to bind. bind resolves the ids in order and throws
 * on the first one missing.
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

public final class MdrVipDialogSucBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ConstraintLayout clsBack;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final AppCompatTextView tvDesc;

    /**
     * The view found under tv_title is cast to this type when the generic lookup result is
     * assigned. A layout element of another class fails with ClassCastException, not with the
     * missing-view error.
     */
    @NonNull
    public final ThinBoldTextView tvTitle;

    private MdrVipDialogSucBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
            @NonNull ConstraintLayout clsBack, @NonNull ImageView ivHeader,
            @NonNull AppCompatTextView tvDesc, @NonNull ThinBoldTextView tvTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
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
    public static MdrVipDialogSucBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogSucBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false, so it returns the layout root for bind. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_suc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogSucBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // findChildViewById searches below rootView, so cls_back must be a descendant of the
            // root and not the root itself, even though both are ConstraintLayouts.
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
            ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five lookups succeeded. The root must be a ConstraintLayout for this cast to
            // pass.
            return new MdrVipDialogSucBinding((ConstraintLayout) rootView, btnOk, clsBack, ivHeader,
                    tvDesc, tvTitle);
        }
        // For example, if btn_ok, cls_back and iv_header are found but tv_desc is missing, id
        // holds R.id.tv_desc and the message names it; tv_title is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
