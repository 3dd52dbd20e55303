/*
 * Binds the views of layout mdr_bratatro_pop_mood_temp, whose root is a LinearLayout holding one
 * RTextView. inflate creates the tree and passes its root to bind. bind exposes that root twice,
 * as getRoot() and as contentLayout, and finds the text view by id.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;

public final class PopMoodTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, since bind passes the one root view for both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RTextView tvTips;

  private PopMoodTempBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull RTextView tvTips) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopMoodTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMoodTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached here; addView below does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_pop_mood_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMoodTempBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a non-LinearLayout root throws ClassCastException
    // even when tv_tips exists.
    LinearLayout contentLayout = (LinearLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // tv_tips is the only child that has to be found; if it is missing the error names it.
      id = R.id.tv_tips;
      RTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView is passed again as the root; both fields end up holding the same LinearLayout.
      return new PopMoodTempBinding((LinearLayout) rootView, contentLayout, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
