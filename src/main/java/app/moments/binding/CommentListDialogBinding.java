/*
 * Binds the comment-list dialog layout to typed view fields so callers can reach its views without
 * searching for them. The one-argument inflate delegates to the three-argument inflate, which
 * loads the layout and passes its root to bind. bind looks up each required child by ID, uses the
 * root itself as the content container, and hands everything to the private constructor. The
 * finished object holds only final references. If any required child is absent, bind throws a
 * NullPointerException naming that view's resource instead of returning a partly filled binding.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentListDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root to fill it instead of looking
     * up a child.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final Space shadowComment;

    @NonNull
    public final RTextView tvPublish;

    @NonNull
    public final RView vBack;

    private CommentListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                                     @NonNull ImageView closeIcon, @NonNull RecyclerView rvComment,
                                     @NonNull Space shadowComment, @NonNull RTextView tvPublish,
                                     @NonNull RView vBack) {
        this.rootView = rootView;
        this.content = content;
        this.closeIcon = closeIcon;
        this.rvComment = rvComment;
        this.shadowComment = shadowComment;
        this.tvPublish = tvPublish;
        this.vBack = vBack;
    }

    @NonNull
    public static CommentListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root is inflated on its own and the caller
        // decides where to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentListDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. When
        // attachToParent is true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.mdr_moments_dialog_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CommentListDialogBinding.bind(root);
    }

    @NonNull
    public static CommentListDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves the failing ID in id and breaks out of this labeled block. The
        // code after the block can then report exactly that view. Only a complete set of views
        // reaches the return inside the block.
        missingId:
        {
            // Throws ClassCastException if the inflated or supplied root is not a
            // ConstraintLayout.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.rv_comment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.shadow_comment;
            Space shadowComment = ViewBindings.findChildViewById(rootView, id);
            if (shadowComment == null) {
                break missingId;
            }

            id = R.id.tv_publish_comment;
            RTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvPublish == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            return new CommentListDialogBinding((ConstraintLayout) rootView, content, closeIcon,
                    rvComment, shadowComment, tvPublish, vBack);
        }
        // getResourceName turns the numeric ID into its package:type/name form, which makes the
        // error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root that bind received, the same object exposed as content.
        return rootView;
    }
}
