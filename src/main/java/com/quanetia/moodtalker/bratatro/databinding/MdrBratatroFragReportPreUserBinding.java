/*
 * Wraps an inflated mdr_bratatro_frag_report_pre_user layout in an object that holds direct
 * references to its views: three AssetsSVGAImageView instances, a nested ConstraintLayout, an
 * ImageView and a TextView. Both inflate overloads end in bind. bind looks up each child id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * root is cast to ConstraintLayout and handed back by getRoot, and the public fields are final, so
 * they keep pointing at the same views for the life of the instance.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Typed handles to the views of layout mdr_bratatro_frag_report_pre_user. An instance exists only
 * after bind has found all six views, so no field is ever null.
 */
public final class MdrBratatroFragReportPreUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiDoor;

    @NonNull
    public final AssetsSVGAImageView asiLight;

    @NonNull
    public final AssetsSVGAImageView asiMember;

    @NonNull
    public final ConstraintLayout clsMember;

    @NonNull
    public final ImageView ivLight;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so an instance can only come from bind, which has already checked every argument
     * before calling this.
     */
    private MdrBratatroFragReportPreUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiDoor, @NonNull AssetsSVGAImageView asiLight,
            @NonNull AssetsSVGAImageView asiMember, @NonNull ConstraintLayout clsMember,
            @NonNull ImageView ivLight, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.asiDoor = asiDoor;
        this.asiLight = asiLight;
        this.asiMember = asiMember;
        this.clsMember = clsMember;
        this.ivLight = ivLight;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragReportPreUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout attributes take effect only once the root is added to some parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragReportPreUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which is what bind needs. The parent still supplies layout params, and the explicit
        // addView gives the same attachment. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_pre_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragReportPreUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it holds exactly the id that
            // failed. For example, if asi_door and asi_light are found but asi_member is not, the
            // exception names asi_member and the last three ids are never looked up.
            id = R.id.asi_door;
            AssetsSVGAImageView asiDoor = ViewBindings.findChildViewById(rootView, id);
            if (asiDoor == null) {
                break missingId;
            }

            id = R.id.asi_light;
            AssetsSVGAImageView asiLight = ViewBindings.findChildViewById(rootView, id);
            if (asiLight == null) {
                break missingId;
            }

            id = R.id.asi_member;
            AssetsSVGAImageView asiMember = ViewBindings.findChildViewById(rootView, id);
            if (asiMember == null) {
                break missingId;
            }

            id = R.id.cls_member;
            ConstraintLayout clsMember = ViewBindings.findChildViewById(rootView, id);
            if (clsMember == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new MdrBratatroFragReportPreUserBinding((ConstraintLayout) rootView, asiDoor,
                    asiLight, asiMember, clsMember, ivLight, tvName);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // shows a readable name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
