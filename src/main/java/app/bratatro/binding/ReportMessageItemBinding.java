/*
 * Binds a message item layout, a ConstraintLayout root with one RTextView exposed as tvMsg.
 * inflate creates the tree and passes it to bind, which requires that single child.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RTextView tvMsg;

  private ReportMessageItemBinding(@NonNull ConstraintLayout root, @NonNull RTextView tvMsg) {
    this.root = root;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent only when attachToParent is true; that case
   * needs a non-null parent.
   */
  @NonNull
  public static ReportMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_item_report_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportMessageItemBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block: a missing tv_msg throws at once, with its resource
    // name appended to the message.
    int id = R.id.tv_msg;
    RTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
    if (tvMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast happens only after tv_msg is found; a root of another type throws
    // ClassCastException.
    return new ReportMessageItemBinding((ConstraintLayout) rootView, tvMsg);
  }
}
