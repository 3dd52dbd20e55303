/*
 * Turns the goodbye-break layout into a single object whose fields point at its child views: an
 * animated image, four option rows and a Space. Both inflate overloads inflate the layout and pass
 * its root to bind, which a caller may also use on a tree inflated elsewhere. bind checks the six
 * children in a fixed order and builds the binding only after all of them are found, so callers
 * can use any field without a null check.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds the views of R.layout.mdr_bratatro_frag_goodbye_break; all four option rows and the space
 * must exist or binding fails.
 */
public final class GoodbyeBreakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiBreak;

  @NonNull
  public final LinearLayout llOption1;

  @NonNull
  public final LinearLayout llOption2;

  @NonNull
  public final LinearLayout llOption3;

  @NonNull
  public final LinearLayout llOption4;

  /**
   * A plain Space view, bound from space_x.
   */
  @NonNull
  public final Space spaceX;

  private GoodbyeBreakBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBreak, @NonNull LinearLayout llOption1,
      @NonNull LinearLayout llOption2, @NonNull LinearLayout llOption3,
      @NonNull LinearLayout llOption4, @NonNull Space spaceX) {
    this.rootView = rootView;
    this.asiBreak = asiBreak;
    this.llOption1 = llOption1;
    this.llOption2 = llOption2;
    this.llOption3 = llOption3;
    this.llOption4 = llOption4;
    this.spaceX = spaceX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodbyeBreakBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that has no parent and is not attached; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodbyeBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs; attaching follows separately.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_goodbye_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodbyeBreakBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.asi_break;
      // The animated image is checked first, so if it and an option row are both absent the error
      // names asi_break.
      AssetsSVGAImageView asiBreak = ViewBindings.findChildViewById(rootView, id);
      if (asiBreak == null) {
        break missingId;
      }

      id = R.id.ll_option1;
      LinearLayout llOption1 = ViewBindings.findChildViewById(rootView, id);
      if (llOption1 == null) {
        break missingId;
      }

      id = R.id.ll_option2;
      LinearLayout llOption2 = ViewBindings.findChildViewById(rootView, id);
      if (llOption2 == null) {
        break missingId;
      }

      id = R.id.ll_option3;
      LinearLayout llOption3 = ViewBindings.findChildViewById(rootView, id);
      if (llOption3 == null) {
        break missingId;
      }

      id = R.id.ll_option4;
      LinearLayout llOption4 = ViewBindings.findChildViewById(rootView, id);
      if (llOption4 == null) {
        break missingId;
      }

      id = R.id.space_x;
      Space spaceX = ViewBindings.findChildViewById(rootView, id);
      if (spaceX == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new GoodbyeBreakBinding((ConstraintLayout) rootView, asiBreak, llOption1, llOption2,
          llOption3, llOption4, spaceX);
    }
    // Turns the numeric id into a resource name such as package:id/ll_option3 when the third row
    // is absent, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
