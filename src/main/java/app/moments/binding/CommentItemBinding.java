/*
 * Maps R.layout.mdr_moments_item_comment onto thirteen typed fields: the ConstraintLayout root
 * plus twelve required descendants. inflate creates the view tree and hands its root to bind. bind
 * searches the ids in a fixed order, from cls_user_medal through tv_like. It either returns a
 * binding with every field set, or throws for the first id it cannot find. Once construction
 * succeeds, no field is null, so callers need no checks of their own.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.TextImageSizeView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final RLinearLayout commentContent;

    @NonNull
    public final TextImageSizeView commentMore;

    @NonNull
    public final LinearLayout commentLike;

    @NonNull
    public final LinearLayout commentReply;

    @NonNull
    public final TextView commentNickname;

    @NonNull
    public final LinearLayout commentPost;

    @NonNull
    public final RTextView commentText;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final AssetsSVGAImageView like;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView medal;

    /**
     * Parameter order differs from field declaration order, with medal second, right after root.
     * The call in bind follows this order. The four TextView parameters (medal, commentNickname,
     * commentTime, likeCount) could be swapped among themselves without a compile error, and so
     * could the three LinearLayout ones.
     */
    private CommentItemBinding(@NonNull ConstraintLayout root, @NonNull TextView medal,
                               @NonNull CircleImageView avatar, @NonNull AssetsSVGAImageView like,
                               @NonNull RLinearLayout commentContent, @NonNull LinearLayout commentLike,
                               @NonNull LinearLayout commentPost, @NonNull LinearLayout commentReply,
                               @NonNull TextImageSizeView commentMore, @NonNull TextView commentNickname,
                               @NonNull RTextView commentText, @NonNull TextView commentTime,
                               @NonNull TextView likeCount) {
        this.root = root;
        this.medal = medal;
        this.avatar = avatar;
        this.like = like;
        this.commentContent = commentContent;
        this.commentLike = commentLike;
        this.commentPost = commentPost;
        this.commentReply = commentReply;
        this.commentMore = commentMore;
        this.commentNickname = commentNickname;
        this.commentText = commentText;
        this.commentTime = commentTime;
        this.likeCount = likeCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent but never attached by the inflater, so the
        // returned view is the layout's root, which bind then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.mdr_moments_item_comment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it is the one that
        // failed.
        int id;
        missingId:
        {
            id = R.id.cls_user_medal;
            TextView medal = ViewBindings.findChildViewById(rootView, id);
            if (medal == null) {
                break missingId;
            }

            id = R.id.iv_comment_avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_like;
            AssetsSVGAImageView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.ll_comment_content;
            RLinearLayout commentContent = ViewBindings.findChildViewById(rootView, id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.ll_comment_like;
            LinearLayout commentLike = ViewBindings.findChildViewById(rootView, id);
            if (commentLike == null) {
                break missingId;
            }

            id = R.id.ll_comment_post;
            LinearLayout commentPost = ViewBindings.findChildViewById(rootView, id);
            if (commentPost == null) {
                break missingId;
            }

            id = R.id.ll_comment_reply;
            LinearLayout commentReply = ViewBindings.findChildViewById(rootView, id);
            if (commentReply == null) {
                break missingId;
            }

            id = R.id.tv_comment_more;
            TextImageSizeView commentMore = ViewBindings.findChildViewById(rootView, id);
            if (commentMore == null) {
                break missingId;
            }

            id = R.id.tv_comment_nickname;
            TextView commentNickname = ViewBindings.findChildViewById(rootView, id);
            if (commentNickname == null) {
                break missingId;
            }

            id = R.id.tv_comment_text;
            RTextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.tv_comment_time;
            TextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            // tv_like fills likeCount, while the like field comes from iv_like.
            // CommentChildBinding uses both ids too, but each lookup only searches below the given
            // rootView, so the two layouts do not interfere.
            id = R.id.tv_like;
            TextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            // Only reached after all twelve lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new CommentItemBinding((ConstraintLayout) rootView, medal, avatar, like, commentContent, commentLike,
                    commentPost, commentReply, commentMore, commentNickname, commentText, commentTime, likeCount);
        }
        // The exception names only the first missing id in lookup order; other absent views later
        // in the sequence go unreported until that one is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
