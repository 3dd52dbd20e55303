/*
 * Binds the mdr_vip_dialog_share layout, whose root is an RFrameLayout holding one required
 * FragmentContainerView, so callers can reach that container through a field. Both inflate
 * overloads hand the new view to bind, which either returns the binding or throws when the
 * container is absent.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MdrVipDialogShareBinding implements ViewBinding {
    @NonNull
    private final RFrameLayout rootView;

    @NonNull
    public final FragmentContainerView fragShare;

    private MdrVipDialogShareBinding(@NonNull RFrameLayout rootView,
            @NonNull FragmentContainerView fragShare) {
        this.rootView = rootView;
        this.fragShare = fragShare;
    }

    @Override
    @NonNull
    public RFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipDialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is never passed to the inflater; attaching happens through addView. That call
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipDialogShareBinding bind(@NonNull View rootView) {
        // A single lookup still uses the labeled-block pattern: a missing frag_share breaks out
        // with id set to it, and the lines after the block report that name.
        int id;
        missingId: {
            id = R.id.frag_share;
            FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
            if (fragShare == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be an RFrameLayout.
            return new MdrVipDialogShareBinding((RFrameLayout) rootView, fragShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
