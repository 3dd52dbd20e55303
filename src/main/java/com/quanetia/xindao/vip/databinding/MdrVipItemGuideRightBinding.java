/*
 * Wraps a layout whose views are inflated straight into a caller's parent, keeping that parent as
 * the root plus the one required image child found under it. inflate adds the layout's views to
 * the parent and then hands the parent to bind. bind looks the image up by id and fails with an
 * exception naming the id when it is absent.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

public final class MdrVipItemGuideRightBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivRightIcon;

    /**
     * The constructor is private and only bind calls it, so an instance always holds a found icon.
     */
    private MdrVipItemGuideRightBinding(@NonNull View rootView, @NonNull ImageView ivRightIcon) {
        this.rootView = rootView;
        this.ivRightIcon = ivRightIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipItemGuideRightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_right_icon;
            ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRightIcon == null) {
                break missingId;
            }

            return new MdrVipItemGuideRightBinding(rootView, ivRightIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MdrVipItemGuideRightBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views go into the parent itself, so bind receives the parent and getRoot later
        // returns that parent rather than a separately inflated view.
        inflater.inflate(R.layout.mdr_vip_item_guide_right, parent);
        return bind(parent);
    }
}
