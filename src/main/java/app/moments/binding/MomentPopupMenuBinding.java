/*
 * Holds the copy, delete and report entries of a popup menu, plus the menu container. inflate
 * passes the inflated root to bind. bind finds the three buttons among the root's descendants and
 * uses the root itself as the container, so menuLayout and getRoot() are the same object.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;

public final class MomentPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView reportButton;

  /**
   * reportButton comes before menuLayout here, unlike the field order. deleteButton, copyButton
   * and reportButton are all TextView, so a misordered call compiles but misbinds.
   */
  private MomentPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView copyButton,
      @NonNull TextView deleteButton, @NonNull TextView reportButton,
      @NonNull LinearLayout menuLayout) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.menuLayout = menuLayout;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the menu's own root, which bind requires to be
    // a LinearLayout.
    View root = inflater.inflate(R.layout.mdr_moments_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPopupMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Buttons are looked up in alphabetical ID order, so a missing btn_copy is reported ahead of
      // btn_del or btn_report.
      id = R.id.btn_copy;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      // The container is the root itself rather than a child. findChildViewById looks only below
      // rootView, so it is taken by casting instead of a lookup, and a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout menuLayout = (LinearLayout) rootView;

      return new MomentPopupMenuBinding((LinearLayout) rootView, copyButton, deleteButton,
          reportButton, menuLayout);
    }
    // Only the three button IDs can reach this point; the container never fails a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
