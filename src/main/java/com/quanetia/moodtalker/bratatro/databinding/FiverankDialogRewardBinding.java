/*
 * Gives typed access to the views in the fiverank_dialog_reward layout. inflate creates the view
 * tree and forwards its root to bind, which finds each required child by ID and hands them to the
 * private constructor; bind alone serves views inflated by other code. Unlike the description
 * dialog binding it has a single button, btnOk, and no guideline.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class FiverankDialogRewardBinding implements ViewBinding {

    /**
     * Top element of the layout; getRoot returns it, and bind fills it by casting the given view
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bearImageView;

    /**
     * The only button bound here; whatever it triggers is set up by the caller.
     */
    @NonNull
    public final Button btnOk;

    @NonNull
    public final ImageView cardImageView;

    @NonNull
    public final ImageView deerImageView;

    @NonNull
    public final TextView descLabel;

    /**
     * An inner ConstraintLayout found by the dialogView ID, separate from the root.
     */
    @NonNull
    public final ConstraintLayout dialogView;

    @NonNull
    public final ImageView foxImageView;

    @NonNull
    public final TextView titleLabel;

    /**
     * Called only from bind after every view has been found, so each final field is non-null.
     */
    private FiverankDialogRewardBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView bearImageView,
                                      @NonNull Button btnOk,
                                      @NonNull ImageView cardImageView,
                                      @NonNull ImageView deerImageView,
                                      @NonNull TextView descLabel,
                                      @NonNull ConstraintLayout dialogView,
                                      @NonNull ImageView foxImageView,
                                      @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.bearImageView = bearImageView;
        this.btnOk = btnOk;
        this.cardImageView = cardImageView;
        this.deerImageView = deerImageView;
        this.descLabel = descLabel;
        this.dialogView = dialogView;
        this.foxImageView = foxImageView;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiverankDialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params and the
        // result stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiverankDialogRewardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent is handled by addView below, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fiverank_dialog_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiverankDialogRewardBinding bind(@NonNull View rootView) {
        // Each block sets id before its lookup so the failure message reports the resource name of
        // the view being searched for.
        int id;
        id = R.id.bearImageView;
        ImageView bearImageView = ViewBindings.findChildViewById(rootView, id);
        if (bearImageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The order of lookups decides which missing view is reported: if both btnOk and
        // titleLabel were absent, the exception would name btnOk because it is checked first.
        id = R.id.btnOk;
        Button btnOk = ViewBindings.findChildViewById(rootView, id);
        if (btnOk == null) {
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

        // Last required view; once it passes, all eight children are known to exist.
        id = R.id.titleLabel;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout's top element is not a ConstraintLayout, even
        // when every child was found.
        return new FiverankDialogRewardBinding((ConstraintLayout) rootView, bearImageView, btnOk,
                cardImageView, deerImageView, descLabel, dialogView, foxImageView, titleLabel);
    }
}
