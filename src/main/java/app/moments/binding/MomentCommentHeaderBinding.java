/*
 * Gives typed access to the header shown above a comment thread: author avatar, nickname, content,
 * time and like views. inflate produces the header layout's root and hands it to bind, which
 * checks each required child before building the holder, so a returned binding never has a null
 * field.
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

public final class MomentCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AssetsSVGAImageView likeAnimation;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView timeText;

  /**
   * Parameter order differs from field order (likeAnimation comes before nickname and content).
   * bind's call must follow this signature, and since nickname, likeText and timeText are all
   * TextView, a swap among them compiles but binds silently to the wrong views.
   */
  private MomentCommentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AssetsSVGAImageView likeAnimation,
      @NonNull TextView nickname, @NonNull AppCompatTextView content, @NonNull TextView likeText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.likeAnimation = likeAnimation;
    this.likeText = likeText;
    this.nickname = nickname;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here, so the returned root is the header itself and the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.mdr_moments_vc_comment_header, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pairing true with a
    // parent must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentCommentHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_author_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // iv_like and tv_like also appear in the comment row. The search is confined to the rootView
      // passed in, so the shared IDs resolve to this header's own views.
      id = R.id.iv_like;
      AssetsSVGAImageView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.tv_author_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the header's root is not a ConstraintLayout.
      return new MomentCommentHeaderBinding((ConstraintLayout) rootView, avatar, likeAnimation,
          nickname, content, likeText, timeText);
    }
    // Names the first ID, in this lookup order, that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
