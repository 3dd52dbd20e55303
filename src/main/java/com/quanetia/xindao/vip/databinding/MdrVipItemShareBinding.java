/*
 * Binds the layout R.layout.mdr_vip_item_share, holding its LinearLayout root, an icon ImageView
 * and a TextView. inflate creates the view and passes it to bind. bind looks up both children and
 * throws NullPointerException naming the first one absent.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

public final class MdrVipItemShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivShareIcon;
    @NonNull
    public final TextView tvShareText;

    private MdrVipItemShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareIcon, @NonNull TextView tvShareText) {
        this.rootView = rootView;
        this.ivShareIcon = ivShareIcon;
        this.tvShareText = tvShareText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MdrVipItemShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipItemShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the item itself. A true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.mdr_vip_item_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipItemShareBinding bind(@NonNull View rootView) {
        // If the icon lookup fails, id still holds its ID, so the message below names the icon
        // rather than the text view.
        int id = R.id.iv_share_icon;
        ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivShareIcon != null) {
            id = R.id.tv_share_text;
            TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
            if (tvShareText != null) {
                // The cast throws ClassCastException if the layout's root is not a LinearLayout.
                return new MdrVipItemShareBinding((LinearLayout) rootView, ivShareIcon, tvShareText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
