/*
 * Connects the views of R.layout.mdr_moments_item_comment_child to typed final fields, so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds six required descendants by id in a fixed order and stops at
 * the first one that is absent. An instance is built only when all six are found, so every exposed
 * field is non-null.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView comment;

    @NonNull
    public final TextView firstName;

    @NonNull
    public final CircleImageView itemHeader;

    @NonNull
    public final AssetsSVGAImageView like;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView time;

    /**
     * Arguments are matched by position. firstName, likeCount and time are all plain TextView, so
     * swapping two of them in the call from bind would still compile but attach each field to the
     * wrong view.
     */
    private CommentChildBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView itemHeader,
                                @NonNull AssetsSVGAImageView like, @NonNull AppCompatTextView comment,
                                @NonNull TextView firstName, @NonNull TextView likeCount,
                                @NonNull TextView time) {
        this.root = root;
        this.itemHeader = itemHeader;
        this.like = like;
        this.comment = comment;
        this.firstName = firstName;
        this.likeCount = likeCount;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentChildBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here so the inflater returns the layout's own root rather than
        // parent. parent, when given, still supplies the root's layout params, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.mdr_moments_item_comment_child, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentChildBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so after a break out of the labeled block id still
        // holds the id of the view that was not found.
        int id;
        missingId:
        {
            id = R.id.iv_item_header;
            CircleImageView itemHeader = ViewBindings.findChildViewById(rootView, id);
            if (itemHeader == null) {
                break missingId;
            }

            id = R.id.iv_like;
            AssetsSVGAImageView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            AppCompatTextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.tv_first_name;
            TextView firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            return new CommentChildBinding((ConstraintLayout) rootView, itemHeader, like, comment, firstName, likeCount,
                    time);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        // Example: if iv_like is absent, the block breaks right after that lookup, tv_comment and
        // the ids after it are never searched, and the exception names iv_like.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
