/*
 * Binds the mdr_edit_mandala_breakdown layout to an object that exposes its two named children,
 * the Space locEgg and the FrameLayout mandalaGrid. inflate creates the view tree and delegates to
 * bind. bind resolves both ids in order and either returns a binding around the root or throws,
 * naming the first id it could not find.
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

public final class MdrEditMandalaBreakdownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space locEgg;

    @NonNull
    public final FrameLayout mandalaGrid;

    private MdrEditMandalaBreakdownBinding(@NonNull ConstraintLayout rootView,
            @NonNull Space locEgg, @NonNull FrameLayout mandalaGrid) {
        this.rootView = rootView;
        this.locEgg = locEgg;
        this.mandalaGrid = mandalaGrid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrEditMandalaBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrEditMandalaBreakdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params sized for
        // that parent. Attachment, when asked for, happens through addView next.
        View root = inflater.inflate(R.layout.mdr_edit_mandala_breakdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrEditMandalaBreakdownBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.locEgg;
            Space locEgg = ViewBindings.findChildViewById(rootView, id);
            if (locEgg == null) {
                break missingId;
            }

            // This lookup runs only once locEgg was found, so a layout lacking both views reports
            // locEgg rather than mandalaGrid.
            id = R.id.mandalaGrid;
            FrameLayout mandalaGrid = ViewBindings.findChildViewById(rootView, id);
            if (mandalaGrid == null) {
                break missingId;
            }

            // bind requires the root itself to be a ConstraintLayout, and any other root type
            // fails this cast.
            return new MdrEditMandalaBreakdownBinding((ConstraintLayout) rootView, locEgg,
                    mandalaGrid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
