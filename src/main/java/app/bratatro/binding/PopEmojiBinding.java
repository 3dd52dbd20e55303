/*
 * Gives typed access to the views of R.layout.mdr_bratatro_pop_emoji: a LinearLayout root, also
 * published as layout, two ImageViews and an RTextView. Both inflate overloads end in bind, which
 * builds the binding or throws NullPointerException naming the first child id it could not find.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;

public final class PopEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  /**
   * Same object as root; bind casts rootView for both fields.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RTextView tvTips;

  private PopEmojiBinding(@NonNull LinearLayout root, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTop, @NonNull LinearLayout layout, @NonNull RTextView tvTips) {
    this.root = root;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.layout = layout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_pop_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEmojiBinding bind(@NonNull View rootView) {
    // Look up every required child; break out with the id of the first one missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child, and the later
    // lookups are skipped.
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // This is the root itself; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_tips;
      RTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new PopEmojiBinding((LinearLayout) rootView, ivBottom, ivTop, layout, tvTips);
    }
    // Resolves the int id to its package:type/entry name, for example one ending in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
