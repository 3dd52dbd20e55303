/*
 * View binding for the mdr_skinshop_dialog_detail layout, pairing its ConstraintLayout root with
 * the required ComposeView detail_dialog. Both inflate overloads inflate without attaching,
 * optionally add the root to parent, and delegate to bind, which looks the child up and throws a
 * NullPointerException naming its ID when it is absent.
 */
package com.quanetia.moodtalker.skinshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.skinshop.R;

public final class MdrSkinshopDialogDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView detailDialog;

    private MdrSkinshopDialogDetailBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ComposeView detailDialog) {
        this.rootView = rootView;
        this.detailDialog = detailDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrSkinshopDialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrSkinshopDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it;
        // a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.mdr_skinshop_dialog_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrSkinshopDialogDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for a missing view: the failure path stores the ID and
        // breaks to the throw below, while success returns directly.
        missingId: {
            ComposeView detailDialog = ViewBindings.findChildViewById(rootView, R.id.detail_dialog);
            if (detailDialog == null) {
                id = R.id.detail_dialog;
                break missingId;
            }

            return new MdrSkinshopDialogDetailBinding((ConstraintLayout) rootView, detailDialog);
        }
        // The resource name, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
