/*
 * Gives typed handles to the views of mdr_bratatro_frag_first_negative. The inflate overloads hand
 * the inflated root to bind, which looks up four children by id. bind throws, naming the first one
 * missing, or otherwise constructs the instance.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Typed references for mdr_bratatro_frag_first_negative. The root view is exposed twice, through
 * getRoot() and as clsNegative.
 */
public final class MdrBratatroFragFirstNegativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsImagery;

  @NonNull
  public final ConstraintLayout clsNegative;

  @NonNull
  public final AssetsSVGAImageView pavImagery;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final TextView tvWord;

  private MdrBratatroFragFirstNegativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsImagery, @NonNull ConstraintLayout clsNegative,
      @NonNull AssetsSVGAImageView pavImagery, @NonNull Space spaceCenter,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.clsImagery = clsImagery;
    this.clsNegative = clsNegative;
    this.pavImagery = pavImagery;
    this.spaceCenter = spaceCenter;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragFirstNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragFirstNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_first_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragFirstNegativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first missing child. If
    // cls_imagery is present but pav_imagery is not, the message names pav_imagery, and
    // space_center and tv_word are never searched.
    missingId: {
      id = R.id.cls_imagery;
      ConstraintLayout clsImagery = ViewBindings.findChildViewById(rootView, id);
      if (clsImagery == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it has no null check and is the same
      // object as rootView. This cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout clsNegative = (ConstraintLayout) rootView;

      id = R.id.pav_imagery;
      AssetsSVGAImageView pavImagery = ViewBindings.findChildViewById(rootView, id);
      if (pavImagery == null) {
        break missingId;
      }

      id = R.id.space_center;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new MdrBratatroFragFirstNegativeBinding((ConstraintLayout) rootView, clsImagery,
          clsNegative, pavImagery, spaceCenter, tvWord);
    }
    // Reached only after a break. getResourceName turns the id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
