/*
 * Gathers the sixteen child views of the mdr_edit_light_iceberg layout, along with its root
 * ConstraintLayout, into one holder with final public fields. inflate creates the layout's views,
 * optionally adds them to a parent, and passes the root to bind. bind looks up every child by its
 * resource id, one after another. It builds the holder through the private constructor only if all
 * sixteen are present. Otherwise it stops at the first absent view and throws a
 * NullPointerException whose message carries that view's resource name.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrEditLightIcebergBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. It is kept private so the ViewBinding
   * contract is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All sixteen public view fields are final and assigned once in the constructor. They are never
   * null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ThinBoldTextView descCoping;

  @NonNull
  public final ThinBoldTextView descDesire;

  @NonNull
  public final ThinBoldTextView descFacts;

  @NonNull
  public final ThinBoldTextView descFeeling;

  @NonNull
  public final ThinBoldTextView descIdea;

  @NonNull
  public final LinearDrawImageView iceberg;

  @NonNull
  public final LinearDrawImageView lineDown1;

  @NonNull
  public final LinearDrawImageView lineDown2;

  @NonNull
  public final LinearDrawImageView lineDown3;

  @NonNull
  public final LinearDrawImageView lineLand;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final ImageView titleCoping;

  @NonNull
  public final ImageView titleDesire;

  @NonNull
  public final ImageView titleFacts;

  @NonNull
  public final ImageView titleFeeling;

  @NonNull
  public final ImageView titleIdea;

  /**
   * Private, so only bind can create an instance, and only after all sixteen views have been
   * found.
   */
  private MdrEditLightIcebergBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThinBoldTextView descCoping, @NonNull ThinBoldTextView descDesire,
      @NonNull ThinBoldTextView descFacts, @NonNull ThinBoldTextView descFeeling,
      @NonNull ThinBoldTextView descIdea, @NonNull LinearDrawImageView iceberg,
      @NonNull LinearDrawImageView lineDown1, @NonNull LinearDrawImageView lineDown2,
      @NonNull LinearDrawImageView lineDown3, @NonNull LinearDrawImageView lineLand,
      @NonNull Space locEgg, @NonNull ImageView titleCoping, @NonNull ImageView titleDesire,
      @NonNull ImageView titleFacts, @NonNull ImageView titleFeeling,
      @NonNull ImageView titleIdea) {
    this.rootView = rootView;
    this.descCoping = descCoping;
    this.descDesire = descDesire;
    this.descFacts = descFacts;
    this.descFeeling = descFeeling;
    this.descIdea = descIdea;
    this.iceberg = iceberg;
    this.lineDown1 = lineDown1;
    this.lineDown2 = lineDown2;
    this.lineDown3 = lineDown3;
    this.lineLand = lineLand;
    this.locEgg = locEgg;
    this.titleCoping = titleCoping;
    this.titleDesire = titleDesire;
    this.titleFacts = titleFacts;
    this.titleFeeling = titleFeeling;
    this.titleIdea = titleIdea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightIcebergBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightIcebergBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to inflate with attach set to false. This lets it supply layout params while
    // inflate returns the layout's root rather than the parent, which bind requires. The manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.mdr_edit_light_iceberg, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightIcebergBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // The labeled block lets every failed lookup exit with a single break, leaving id set for the
    // throw after the block. The order fixes which view is reported. For example, if iceberg and
    // titleIdea are both missing, the five desc lookups succeed, the sixth breaks, and the message
    // names iceberg.
    missingId: {
      id = R.id.descCoping;
      ThinBoldTextView descCoping = ViewBindings.findChildViewById(rootView, id);
      if (descCoping == null) {
        break missingId;
      }

      id = R.id.descDesire;
      ThinBoldTextView descDesire = ViewBindings.findChildViewById(rootView, id);
      if (descDesire == null) {
        break missingId;
      }

      id = R.id.descFacts;
      ThinBoldTextView descFacts = ViewBindings.findChildViewById(rootView, id);
      if (descFacts == null) {
        break missingId;
      }

      id = R.id.descFeeling;
      ThinBoldTextView descFeeling = ViewBindings.findChildViewById(rootView, id);
      if (descFeeling == null) {
        break missingId;
      }

      id = R.id.descIdea;
      ThinBoldTextView descIdea = ViewBindings.findChildViewById(rootView, id);
      if (descIdea == null) {
        break missingId;
      }

      id = R.id.iceberg;
      LinearDrawImageView iceberg = ViewBindings.findChildViewById(rootView, id);
      if (iceberg == null) {
        break missingId;
      }

      id = R.id.lineDown1;
      LinearDrawImageView lineDown1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDown1 == null) {
        break missingId;
      }

      id = R.id.lineDown2;
      LinearDrawImageView lineDown2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDown2 == null) {
        break missingId;
      }

      id = R.id.lineDown3;
      LinearDrawImageView lineDown3 = ViewBindings.findChildViewById(rootView, id);
      if (lineDown3 == null) {
        break missingId;
      }

      id = R.id.lineLand;
      LinearDrawImageView lineLand = ViewBindings.findChildViewById(rootView, id);
      if (lineLand == null) {
        break missingId;
      }

      // The locEgg field is filled from the view whose id is loc_egg.
      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.titleCoping;
      ImageView titleCoping = ViewBindings.findChildViewById(rootView, id);
      if (titleCoping == null) {
        break missingId;
      }

      id = R.id.titleDesire;
      ImageView titleDesire = ViewBindings.findChildViewById(rootView, id);
      if (titleDesire == null) {
        break missingId;
      }

      id = R.id.titleFacts;
      ImageView titleFacts = ViewBindings.findChildViewById(rootView, id);
      if (titleFacts == null) {
        break missingId;
      }

      id = R.id.titleFeeling;
      ImageView titleFeeling = ViewBindings.findChildViewById(rootView, id);
      if (titleFeeling == null) {
        break missingId;
      }

      id = R.id.titleIdea;
      ImageView titleIdea = ViewBindings.findChildViewById(rootView, id);
      if (titleIdea == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new MdrEditLightIcebergBinding((ConstraintLayout) rootView, descCoping, descDesire,
          descFacts, descFeeling, descIdea, iceberg, lineDown1, lineDown2, lineDown3, lineLand,
          locEgg, titleCoping, titleDesire, titleFacts, titleFeeling, titleIdea);
    }
    // Maps the integer id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
