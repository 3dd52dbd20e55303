/*
 * Holds the views of the reverse reframe layout: three RLinearLayout containers, a
 * ThinBoldTextView title and three AppCompatTextView question texts. inflate attaches that layout
 * to a parent and passes the parent to bind. bind looks up all seven views in field order and
 * builds the binding only if every one is found; the first missing id ends the search and is
 * reported in a NullPointerException. getRoot returns the view that bind received.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RLinearLayout;

public final class MdrSumcardsViewReverseReframeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The three RLinearLayout fields and the three AppCompatTextView fields are looked up separately
   * under the root, so bind does not check that any text view sits inside a particular container.
   */
  @NonNull
  public final RLinearLayout qustion1;

  @NonNull
  public final RLinearLayout qustion2;

  @NonNull
  public final RLinearLayout qustion3;

  /**
   * Declared as ThinBoldTextView, so the view found for its id is cast to that class at the
   * lookup. A view of a different class fails there instead of being reported as missing.
   */
  @NonNull
  public final ThinBoldTextView tittle;

  @NonNull
  public final AppCompatTextView tvQuestion1;

  @NonNull
  public final AppCompatTextView tvQuestion2;

  @NonNull
  public final AppCompatTextView tvQuestion3;

  private MdrSumcardsViewReverseReframeBinding(@NonNull View rootView,
      @NonNull RLinearLayout qustion1, @NonNull RLinearLayout qustion2,
      @NonNull RLinearLayout qustion3, @NonNull ThinBoldTextView tittle,
      @NonNull AppCompatTextView tvQuestion1, @NonNull AppCompatTextView tvQuestion2,
      @NonNull AppCompatTextView tvQuestion3) {
    this.rootView = rootView;
    this.qustion1 = qustion1;
    this.qustion2 = qustion2;
    this.qustion3 = qustion3;
    this.tittle = tittle;
    this.tvQuestion1 = tvQuestion1;
    this.tvQuestion2 = tvQuestion2;
    this.tvQuestion3 = tvQuestion3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewReverseReframeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the first missing one can be reported.
    int id;
    // Lookups run qustion1 to qustion3, then tittle, then tvQuestion1 to tvQuestion3. A null
    // result breaks out with id left at that view, so a missing tittle means no tvQuestion view is
    // searched.
    missingId: {
      id = R.id.qustion1;
      RLinearLayout qustion1 = ViewBindings.findChildViewById(rootView, id);
      if (qustion1 == null) {
        break missingId;
      }

      id = R.id.qustion2;
      RLinearLayout qustion2 = ViewBindings.findChildViewById(rootView, id);
      if (qustion2 == null) {
        break missingId;
      }

      id = R.id.qustion3;
      RLinearLayout qustion3 = ViewBindings.findChildViewById(rootView, id);
      if (qustion3 == null) {
        break missingId;
      }

      id = R.id.tittle;
      ThinBoldTextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.tvQuestion1;
      AppCompatTextView tvQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1 == null) {
        break missingId;
      }

      id = R.id.tvQuestion2;
      AppCompatTextView tvQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion2 == null) {
        break missingId;
      }

      id = R.id.tvQuestion3;
      AppCompatTextView tvQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3 == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned views.
      return new MdrSumcardsViewReverseReframeBinding(rootView, qustion1, qustion2, qustion3,
          tittle, tvQuestion1, tvQuestion2, tvQuestion3);
    }
    // The resource name of the failed id gives a message like "Missing required view with ID:
    // <package>:id/tittle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrSumcardsViewReverseReframeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null root adds the layout's views to parent and returns parent, so
    // binding parent finds them as its descendants.
    inflater.inflate(R.layout.mdr_sumcards_view_reverse_reframe, parent);
    return bind(parent);
  }
}
