/*
 * Inflates R.layout.mdr_bratatro_frag_unlock_desc and binds an ImageView and an AppCompatTextView
 * under its ConstraintLayout root. Both inflate overloads route through bind, which returns a
 * holder only if both ids are found and otherwise throws naming the first missing one.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class UnlockDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView descIcon;

  @NonNull
  public final AppCompatTextView descText;

  private UnlockDescBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView descIcon,
      @NonNull AppCompatTextView descText) {
    this.rootView = rootView;
    this.descIcon = descIcon;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockDescBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's XML layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_unlock_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockDescBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_desc;
      ImageView descIcon = ViewBindings.findChildViewById(rootView, id);
      if (descIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a non-ConstraintLayout root fails with
      // ClassCastException, not the missing-id message.
      return new UnlockDescBinding((ConstraintLayout) rootView, descIcon, descText);
    }
    // If iv_desc is found but tv_desc is not, id holds tv_desc and the message ends with
    // package:id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
