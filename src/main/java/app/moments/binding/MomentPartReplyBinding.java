/*
 * Gives typed access to the reply preview block: a like marker and liker line, two reply lines, a
 * "more" label and a divider. Like the comment snippet binding, inflate places the layout's views
 * directly into the caller's container and binds that container, so getRoot returns the caller's
 * parent rather than a view from this layout.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.text.TextImageSizeView;

public final class MomentPartReplyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView likeMarkIcon;

  @NonNull
  public final AppCompatTextView likeUser;

  @NonNull
  public final TextImageSizeView moreText;

  @NonNull
  public final AppCompatTextView reply1;

  @NonNull
  public final AppCompatTextView reply2;

  @NonNull
  public final View splitView;

  private MomentPartReplyBinding(@NonNull View rootView, @NonNull ImageView likeMarkIcon,
      @NonNull AppCompatTextView likeUser, @NonNull TextImageSizeView moreText,
      @NonNull AppCompatTextView reply1, @NonNull AppCompatTextView reply2,
      @NonNull View splitView) {
    this.rootView = rootView;
    this.likeMarkIcon = likeMarkIcon;
    this.likeUser = likeUser;
    this.moreText = moreText;
    this.reply1 = reply1;
    this.reply2 = reply2;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPartReplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a named exception before inflating, since a null parent would leave no
    // container to add the views to or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the views are attached to parent. Binding parent afterwards
    // means each lookup searches everything in that container, not just the views added here.
    inflater.inflate(R.layout.mdr_moments_part_reply, parent);
    return bind(parent);
  }

  @NonNull
  public static MomentPartReplyBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // IDs are checked alphabetically by name, so with several missing, iv_like_mark is reported
      // before tv_like_user and the rest.
      id = R.id.iv_like_mark;
      ImageView likeMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeMarkIcon == null) {
        break missingId;
      }

      id = R.id.tv_like_user;
      AppCompatTextView likeUser = ViewBindings.findChildViewById(rootView, id);
      if (likeUser == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextImageSizeView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_reply1;
      AppCompatTextView reply1 = ViewBindings.findChildViewById(rootView, id);
      if (reply1 == null) {
        break missingId;
      }

      id = R.id.tv_reply2;
      AppCompatTextView reply2 = ViewBindings.findChildViewById(rootView, id);
      if (reply2 == null) {
        break missingId;
      }

      id = R.id.v_split;
      // splitView is kept as a plain View, so any view class under v_split satisfies the lookup.
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // reply1 and reply2 share the type AppCompatTextView, so swapping them here compiles but
      // exchanges which reply line each field drives.
      return new MomentPartReplyBinding(rootView, likeMarkIcon, likeUser, moreText, reply1, reply2,
          splitView);
    }
    // Reports the failing ID by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
