/*
 * Binds a layout whose root is exposed twice, through getRoot and through rootLayout, together
 * with two image views found by ID. bind casts the root first, then resolves iv_card and iv_cover
 * in that order. If either is absent, it throws a NullPointerException naming the first missing
 * one.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RImageView;

public final class ItemRmindCardBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as rootLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Refers to the same view as root. bind takes it from the cast rootView rather than from an ID
     * lookup, so it can never be reported as missing.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RImageView ivCard;

    @NonNull
    public final ImageView ivCover;

    private ItemRmindCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
            @NonNull RImageView ivCard, @NonNull ImageView ivCover) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.ivCard = ivCard;
        this.ivCover = ivCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemRmindCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRmindCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_zalmefen_item_rmind_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that contains both iv_card and iv_cover.
     */
    @NonNull
    public static ItemRmindCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast happens before any lookup, so a root of the wrong type fails with a
            // ClassCastException before any missing ID can be reported.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.iv_card;
            RImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // rootView is passed twice, once as root and once through rootLayout. Both arguments
            // refer to the same ConstraintLayout.
            return new ItemRmindCardBinding((ConstraintLayout) rootView, rootLayout, ivCard, ivCover);
        }
        // id holds whichever of the two lookups failed. Its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
