/*
 * Binds R.layout.mdr_moments_frag_publish_comment, with a ConstraintLayout root, to five required
 * descendants: an RTextView, an ImageView, an AssetsSVGAImageView and two TextViews. inflate
 * creates the tree and hands its root to bind. bind searches et_post_comment, iv_post_comment,
 * iv_post_like, tv_post_comment and tv_post_like in that order, and throws for the first one
 * absent.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RTextView;

public final class PublishCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RTextView postComment;

    @NonNull
    public final ImageView postCommentIcon;

    @NonNull
    public final TextView postCommentCount;

    @NonNull
    public final AssetsSVGAImageView postLike;

    @NonNull
    public final TextView postLikeCount;

    /**
     * postCommentCount and postLikeCount are both TextView, so swapping them in the call from bind
     * would compile but bind each field to the other's view.
     */
    private PublishCommentBinding(@NonNull ConstraintLayout root, @NonNull RTextView postComment,
                                  @NonNull ImageView postCommentIcon, @NonNull AssetsSVGAImageView postLike,
                                  @NonNull TextView postCommentCount, @NonNull TextView postLikeCount) {
        this.root = root;
        this.postComment = postComment;
        this.postCommentIcon = postCommentIcon;
        this.postLike = postLike;
        this.postCommentCount = postCommentCount;
        this.postLikeCount = postLikeCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PublishCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root; attaching, if
        // requested, happens on the next lines.
        View root = inflater.inflate(R.layout.mdr_moments_frag_publish_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishCommentBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so it still names the failed one after a break.
        int id;
        missingId:
        {
            id = R.id.et_post_comment;
            RTextView postComment = ViewBindings.findChildViewById(rootView, id);
            if (postComment == null) {
                break missingId;
            }

            id = R.id.iv_post_comment;
            ImageView postCommentIcon = ViewBindings.findChildViewById(rootView, id);
            if (postCommentIcon == null) {
                break missingId;
            }

            id = R.id.iv_post_like;
            AssetsSVGAImageView postLike = ViewBindings.findChildViewById(rootView, id);
            if (postLike == null) {
                break missingId;
            }

            id = R.id.tv_post_comment;
            TextView postCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (postCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_post_like;
            TextView postLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (postLikeCount == null) {
                break missingId;
            }

            // All five views were found; the root must itself be a ConstraintLayout or this cast
            // throws ClassCastException.
            return new PublishCommentBinding((ConstraintLayout) rootView, postComment, postCommentIcon, postLike,
                    postCommentCount, postLikeCount);
        }
        // The message carries the full resource name of the first missing id, which is found by
        // reversing the numeric id through the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
