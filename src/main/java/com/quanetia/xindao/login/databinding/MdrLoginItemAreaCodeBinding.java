/*
 * Wraps one area-code item whose root is an RFrameLayout holding two text views, tv_code and
 * tv_text. Inflation leads into bind. bind stores the root itself as the rflItem field and looks
 * up only the two text views, throwing with the missing id's name when one is absent.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MdrLoginItemAreaCodeBinding implements ViewBinding {
    @NonNull
    private final RFrameLayout rootView;
    /**
     * Same object as rootView, because bind assigns the root to both fields.
     */
    @NonNull
    public final RFrameLayout rflItem;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvText;

    private MdrLoginItemAreaCodeBinding(@NonNull RFrameLayout rootView, @NonNull RFrameLayout rflItem,
                                        @NonNull TextView tvCode, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.rflItem = rflItem;
        this.tvCode = tvCode;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_login_item_area_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginItemAreaCodeBinding bind(@NonNull View rootView) {
        RFrameLayout rflItem;
        int id;
        missingId:
        {
            // The root is taken directly rather than looked up by id, since findChildViewById
            // searches only below it. The cast throws ClassCastException before any lookup if the
            // root is not an RFrameLayout.
            rflItem = (RFrameLayout) rootView;

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new MdrLoginItemAreaCodeBinding((RFrameLayout) rootView, rflItem, tvCode, tvText);
        }
        // Reached only by break, with id set to the first text view that was not found; tv_code is
        // checked before tv_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
