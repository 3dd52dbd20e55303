/*
 * Gives typed access to the two required children of the mdr_bratatro_frag_report_prologue layout,
 * a Space and a TextView. Either inflate overload inflates the layout detached, optionally adds it
 * to the given parent, and passes the root to bind. bind looks up space_user first and tv_prologue
 * second. It builds the binding only if both exist; otherwise it throws with the resource name of
 * the first one missing.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binds layout mdr_bratatro_frag_report_prologue. Both the Space and the prologue TextView are
 * required.
 */
public final class MdrBratatroFragReportPrologueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space spaceUser;

    @NonNull
    public final TextView tvPrologue;

    /**
     * Private; bind is the only caller, after both lookups succeeded.
     */
    private MdrBratatroFragReportPrologueBinding(@NonNull ConstraintLayout rootView,
            @NonNull Space spaceUser, @NonNull TextView tvPrologue) {
        this.rootView = rootView;
        this.spaceUser = spaceUser;
        this.tvPrologue = tvPrologue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragReportPrologueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragReportPrologueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's root instead of parent; the addView
        // afterwards performs the attachment, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_prologue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragReportPrologueBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If space_user is absent, tv_prologue is never looked up, and the exception reports
            // space_user even when both views are missing.
            id = R.id.space_user;
            Space spaceUser = ViewBindings.findChildViewById(rootView, id);
            if (spaceUser == null) {
                break missingId;
            }

            id = R.id.tv_prologue;
            TextView tvPrologue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrologue == null) {
                break missingId;
            }

            // rootView is cast rather than looked up, so the top of the layout must be a
            // ConstraintLayout or this throws ClassCastException.
            return new MdrBratatroFragReportPrologueBinding((ConstraintLayout) rootView, spaceUser,
                    tvPrologue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
