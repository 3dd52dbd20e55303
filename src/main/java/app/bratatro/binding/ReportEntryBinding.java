/*
 * Binds the mdr_bratatro_frag_report_entry layout: a ConstraintLayout root holding one
 * AssetsSVGAImageView and two ImageViews. Callers either use one of the two inflate overloads or
 * pass an existing root to bind. Either way, bind resolves each child by id and fails with a
 * NullPointerException naming the first absent id. getRoot() returns the root that bind was given.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiGoose;

  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivPostcard;

  /**
   * Reached only from bind, once all three lookups succeed, so every field is non-null.
   */
  private ReportEntryBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AssetsSVGAImageView asiGoose,
                             @NonNull ImageView ivDoor, @NonNull ImageView ivPostcard) {
    this.rootView = rootView;
    this.asiGoose = asiGoose;
    this.ivDoor = ivDoor;
    this.ivPostcard = ivPostcard;
  }

  @NonNull
  public static ReportEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens through addView only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportEntryBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // On break, id still holds the lookup that failed; for example, a missing iv_door stops the
    // search before iv_postcard is looked up.
    missingId: {
      id = R.id.asi_goose;
      AssetsSVGAImageView asiGoose = ViewBindings.findChildViewById(rootView, id);
      if (asiGoose == null) {
        break missingId;
      }

      id = R.id.iv_door;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.iv_postcard;
      ImageView ivPostcard = ViewBindings.findChildViewById(rootView, id);
      if (ivPostcard == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type with all children present gives a
      // ClassCastException rather than the missing-view error.
      return new ReportEntryBinding((ConstraintLayout) rootView, asiGoose, ivDoor, ivPostcard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
