/*
 * Gives typed access to the mdr_edit_mini_checklist layout: a FrameLayout named checklistPanelHost
 * and a Space named locEgg. Both inflate overloads end in bind, which checks the host first and
 * locEgg second, then wraps the ConstraintLayout root. The fields are final, so one binding keeps
 * referring to the views found at bind time.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrEditMiniChecklistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout checklistPanelHost;

    @NonNull
    public final Space locEgg;

    private MdrEditMiniChecklistBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout checklistPanelHost, @NonNull Space locEgg) {
        this.rootView = rootView;
        this.checklistPanelHost = checklistPanelHost;
        this.locEgg = locEgg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrEditMiniChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrEditMiniChecklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The parent only supplies layout params,
        // and the explicit addView below does the attaching, after which bind runs on the same
        // root.
        View root = inflater.inflate(R.layout.mdr_edit_mini_checklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrEditMiniChecklistBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.checklistPanelHost;
            // The lookup searches the root's descendants, not the root itself, so a view with this
            // id nested anywhere below the root satisfies the check.
            FrameLayout checklistPanelHost = ViewBindings.findChildViewById(rootView, id);
            if (checklistPanelHost == null) {
                break missingId;
            }

            id = R.id.locEgg;
            Space locEgg = ViewBindings.findChildViewById(rootView, id);
            if (locEgg == null) {
                break missingId;
            }

            return new MdrEditMiniChecklistBinding((ConstraintLayout) rootView, checklistPanelHost,
                    locEgg);
        }
        // getResourceName turns the numeric id into its package:type/name form. When only the host
        // was present, the thrown message therefore ends in id/locEgg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
