/*
 * Binds the goodbye break layout, whose eleven required descendants include two parallel sets of
 * four option views. Either inflate overload ends in bind, which looks each view up under the
 * root. It stops at the first one absent and throws with its resource name, or builds the binding
 * around the ConstraintLayout root. Callers get views only after every lookup has passed, since
 * the constructor is private.
 */
package com.quanetia.moodtalker.bratatro.databinding;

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
import com.quanetia.xindao.feature.views.MultiFadeTextView;

/**
 * Typed references for mdr_bratatro_frag_goodbye_break: four brOption containers, four ll_option
 * rows, the asi_break animation view, a spacer and a fading description.
 */
public final class MdrBratatroFragGoodbyeBreakBinding implements ViewBinding {
  /**
   * The same view bind received; getRoot returns it directly without a new lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiBreak;

  @NonNull
  public final ConstraintLayout brOption1;

  @NonNull
  public final ConstraintLayout brOption2;

  @NonNull
  public final ConstraintLayout brOption3;

  @NonNull
  public final ConstraintLayout brOption4;

  @NonNull
  public final LinearLayout llOption1;

  @NonNull
  public final LinearLayout llOption2;

  @NonNull
  public final LinearLayout llOption3;

  @NonNull
  public final LinearLayout llOption4;

  @NonNull
  public final Space spaceX;

  @NonNull
  public final MultiFadeTextView tvDesc;

  /**
   * Takes the views in the same order bind finds them, and each argument is already non-null when
   * this runs.
   */
  private MdrBratatroFragGoodbyeBreakBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBreak, @NonNull ConstraintLayout brOption1,
      @NonNull ConstraintLayout brOption2, @NonNull ConstraintLayout brOption3,
      @NonNull ConstraintLayout brOption4, @NonNull LinearLayout llOption1,
      @NonNull LinearLayout llOption2, @NonNull LinearLayout llOption3,
      @NonNull LinearLayout llOption4, @NonNull Space spaceX, @NonNull MultiFadeTextView tvDesc) {
    this.rootView = rootView;
    this.asiBreak = asiBreak;
    this.brOption1 = brOption1;
    this.brOption2 = brOption2;
    this.brOption3 = brOption3;
    this.brOption4 = brOption4;
    this.llOption1 = llOption1;
    this.llOption2 = llOption2;
    this.llOption3 = llOption3;
    this.llOption4 = llOption4;
    this.spaceX = spaceX;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragGoodbyeBreakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragGoodbyeBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root rather than the parent, so bind
    // searches the right view; the parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_goodbye_break, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent; the root is attached
      // before bind, so a failing bind leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragGoodbyeBreakBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The four brOption and four ll_option views are checked one by one in numeric order, so with
    // brOption3 and ll_option1 both absent the thrown message names brOption3.
    missingId: {
      id = R.id.asi_break;
      AssetsSVGAImageView asiBreak = ViewBindings.findChildViewById(rootView, id);
      if (asiBreak == null) {
        break missingId;
      }

      id = R.id.brOption1;
      ConstraintLayout brOption1 = ViewBindings.findChildViewById(rootView, id);
      if (brOption1 == null) {
        break missingId;
      }

      id = R.id.brOption2;
      ConstraintLayout brOption2 = ViewBindings.findChildViewById(rootView, id);
      if (brOption2 == null) {
        break missingId;
      }

      id = R.id.brOption3;
      ConstraintLayout brOption3 = ViewBindings.findChildViewById(rootView, id);
      if (brOption3 == null) {
        break missingId;
      }

      id = R.id.brOption4;
      ConstraintLayout brOption4 = ViewBindings.findChildViewById(rootView, id);
      if (brOption4 == null) {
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

      id = R.id.tvDesc;
      // tvDesc is also an id in the entry layout, where it is typed AppCompatTextView. Because ids
      // are app-wide, the search is confined to this root, and the view found here must be a
      // MultiFadeTextView or the assignment throws ClassCastException.
      MultiFadeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, and a root of another type throws
      // ClassCastException.
      return new MdrBratatroFragGoodbyeBreakBinding((ConstraintLayout) rootView, asiBreak,
          brOption1, brOption2, brOption3, brOption4, llOption1, llOption2, llOption3, llOption4,
          spaceX, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
