/*
 * View binding for the mdr_skinshop_dialog_buy layout, a ConstraintLayout root with one required
 * ComposeView child, buy_dialog. inflate loads the layout unattached, optionally adds it to a
 * parent and calls bind, which finds the child and wraps both views or throws if it is absent.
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

public final class MdrSkinshopDialogBuyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView buyDialog;

    private MdrSkinshopDialogBuyBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ComposeView buyDialog) {
        this.rootView = rootView;
        this.buyDialog = buyDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrSkinshopDialogBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrSkinshopDialogBuyBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attachToParent false lets the inflater build layout params without
        // attaching; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_skinshop_dialog_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrSkinshopDialogBuyBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block carries the missing ID to the error path below; a
        // successful lookup returns from inside it.
        missingId: {
            ComposeView buyDialog = ViewBindings.findChildViewById(rootView, R.id.buy_dialog);
            if (buyDialog == null) {
                id = R.id.buy_dialog;
                break missingId;
            }

            return new MdrSkinshopDialogBuyBinding((ConstraintLayout) rootView, buyDialog);
        }
        // Turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
