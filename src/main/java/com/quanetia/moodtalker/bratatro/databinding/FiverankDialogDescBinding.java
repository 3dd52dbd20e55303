/*
 * Holds typed references to the views of the fiverank_dialog_desc layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind,
 * which finds each required child by ID and passes them all to the private constructor; bind can
 * also be called directly on a view inflated elsewhere. The instance only keeps references and
 * adds no behaviour, so the layout XML must keep every listed ID for binding to succeed.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing this
 * concrete layout type.
 */
public final class FiverankDialogDescBinding implements ViewBinding {

    /**
     * The view given to bind, exposed only through getRoot; bind casts it to ConstraintLayout, so
     * the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bearImageView;

    /**
     * Two buttons are bound, btnQuit and btnReceive; this class sets no listeners, so the caller
     * attaches any click handling.
     */
    @NonNull
    public final Button btnQuit;

    @NonNull
    public final Button btnReceive;

    @NonNull
    public final ImageView cardImageView;

    @NonNull
    public final ImageView deerImageView;

    @NonNull
    public final TextView descLabel;

    /**
     * A ConstraintLayout nested below the root and separate from rootView, found by the dialogView
     * ID.
     */
    @NonNull
    public final ConstraintLayout dialogView;

    @NonNull
    public final ImageView foxImageView;

    /**
     * A Guideline draws nothing itself; it is bound so code can read or move it at runtime.
     */
    @NonNull
    public final Guideline guidelineVertical;

    @NonNull
    public final TextView titleLabel;

    /**
     * Private, so instances only come from bind, which has already checked every argument for
     * null.
     */
    private FiverankDialogDescBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView bearImageView,
                                     @NonNull Button btnQuit,
                                     @NonNull Button btnReceive,
                                     @NonNull ImageView cardImageView,
                                     @NonNull ImageView deerImageView,
                                     @NonNull TextView descLabel,
                                     @NonNull ConstraintLayout dialogView,
                                     @NonNull ImageView foxImageView,
                                     @NonNull Guideline guidelineVertical,
                                     @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.bearImageView = bearImageView;
        this.btnQuit = btnQuit;
        this.btnReceive = btnReceive;
        this.cardImageView = cardImageView;
        this.deerImageView = deerImageView;
        this.descLabel = descLabel;
        this.dialogView = dialogView;
        this.foxImageView = foxImageView;
        this.guidelineVertical = guidelineVertical;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiverankDialogDescBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the returned root is detached and the
        // caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiverankDialogDescBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; passing the parent still lets it build layout
        // params from the root's XML attributes, and the addView below attaches only when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fiverank_dialog_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiverankDialogDescBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so the shared error message can name
        // whichever resource was missing.
        int id;
        id = R.id.bearImageView;
        // findChildViewById searches the views below rootView, not rootView itself; null means no
        // descendant carries this ID.
        ImageView bearImageView = ViewBindings.findChildViewById(rootView, id);
        if (bearImageView == null) {
            // Lookups run in a fixed order and the first missing view stops binding, e.g. a layout
            // without bearImageView fails here before any later ID is checked.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnQuit;
        Button btnQuit = ViewBindings.findChildViewById(rootView, id);
        if (btnQuit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnReceive;
        Button btnReceive = ViewBindings.findChildViewById(rootView, id);
        if (btnReceive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.cardImageView;
        ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
        if (cardImageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.deerImageView;
        ImageView deerImageView = ViewBindings.findChildViewById(rootView, id);
        if (deerImageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.descLabel;
        TextView descLabel = ViewBindings.findChildViewById(rootView, id);
        if (descLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.dialogView;
        ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
        if (dialogView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.foxImageView;
        ImageView foxImageView = ViewBindings.findChildViewById(rootView, id);
        if (foxImageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The field is guidelineVertical but the resource ID is guideline_vertical, so renaming
        // the ID in XML means changing this constant too.
        id = R.id.guideline_vertical;
        Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
        if (guidelineVertical == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.titleLabel;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Reached only after all ten lookups pass; the cast throws ClassCastException if the
        // layout root is not a ConstraintLayout.
        return new FiverankDialogDescBinding((ConstraintLayout) rootView, bearImageView, btnQuit,
                btnReceive, cardImageView, deerImageView, descLabel, dialogView, foxImageView,
                guidelineVertical, titleLabel);
    }
}
