/*
 * Binds the views of a comment snippet that is inflated straight into a caller-supplied container
 * rather than under a root of its own. inflate adds the layout's views to parent and then binds
 * parent itself. As a result, the holder's root is the caller's container and every field points
 * at a view now living inside it. bind can also be used on a container that already holds these
 * views.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MomentPartCommentBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied, not a view
   * defined by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AssetsSVGAImageView likeAnimation;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final TextView timeText;

  private MomentPartCommentBinding(@NonNull View rootView, @NonNull CircleImageView avatar,
      @NonNull AssetsSVGAImageView likeAnimation, @NonNull TextView likeText,
      @NonNull TextView nickname, @NonNull AppCompatTextView text, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.likeAnimation = likeAnimation;
    this.likeText = likeText;
    this.nickname = nickname;
    this.text = text;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPartCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail immediately, with "parent" as the message,
    // instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent because parent is non-null. The next
    // line then binds parent, so the lookups search the whole container. If the container already
    // holds another view with one of these IDs, that view may be the one returned.
    inflater.inflate(R.layout.mdr_moments_part_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static MomentPartCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID names, so the first missing ID in this order is
      // the one reported.
      id = R.id.iv_part_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_part_like;
      AssetsSVGAImageView likeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.tv_part_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_part_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_part_text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_part_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new MomentPartCommentBinding(rootView, avatar, likeAnimation, likeText, nickname, text,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
