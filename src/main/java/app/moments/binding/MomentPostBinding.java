/*
 * Binds one post item in the feed: author avatar, nickname, time, content and collapse toggle, two
 * picture containers, like and reply icons with their counts, and an embedded comment view. Either
 * inflate path inflates the post layout and passes its root to bind. bind requires all twelve
 * children, throws naming the first absent ID, and otherwise returns a holder whose root is that
 * same ConstraintLayout.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.widget.MomentCmtView;
import com.quanetia.moodtalker.moments.widget.MomentPicLayout;
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MomentPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView collapseText;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final CommonRoundLayout picsLayout;

  @NonNull
  public final MomentPicLayout picsLayout2;

  @NonNull
  public final MomentCmtView replyView;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView timeText;

  /**
   * Thirteen positional arguments, several sharing a type (likeCount, nickname, replyCount,
   * timeText are TextView; likeIcon and replyIcon are ImageView). bind must match this order
   * exactly, since a swap still compiles.
   */
  private MomentPostBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull AppCompatTextView collapseText, @NonNull AppCompatTextView content,
      @NonNull TextView likeCount, @NonNull ImageView likeIcon, @NonNull TextView nickname,
      @NonNull CommonRoundLayout picsLayout, @NonNull MomentPicLayout picsLayout2,
      @NonNull MomentCmtView replyView, @NonNull TextView replyCount,
      @NonNull ImageView replyIcon, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.collapseText = collapseText;
    this.content = content;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.nickname = nickname;
    this.picsLayout = picsLayout;
    this.picsLayout2 = picsLayout2;
    this.replyView = replyView;
    this.replyCount = replyCount;
    this.replyIcon = replyIcon;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the post's own root is returned and the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.mdr_moments_item_post, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPostBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Children are checked in alphabetical order of ID names (crl_pics, it_avatar, ...
      // tv_replyamount), which decides which ID is reported when several are missing.
      id = R.id.crl_pics;
      CommonRoundLayout picsLayout = ViewBindings.findChildViewById(rootView, id);
      if (picsLayout == null) {
        break missingId;
      }

      id = R.id.it_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.it_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.it_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.it_reply;
      // The lookup's result is cast to the variable's type, so a view under it_reply that is not a
      // MomentCmtView throws ClassCastException at this assignment rather than returning null.
      MomentCmtView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.it_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Here iv_like is bound as a plain ImageView, while the comment layouts bind the same ID as
      // AssetsSVGAImageView. Each layout's own view class determines which cast succeeds.
      id = R.id.iv_like;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.mpv_pics;
      // picsLayout2 and picsLayout are separate required views; the absence of either one fails
      // the whole bind.
      MomentPicLayout picsLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (picsLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_collapse;
      AppCompatTextView collapseText = ViewBindings.findChildViewById(rootView, id);
      if (collapseText == null) {
        break missingId;
      }

      id = R.id.tv_likeamount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_replyamount;
      TextView replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new MomentPostBinding((ConstraintLayout) rootView, avatar, collapseText, content,
          likeCount, likeIcon, nickname, picsLayout, picsLayout2, replyView, replyCount, replyIcon,
          timeText);
    }
    // id holds the last ID assigned before the break, which is exactly the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
