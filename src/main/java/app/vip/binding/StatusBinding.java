/*
 * Inflates the status layout and gives typed access to its AssetsSVGAImageView, its arrow image,
 * two further images, two texts and a back view. Each inflate overload ends in bind, which checks
 * seven ids in declaration order and throws on the first missing one, so a returned binding has
 * every field set. The ids asi_emoji and tv_title also appear in other bindings here, but each
 * lookup is limited to the root passed in, so they do not collide.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.vip.R;

public final class StatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiEmoji;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final ImageView ivExpired;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBack;

    private StatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiEmoji, @NonNull AppCompatImageView ivArrow,
            @NonNull ImageView ivExpired, @NonNull ImageView ivStatus, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle, @NonNull View vBack) {
        this.rootView = rootView;
        this.asiEmoji = asiEmoji;
        this.ivArrow = ivArrow;
        this.ivExpired = ivExpired;
        this.ivStatus = ivStatus;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is this layout's root, not the parent. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.mdr_vip_frag_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The order matters only for the error: the first id whose lookup returns null is the one
        // reported.
        missingId: {
            id = R.id.asi_emoji;
            AssetsSVGAImageView asiEmoji = ViewBindings.findChildViewById(rootView, id);
            if (asiEmoji == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            // The result is assigned to this type, so the view at iv_arrow must be an
            // AppCompatImageView or a subclass; any other type fails the assignment with a
            // ClassCastException instead of reaching the missing-id path.
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_expired;
            ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
            if (ivExpired == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            View vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the cast requires the root to be a
            // ConstraintLayout.
            return new StatusBinding((ConstraintLayout) rootView, asiEmoji, ivArrow, ivExpired,
                    ivStatus, tvDesc, tvTitle, vBack);
        }
        // Example: a root that lacks both iv_status and v_back reports iv_status, because that
        // lookup comes first and ends the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
