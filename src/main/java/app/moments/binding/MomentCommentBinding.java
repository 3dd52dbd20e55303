/*
 * Wraps one inflated comment row so callers reach its avatar, nickname, text, time, like, reply,
 * "more" and collapse views through typed final fields instead of repeated lookups. Both inflate
 * paths inflate the comment-row layout and pass its root to bind. bind finds every required child;
 * if one is missing it throws with that ID's resource name, and otherwise it builds the holder.
 * getRoot returns the exact ConstraintLayout that bind received.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.TextImageSizeView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MomentCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View clickArea;

  @NonNull
  public final AppCompatTextView collapseText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AssetsSVGAImageView likeAnimation;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextImageSizeView moreText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Arguments are positional and several share a type (likeText, nickname and timeText are all
   * TextView), so bind must pass them in this exact order. A swap still compiles but wires the
   * wrong view to a field.
   */
  private MomentCommentBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull View clickArea, @NonNull AppCompatTextView collapseText,
      @NonNull AppCompatTextView contentText, @NonNull AssetsSVGAImageView likeAnimation,
      @NonNull TextView likeText, @NonNull TextImageSizeView moreText, @NonNull TextView nickname,
      @NonNull LinearLayout replyLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickArea = clickArea;
    this.collapseText = collapseText;
    this.contentText = contentText;
    this.likeAnimation = likeAnimation;
    this.likeText = likeText;
    this.moreText = moreText;
    this.nickname = nickname;
    this.replyLayout = replyLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Because
    // attachToRoot is false, the inflated root itself comes back, so bind always receives the row
    // rather than the parent.
    View root = inflater.inflate(R.layout.mdr_moments_item_post_comment, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // IDs are checked in alphabetical order of their resource names, not in constructor order.
      // When several are missing, the one reported is the earliest in this sequence; for example,
      // click_comment is reported before iv_comment_avatar.
      id = R.id.click_comment;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.iv_comment_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AssetsSVGAImageView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.ll_comment_reply;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.tv_collapse;
      AppCompatTextView collapseText = ViewBindings.findChildViewById(rootView, id);
      if (collapseText == null) {
        break missingId;
      }

      id = R.id.tv_comment_more;
      TextImageSizeView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_comment_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the root to be a
      // ConstraintLayout; otherwise ClassCastException is thrown here.
      return new MomentCommentBinding((ConstraintLayout) rootView, avatar, clickArea, collapseText,
          contentText, likeAnimation, likeText, moreText, nickname, replyLayout, timeText);
    }
    // id still holds the ID whose lookup failed, because each break comes right after its
    // assignment. getResourceName turns that integer into its qualified entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
