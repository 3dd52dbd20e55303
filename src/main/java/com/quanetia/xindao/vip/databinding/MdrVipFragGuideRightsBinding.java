/*
 * Binds the tree inflated from R.layout.mdr_vip_frag_guide_rights: a LinearLayout root with eight
 * required VipGuideRightItemView descendants, exposed as vri1 to vri8. inflate builds the tree and
 * calls bind. bind looks up vri_1 through vri_8 in order and constructs the binding only when all
 * eight exist; otherwise it throws, naming the first missing id. The lookup order only decides
 * which id is reported and has no effect on how the items are arranged on screen.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.quanetia.xindao.vip.VipGuideRightItemView;

public final class MdrVipFragGuideRightsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final VipGuideRightItemView vri1;

    @NonNull
    public final VipGuideRightItemView vri2;

    @NonNull
    public final VipGuideRightItemView vri3;

    @NonNull
    public final VipGuideRightItemView vri4;

    @NonNull
    public final VipGuideRightItemView vri5;

    @NonNull
    public final VipGuideRightItemView vri6;

    @NonNull
    public final VipGuideRightItemView vri7;

    @NonNull
    public final VipGuideRightItemView vri8;

    /**
     * Private, so instances come only from bind; the eight items are stored as passed, so vri1 is
     * the view found under R.id.vri_1, and so on.
     */
    private MdrVipFragGuideRightsBinding(@NonNull LinearLayout rootView, @NonNull VipGuideRightItemView vri1,
            @NonNull VipGuideRightItemView vri2, @NonNull VipGuideRightItemView vri3, @NonNull VipGuideRightItemView vri4,
            @NonNull VipGuideRightItemView vri5, @NonNull VipGuideRightItemView vri6, @NonNull VipGuideRightItemView vri7,
            @NonNull VipGuideRightItemView vri8) {
        this.rootView = rootView;
        this.vri1 = vri1;
        this.vri2 = vri2;
        this.vri3 = vri3;
        this.vri4 = vri4;
        this.vri5 = vri5;
        this.vri6 = vri6;
        this.vri7 = vri7;
        this.vri8 = vri8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrVipFragGuideRightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrVipFragGuideRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params for it, while false
        // leaves attaching to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_vip_frag_guide_rights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrVipFragGuideRightsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // If vri_3 and vri_5 are both absent, the block breaks at vri_3 with id set to
            // R.id.vri_3, so only that name appears in the message and vri_4 onward are never
            // searched.
            id = R.id.vri_1;
            // A view with this id that is not a VipGuideRightItemView throws ClassCastException
            // here instead of taking the missing-view path.
            VipGuideRightItemView vri1 = ViewBindings.findChildViewById(rootView, id);
            if (vri1 == null) {
                break missingId;
            }

            id = R.id.vri_2;
            VipGuideRightItemView vri2 = ViewBindings.findChildViewById(rootView, id);
            if (vri2 == null) {
                break missingId;
            }

            id = R.id.vri_3;
            VipGuideRightItemView vri3 = ViewBindings.findChildViewById(rootView, id);
            if (vri3 == null) {
                break missingId;
            }

            id = R.id.vri_4;
            VipGuideRightItemView vri4 = ViewBindings.findChildViewById(rootView, id);
            if (vri4 == null) {
                break missingId;
            }

            id = R.id.vri_5;
            VipGuideRightItemView vri5 = ViewBindings.findChildViewById(rootView, id);
            if (vri5 == null) {
                break missingId;
            }

            id = R.id.vri_6;
            VipGuideRightItemView vri6 = ViewBindings.findChildViewById(rootView, id);
            if (vri6 == null) {
                break missingId;
            }

            id = R.id.vri_7;
            VipGuideRightItemView vri7 = ViewBindings.findChildViewById(rootView, id);
            if (vri7 == null) {
                break missingId;
            }

            id = R.id.vri_8;
            VipGuideRightItemView vri8 = ViewBindings.findChildViewById(rootView, id);
            if (vri8 == null) {
                break missingId;
            }

            // The cast to LinearLayout runs last, so a wrong root type is reported only after all
            // eight children were found.
            return new MdrVipFragGuideRightsBinding((LinearLayout) rootView, vri1, vri2, vri3, vri4, vri5, vri6, vri7,
                    vri8);
        }
        // getResourceName turns the stored numeric id into its "package:id/name" form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
