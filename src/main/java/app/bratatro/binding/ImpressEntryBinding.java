/*
 * Inflates R.layout.mdr_bratatro_frag_impress_entry and binds six child views of its
 * ConstraintLayout root: three CircleImageView avatars, an ImageView, an RTextView and an RView.
 * Both inflate overloads funnel into bind, which looks the children up in a fixed order and
 * returns a holder only when every one is present; otherwise it throws with the resource name of
 * the first missing id. An instance keeps no state beyond these final references.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ImpressEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final CircleImageView avatar3;

  /**
   * Holds the same object as the root view, not a child, because bind fills it by casting
   * rootView; getRoot() and contentLayout are always identical.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final RTextView unreadText;

  @NonNull
  public final RView impressView;

  private ImpressEntryBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar1,
      @NonNull CircleImageView avatar2, @NonNull CircleImageView avatar3,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView markIcon,
      @NonNull RTextView unreadText, @NonNull RView impressView) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.contentLayout = contentLayout;
    this.markIcon = markIcon;
    this.unreadText = unreadText;
    this.impressView = impressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpressEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params from XML are dropped and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpressEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpressEntryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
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

      // No lookup is needed because this is the root itself; the cast fails with
      // ClassCastException here, before the iv_mark lookup, if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_mark;
      ImageView markIcon = ViewBindings.findChildViewById(rootView, id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      RTextView unreadText = ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      id = R.id.v_impress;
      RView impressView = ViewBindings.findChildViewById(rootView, id);
      if (impressView == null) {
        break missingId;
      }

      return new ImpressEntryBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3,
          contentLayout, markIcon, unreadText, impressView);
    }
    // id still holds the last value assigned before the break; for example, if iv_mark is absent
    // the message ends with its full resource name in package:id/iv_mark form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
