/*
 * Wraps the upgrade dialog layout and keeps direct references to its title, content text and two
 * buttons. Both inflate methods end in bind, and bind can also be called on a view inflated
 * elsewhere. bind searches for each child by id in a fixed order and builds the object only when
 * all four are found, so every public field of an instance is non-null.
 */
package com.quanetia.xindao.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.update.R;

public final class MdrUpgradeDialogVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final AppCompatTextView tvUpgradeContent;

  @NonNull
  public final TextView tvUpgradeTitle;

  private MdrUpgradeDialogVersionBinding(@NonNull FrameLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull AppCompatTextView tvUpgradeContent,
      @NonNull TextView tvUpgradeTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvUpgradeContent = tvUpgradeContent;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrUpgradeDialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrUpgradeDialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the parent supply the root's layout parameters.
    // Attaching is done separately just below.
    View root = inflater.inflate(R.layout.mdr_upgrade_dialog_version, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrUpgradeDialogVersionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block past the constructor, which leaves id set to the
    // one that was not found.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      AppCompatTextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      return new MdrUpgradeDialogVersionBinding((FrameLayout) rootView, btnLeft, btnRight,
          tvUpgradeContent, tvUpgradeTitle);
    }
    // Only the first missing view is named. If btn_right and tv_upgrade_title are both absent, the
    // block exits at btn_right and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
