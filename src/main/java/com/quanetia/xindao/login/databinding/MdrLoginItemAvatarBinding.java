/*
 * Binds the single CircleImageView of the mdr_login_item_avatar layout, whose root is a
 * FrameLayout. Both inflate methods end in bind, which looks up iv_item_avatar below the root and
 * throws a NullPointerException naming the id if it is missing.
 */
package com.quanetia.xindao.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.login.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrLoginItemAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CircleImageView ivItemAvatar;

    private MdrLoginItemAvatarBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivItemAvatar) {
        this.rootView = rootView;
        this.ivItemAvatar = ivItemAvatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLoginItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLoginItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and uses parent only for layout params. Attaching happens
        // afterwards when asked and then requires a non-null parent.
        View root = inflater.inflate(R.layout.mdr_login_item_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLoginItemAvatarBinding bind(@NonNull View rootView) {
        // With only one required view, a plain if check reports the missing id directly, with no
        // labeled block.
        int id = R.id.iv_item_avatar;
        CircleImageView ivItemAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivItemAvatar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a FrameLayout root, or it throws ClassCastException.
        return new MdrLoginItemAvatarBinding((FrameLayout) rootView, ivItemAvatar);
    }
}
