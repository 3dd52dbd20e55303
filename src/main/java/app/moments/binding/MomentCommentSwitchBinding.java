/*
 * Holds the two views of the comment-count switch bar: a count label and a toggle icon. inflate
 * passes the inflated root to bind, which either finds both children and builds the holder or
 * throws naming the absent ID.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;

public final class MomentCommentSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commendCount;

  @NonNull
  public final ImageView switchIcon;

  private MomentCommentSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commendCount, @NonNull ImageView switchIcon) {
    this.rootView = rootView;
    this.commendCount = commendCount;
    this.switchIcon = switchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentCommentSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentCommentSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if requested, is done by the next step so bind
    // gets the bar's root.
    View root = inflater.inflate(R.layout.mdr_moments_vc_comment_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentCommentSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // iv_switch is looked up before tv_commend_amount, which is the reverse of the constructor's
      // parameter order. If both are missing, the icon's ID is the one reported.
      id = R.id.iv_switch;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.tv_commend_amount;
      TextView commendCount = ViewBindings.findChildViewById(rootView, id);
      if (commendCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new MomentCommentSwitchBinding((ConstraintLayout) rootView, commendCount, switchIcon);
    }
    // Builds the error text from the failing ID's resource name, so the exception points at the
    // layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
