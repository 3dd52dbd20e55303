/*
 * Wraps mdr_bratatro_astrology_test_star_empty with one lookup. inflate builds the view,
 * optionally adds it to the parent, and passes the root to bind, which finds tvEmpty or throws.
 * With only one child to check, bind needs no labeled block.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binding for mdr_bratatro_astrology_test_star_empty, which has a single required tvEmpty text
 * view.
 */
public final class MdrBratatroAstrologyTestStarEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  private MdrBratatroAstrologyTestStarEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroAstrologyTestStarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroAstrologyTestStarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching happens only through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_astrology_test_star_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroAstrologyTestStarEmptyBinding bind(@NonNull View rootView) {
    // A single lookup, so the id to report is known without the break pattern used by the larger
    // bindings.
    int id = R.id.tvEmpty;
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      // Converts the numeric id to its resource name for the exception message.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // Requires the layout root to be a ConstraintLayout; any other type throws ClassCastException.
    return new MdrBratatroAstrologyTestStarEmptyBinding((ConstraintLayout) rootView, tvEmpty);
  }
}
