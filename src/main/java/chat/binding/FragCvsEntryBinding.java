/*
 * Binds the mdr_chat_frag_cvs_entry layout: four circular avatar images, a mark image, an unread
 * counter text view, and the RFrameLayout root, which also serves as markLayout. The inflate
 * overloads build the tree, and bind resolves the children in declaration order, returning a
 * binding only when all six are found.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragCvsEntryBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  /**
   * avatar1 through avatar4 come from civ_avatar1 through civ_avatar4 in matching order.
   */
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final CircleImageView avatar3;

  @NonNull
  public final CircleImageView avatar4;

  /**
   * Same object as rootView, not a separate child; bind casts the root for it.
   */
  @NonNull
  public final RFrameLayout markLayout;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final RTextView unread;

  private FragCvsEntryBinding(@NonNull RFrameLayout rootView, @NonNull CircleImageView avatar1,
      @NonNull CircleImageView avatar2, @NonNull CircleImageView avatar3,
      @NonNull CircleImageView avatar4, @NonNull RFrameLayout markLayout, @NonNull ImageView mark,
      @NonNull RTextView unread) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.markLayout = markLayout;
    this.mark = mark;
    this.unread = unread;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCvsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCvsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent only gives layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_chat_frag_cvs_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCvsEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Checks run over the four avatars, then iv_mark, then tv_unread; the first absent one is
      // the one reported.
      id = R.id.civ_avatar1;
      CircleImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.civ_avatar2;
      CircleImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.civ_avatar3;
      CircleImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.civ_avatar4;
      CircleImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      // No lookup here; the cast sits between the avatar and mark checks, so a root that is not an
      // RFrameLayout throws ClassCastException only when all four avatars are present, since a
      // missing avatar breaks out first.
      RFrameLayout markLayout = (RFrameLayout) rootView;

      id = R.id.iv_mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      RTextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Casts the root again for rootView; this cannot fail once the earlier cast has succeeded.
      return new FragCvsEntryBinding((RFrameLayout) rootView, avatar1, avatar2, avatar3, avatar4,
          markLayout, mark, unread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
