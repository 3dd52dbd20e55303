/*
 * Binds the eight required children of layout mdr_questionnaire_frag_nav: six text views and two
 * image views. inflate produces the tree and delegates to bind, which fetches the children in
 * field order. bind builds the instance only when all are present, otherwise throwing
 * NullPointerException with the first missing id's resource name. The fields are final, so one
 * binding always refers to the same views.
 */
package questionnaire.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.questionnaire.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind searches only its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, as are ivSecond and ivThird, so the views at iv_first, iv_second and
   * iv_third must be TextViews or subclasses, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivFirst;

  @NonNull
  public final TextView ivSecond;

  @NonNull
  public final TextView ivThird;

  @NonNull
  public final ImageView lineFirst;

  @NonNull
  public final ImageView lineSecond;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  private NavBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivFirst,
      @NonNull TextView ivSecond, @NonNull TextView ivThird, @NonNull ImageView lineFirst,
      @NonNull ImageView lineSecond, @NonNull TextView tvFirst, @NonNull TextView tvSecond,
      @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.lineFirst = lineFirst;
    this.lineSecond = lineSecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, leaving the root detached.
   */
  @NonNull
  public static NavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // At this point the parent, if any, is used only for layout params; attachToParent true
    // requires it to be non-null because addView runs on it next.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_first;
      TextView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      TextView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_third;
      TextView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.line_first;
      // The two ImageView lookups sit between the iv_ and tv_ lookups, so their position decides
      // which id is reported when several are missing.
      ImageView lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }

      id = R.id.line_second;
      ImageView lineSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineSecond == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // Reached after all eight lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new NavBinding((ConstraintLayout) rootView, ivFirst, ivSecond, ivThird, lineFirst,
          lineSecond, tvFirst, tvSecond, tvThird);
    }
    // Example: a layout lacking line_second and tv_third fails at the fifth lookup, so the message
    // ends ":id/line_second" and tv_third goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
