/*
 * Gathers the ten views of an emotion card layout into one object: five FrameLayout containers and
 * five ThinBoldTextView labels, each reachable as a typed field instead of a repeated id lookup.
 * inflate adds the layout to a parent and passes that parent to bind. bind searches under the
 * given root for each id in a fixed order and builds the object only when all ten are found. The
 * first missing view ends the search with a NullPointerException naming its id, so no instance
 * ever holds a null field.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrSumcardsViewEmotionAbcBinding implements ViewBinding {
  /**
   * Holds the view that bind was called with; after inflate this is the parent container, not a
   * view taken from the layout alone.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout briefLeft;

  @NonNull
  public final FrameLayout briefRight;

  @NonNull
  public final FrameLayout flEvent;

  @NonNull
  public final FrameLayout resultLeft;

  @NonNull
  public final FrameLayout resultRight;

  @NonNull
  public final ThinBoldTextView tvBriefLeft;

  @NonNull
  public final ThinBoldTextView tvBriefRight;

  @NonNull
  public final ThinBoldTextView tvEvent;

  @NonNull
  public final ThinBoldTextView tvResultLeft;

  @NonNull
  public final ThinBoldTextView tvResultRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MdrSumcardsViewEmotionAbcBinding(@NonNull View rootView,
      @NonNull FrameLayout briefLeft, @NonNull FrameLayout briefRight,
      @NonNull FrameLayout flEvent, @NonNull FrameLayout resultLeft,
      @NonNull FrameLayout resultRight, @NonNull ThinBoldTextView tvBriefLeft,
      @NonNull ThinBoldTextView tvBriefRight, @NonNull ThinBoldTextView tvEvent,
      @NonNull ThinBoldTextView tvResultLeft, @NonNull ThinBoldTextView tvResultRight) {
    this.rootView = rootView;
    this.briefLeft = briefLeft;
    this.briefRight = briefRight;
    this.flEvent = flEvent;
    this.resultLeft = resultLeft;
    this.resultRight = resultRight;
    this.tvBriefLeft = tvBriefLeft;
    this.tvBriefRight = tvBriefRight;
    this.tvEvent = tvEvent;
    this.tvResultLeft = tvResultLeft;
    this.tvResultRight = tvResultRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewEmotionAbcBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup runs in field order; if all succeed, control returns from inside the block, so
    // the code after the block runs only after a break.
    missingId: {
      id = R.id.briefLeft;
      FrameLayout briefLeft = ViewBindings.findChildViewById(rootView, id);
      if (briefLeft == null) {
        break missingId;
      }

      id = R.id.briefRight;
      FrameLayout briefRight = ViewBindings.findChildViewById(rootView, id);
      if (briefRight == null) {
        break missingId;
      }

      id = R.id.flEvent;
      FrameLayout flEvent = ViewBindings.findChildViewById(rootView, id);
      if (flEvent == null) {
        break missingId;
      }

      id = R.id.resultLeft;
      FrameLayout resultLeft = ViewBindings.findChildViewById(rootView, id);
      if (resultLeft == null) {
        break missingId;
      }

      id = R.id.resultRight;
      FrameLayout resultRight = ViewBindings.findChildViewById(rootView, id);
      if (resultRight == null) {
        break missingId;
      }

      id = R.id.tvBriefLeft;
      ThinBoldTextView tvBriefLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefLeft == null) {
        break missingId;
      }

      id = R.id.tvBriefRight;
      ThinBoldTextView tvBriefRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefRight == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      ThinBoldTextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvResultLeft;
      ThinBoldTextView tvResultLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLeft == null) {
        break missingId;
      }

      id = R.id.tvResultRight;
      ThinBoldTextView tvResultRight = ViewBindings.findChildViewById(rootView, id);
      if (tvResultRight == null) {
        break missingId;
      }

      return new MdrSumcardsViewEmotionAbcBinding(rootView, briefLeft, briefRight, flEvent,
          resultLeft, resultRight, tvBriefLeft, tvBriefRight, tvEvent, tvResultLeft, tvResultRight);
    }
    // For example, if briefLeft and briefRight are found but flEvent is not, id still holds
    // R.id.flEvent and the message ends with its full resource name in package:id/flEvent form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrSumcardsViewEmotionAbcBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check enforces the @NonNull annotation at run time and fails before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument call attaches the inflated views to parent, which
    // must happen before bind can find them.
    inflater.inflate(R.layout.mdr_sumcards_view_emotion_abc, parent);
    // ViewBindings searches parent's children in order, so if parent already holds views with
    // these ids, the earliest match is the one bound.
    return bind(parent);
  }
}
