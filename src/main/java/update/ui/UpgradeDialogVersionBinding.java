/*
 * Gives typed access to the upgrade dialog layout's two buttons, its title and its content text.
 * Both inflate overloads end in bind, which looks up each child by id in a fixed order and throws
 * a NullPointerException naming the first one missing. The instance holds only the root and the
 * four views found.
 */
package update.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.xindao.update.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpgradeDialogVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final AppCompatTextView contentView;

  @NonNull
  public final TextView titleView;

  private UpgradeDialogVersionBinding(@NonNull FrameLayout rootView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull AppCompatTextView contentView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout root itself, which bind requires.
    // Attaching is done manually, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_upgrade_dialog_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogVersionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id before searching, so breaking out of this labeled block leaves id
    // naming the view not found. For example, it is R.id.btn_right if the left button exists but
    // the right one does not.
    missingId: {
      id = R.id.btn_left;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      // findChildViewById is generic, so a view of the wrong type here fails with a
      // ClassCastException rather than the missing-view error.
      AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new UpgradeDialogVersionBinding((FrameLayout) rootView, leftButton, rightButton,
          contentView, titleView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
