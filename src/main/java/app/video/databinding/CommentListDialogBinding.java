/*
 * Binds the comment list dialog layout to typed references: the close icon, avatar, a refresh
 * wrapper around the comment RecyclerView, a shadow view, the publish comment label and a back
 * view. The two inflate overloads end in bind, which casts the root, finds seven children in a
 * fixed order and stops at the first that is absent. The public root field and getRoot return the
 * same ConstraintLayout object, so either may be used.
 */
package app.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.quanetia.xindao.feature.views.widgets.ShadowView;
import com.quanetia.xindao.video.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the one cast root to both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RefreshView refreshComment;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final ShadowView shadowComment;

  @NonNull
  public final RTextView tvPublishComment;

  @NonNull
  public final RView vBack;

  private CommentListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull RefreshView refreshComment,
      @NonNull RecyclerView rvComment, @NonNull ShadowView shadowComment,
      @NonNull RTextView tvPublishComment, @NonNull RView vBack) {
    this.rootView = rootView;
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.refreshComment = refreshComment;
    this.rvComment = rvComment;
    this.shadowComment = shadowComment;
    this.tvPublishComment = tvPublishComment;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_video_dialog_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups search below the root; the id of the current step stays in id so a break can
      // report it, e.g. a layout lacking rv_comment fails after iv_avatar, iv_close and
      // refresh_comment were found.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh_comment;
      RefreshView refreshComment = ViewBindings.findChildViewById(rootView, id);
      if (refreshComment == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.shadow_comment;
      ShadowView shadowComment = ViewBindings.findChildViewById(rootView, id);
      if (shadowComment == null) {
        break missingId;
      }

      id = R.id.tv_publish_comment;
      RTextView tvPublishComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishComment == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      return new CommentListDialogBinding((ConstraintLayout) rootView, root, ivAvatar, ivClose,
          refreshComment, rvComment, shadowComment, tvPublishComment, vBack);
    }
    // Reached only via break; the resource name of the first missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
