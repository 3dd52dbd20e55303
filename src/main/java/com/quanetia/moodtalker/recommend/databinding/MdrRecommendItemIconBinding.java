/*
 * Binds the mdr_recommend_item_icon layout, which is inflated straight into a caller-supplied
 * parent instead of producing its own root. inflate adds the layout's contents to parent and then
 * binds parent itself. As a result getRoot returns that parent, and ivCover is found among its
 * descendants.
 */
package com.quanetia.moodtalker.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.R;
import com.ruffian.library.widget.RImageView;

public final class MdrRecommendItemIconBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RImageView ivCover;

    private MdrRecommendItemIconBinding(@NonNull View rootView, @NonNull RImageView ivCover) {
        this.rootView = rootView;
        this.ivCover = ivCover;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrRecommendItemIconBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check enforces the @NonNull contract: a null parent fails here with the
        // message "parent" before the inflater is reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.mdr_recommend_item_icon, parent);
        // bind receives parent, not the inflated view, so the iv_cover lookup searches the whole
        // parent subtree.
        return bind(parent);
    }

    @NonNull
    public static MdrRecommendItemIconBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_cover;
            // This is the only required view. When it is missing, the resource name of iv_cover
            // goes into the exception.
            RImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            return new MdrRecommendItemIconBinding(rootView, ivCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
