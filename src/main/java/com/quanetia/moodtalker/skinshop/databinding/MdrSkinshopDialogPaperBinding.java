/*
 * View binding for the mdr_skinshop_dialog_paper layout, whose ConstraintLayout root must hold a
 * ComposeView with ID pager_view. inflate loads the layout unattached, may add it to parent, and
 * passes the root to bind, which returns the wrapped views or throws when pager_view cannot be
 * found.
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

public final class MdrSkinshopDialogPaperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView pagerView;

    private MdrSkinshopDialogPaperBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ComposeView pagerView) {
        this.rootView = rootView;
        this.pagerView = pagerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrSkinshopDialogPaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrSkinshopDialogPaperBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; the separate addView step needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_skinshop_dialog_paper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrSkinshopDialogPaperBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup sets id and breaks out of this block to the throw below; reaching the
        // return means the child was found.
        missingId: {
            ComposeView pagerView = ViewBindings.findChildViewById(rootView, R.id.pager_view);
            if (pagerView == null) {
                id = R.id.pager_view;
                break missingId;
            }

            return new MdrSkinshopDialogPaperBinding((ConstraintLayout) rootView, pagerView);
        }
        // Converts the ID to its resource name so the exception identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
