/*
 * Binds the mdr_lifeplan_frag_review layout. The inflate methods turn the layout into a view tree
 * and pass its root to bind. The bind method finds six required descendants by id, in a fixed
 * order, and packs them with the root into an immutable holder. The first id that cannot be found
 * ends bind with a NullPointerException carrying that id's resource name, so every field of a
 * returned object is non-null. The two FragmentContainerView fields are slots for fragments, and
 * this class puts nothing into them.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.AutoFixedImageView;
import com.quanetia.xindao.lifeplan.R;
import com.quanetia.xindao.lifeplan.preview.LifePlanDanMuView;

public final class MdrLifeplanFragReviewBinding implements ViewBinding {
    /**
     * Returned by getRoot. The bind method casts it to ConstraintLayout without a type check, so a
     * different top element throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoFixedImageView bgIv;

    @NonNull
    public final LifePlanDanMuView danMuView;

    @NonNull
    public final TextView nextTv;

    /**
     * This container and stageFl are looked up under separate ids, and both must be present for
     * bind to succeed.
     */
    @NonNull
    public final FragmentContainerView stageAllFl;

    @NonNull
    public final FragmentContainerView stageFl;

    @NonNull
    public final TextView tvTips;

    private MdrLifeplanFragReviewBinding(@NonNull ConstraintLayout rootView, @NonNull AutoFixedImageView bgIv,
            @NonNull LifePlanDanMuView danMuView, @NonNull TextView nextTv,
            @NonNull FragmentContainerView stageAllFl, @NonNull FragmentContainerView stageFl,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.danMuView = danMuView;
        this.nextTv = nextTv;
        this.stageAllFl = stageAllFl;
        this.stageFl = stageFl;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanFragReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanFragReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root instead of parent, while
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_review, parent, false);
        // A true flag with a null parent fails at addView, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanFragReviewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // Lookup order only affects the error message. For example, if both nextTv and tvTips are
        // absent, id still holds R.id.nextTv when the block is left, so the message names nextTv.
        missingId: {
            id = R.id.bgIv;
            AutoFixedImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.danMuView;
            LifePlanDanMuView danMuView = ViewBindings.findChildViewById(rootView, id);
            if (danMuView == null) {
                break missingId;
            }

            id = R.id.nextTv;
            TextView nextTv = ViewBindings.findChildViewById(rootView, id);
            if (nextTv == null) {
                break missingId;
            }

            id = R.id.stageAllFl;
            FragmentContainerView stageAllFl = ViewBindings.findChildViewById(rootView, id);
            if (stageAllFl == null) {
                break missingId;
            }

            id = R.id.stageFl;
            FragmentContainerView stageFl = ViewBindings.findChildViewById(rootView, id);
            if (stageFl == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new MdrLifeplanFragReviewBinding((ConstraintLayout) rootView, bgIv, danMuView, nextTv,
                    stageAllFl, stageFl, tvTips);
        }
        // This is reached only after a failed lookup, so a successful bind does no resource-name
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
