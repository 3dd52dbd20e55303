/*
 * Gives typed access to the six child views of the mdr_bratatro_frag_heal_inner_emoji layout,
 * whose root is a ConstraintLayout. inflate inflates the layout, can add it to a parent, and
 * passes the root to bind. bind searches each child id in order and builds the binding only if
 * every lookup succeeds; otherwise it throws with the name of the first id that was not found. The
 * root is reachable only through getRoot, not through a named field.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.ArcTextView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.vblur.BlurTransitionView;

/**
 * Holds typed references to the views of the mdr_bratatro_frag_heal_inner_emoji layout. All fields
 * are non-null, because bind throws before construction if any view is missing.
 */
public final class MdrBratatroFragHealInnerEmojiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlurTransitionView blurEmoji;

    @NonNull
    public final PagAnimationView pavEmoji;

    @NonNull
    public final PagAnimationView pavReactionBody;

    @NonNull
    public final PagAnimationView pavReactionFrame;

    @NonNull
    public final Space spaceImagery;

    @NonNull
    public final ArcTextView tvEmoji;

    private MdrBratatroFragHealInnerEmojiBinding(@NonNull ConstraintLayout rootView,
            @NonNull BlurTransitionView blurEmoji, @NonNull PagAnimationView pavEmoji,
            @NonNull PagAnimationView pavReactionBody,
            @NonNull PagAnimationView pavReactionFrame, @NonNull Space spaceImagery,
            @NonNull ArcTextView tvEmoji) {
        this.rootView = rootView;
        this.blurEmoji = blurEmoji;
        this.pavEmoji = pavEmoji;
        this.pavReactionBody = pavReactionBody;
        this.pavReactionFrame = pavReactionFrame;
        this.spaceImagery = spaceImagery;
        this.tvEmoji = tvEmoji;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that was given to bind.
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragHealInnerEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout attributes on the root are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragHealInnerEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view. parent, when given, is used only to
        // build the root's layout params.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_inner_emoji, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragHealInnerEmojiBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // findChildViewById skips rootView itself, so every view here must sit below the root
            // and can never be the root.
            id = R.id.blurEmoji;
            BlurTransitionView blurEmoji = ViewBindings.findChildViewById(rootView, id);
            if (blurEmoji == null) {
                break missingId;
            }

            id = R.id.pavEmoji;
            PagAnimationView pavEmoji = ViewBindings.findChildViewById(rootView, id);
            if (pavEmoji == null) {
                break missingId;
            }

            id = R.id.pavReactionBody;
            PagAnimationView pavReactionBody = ViewBindings.findChildViewById(rootView, id);
            if (pavReactionBody == null) {
                break missingId;
            }

            id = R.id.pavReactionFrame;
            PagAnimationView pavReactionFrame = ViewBindings.findChildViewById(rootView, id);
            if (pavReactionFrame == null) {
                break missingId;
            }

            id = R.id.space_imagery;
            Space spaceImagery = ViewBindings.findChildViewById(rootView, id);
            if (spaceImagery == null) {
                break missingId;
            }

            id = R.id.tvEmoji;
            ArcTextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tvEmoji == null) {
                break missingId;
            }

            // This runs only after all six lookups succeed. It throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new MdrBratatroFragHealInnerEmojiBinding((ConstraintLayout) rootView, blurEmoji,
                    pavEmoji, pavReactionBody, pavReactionFrame, spaceImagery, tvEmoji);
        }
        // This is reached only through a break. If pavReactionBody is absent, for example, id
        // still holds R.id.pavReactionBody and the message names it, while pavReactionFrame and
        // the ids after it were never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
