/*
 * View binding for the mdr_skinshop_dialog_coin layout: a ConstraintLayout root that must contain
 * a ComposeView with ID coin_dialog. Each inflate path inflates unattached, may add the root to
 * parent, and ends in bind, which either wraps root and child or throws naming the missing ID.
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

public final class MdrSkinshopDialogCoinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView coinDialog;

    private MdrSkinshopDialogCoinBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ComposeView coinDialog) {
        this.rootView = rootView;
        this.coinDialog = coinDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrSkinshopDialogCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrSkinshopDialogCoinBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching is a separate step, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.mdr_skinshop_dialog_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrSkinshopDialogCoinBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the code records the ID and breaks out of this block to the shared
        // throw; on success it returns from within.
        missingId: {
            ComposeView coinDialog = ViewBindings.findChildViewById(rootView, R.id.coin_dialog);
            if (coinDialog == null) {
                id = R.id.coin_dialog;
                break missingId;
            }

            return new MdrSkinshopDialogCoinBinding((ConstraintLayout) rootView, coinDialog);
        }
        // getResourceName gives the full package:type/entry form, so the message shows which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
