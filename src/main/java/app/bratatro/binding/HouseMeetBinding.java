/*
 * Inflates the layout mdr_bratatro_frag_house_meet and keeps typed references to eleven views
 * found below its ConstraintLayout root: six AssetsSVGAImageViews and five FrameLayouts. Each
 * inflate overload passes the new root to bind, which can also be used alone on an existing view.
 * bind resolves the views by id one after another and builds the binding only when every one is
 * found. The first missing id ends the search with a NullPointerException that names it.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Instances come only from bind through the private constructor, after all eleven lookups
 * succeeded, so no public field is null and the final fields keep the same views for the life of
 * the binding.
 */
public final class HouseMeetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiFire;

  @NonNull
  public final AssetsSVGAImageView asiMen1;

  @NonNull
  public final AssetsSVGAImageView asiMen2;

  @NonNull
  public final AssetsSVGAImageView asiMen3;

  @NonNull
  public final AssetsSVGAImageView asiMen4;

  @NonNull
  public final AssetsSVGAImageView asiMen5;

  @NonNull
  public final FrameLayout flMood1;

  @NonNull
  public final FrameLayout flMood2;

  @NonNull
  public final FrameLayout flMood3;

  @NonNull
  public final FrameLayout flMood4;

  @NonNull
  public final FrameLayout flMood5;

  private HouseMeetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiFire, @NonNull AssetsSVGAImageView asiMen1,
      @NonNull AssetsSVGAImageView asiMen2, @NonNull AssetsSVGAImageView asiMen3,
      @NonNull AssetsSVGAImageView asiMen4, @NonNull AssetsSVGAImageView asiMen5,
      @NonNull FrameLayout flMood1, @NonNull FrameLayout flMood2, @NonNull FrameLayout flMood3,
      @NonNull FrameLayout flMood4, @NonNull FrameLayout flMood5) {
    this.rootView = rootView;
    this.asiFire = asiFire;
    this.asiMen1 = asiMen1;
    this.asiMen2 = asiMen2;
    this.asiMen3 = asiMen3;
    this.asiMen4 = asiMen4;
    this.asiMen5 = asiMen5;
    this.flMood1 = flMood1;
    this.flMood2 = flMood2;
    this.flMood3 = flMood3;
    this.flMood4 = flMood4;
    this.flMood5 = flMood5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller adds getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs; the
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_house_meet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseMeetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookup order is asi_fire, asi_men1 to asi_men5, then fl_mood1 to fl_mood5, and that order
    // decides which id is reported: if asi_men3 and fl_mood2 are both absent, id holds asi_men3's
    // id when the block is left and fl_mood2 is never searched.
    missingId: {
      id = R.id.asi_fire;
      AssetsSVGAImageView asiFire = ViewBindings.findChildViewById(rootView, id);
      if (asiFire == null) {
        break missingId;
      }

      id = R.id.asi_men1;
      AssetsSVGAImageView asiMen1 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen1 == null) {
        break missingId;
      }

      id = R.id.asi_men2;
      AssetsSVGAImageView asiMen2 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen2 == null) {
        break missingId;
      }

      id = R.id.asi_men3;
      AssetsSVGAImageView asiMen3 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen3 == null) {
        break missingId;
      }

      id = R.id.asi_men4;
      AssetsSVGAImageView asiMen4 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen4 == null) {
        break missingId;
      }

      id = R.id.asi_men5;
      AssetsSVGAImageView asiMen5 = ViewBindings.findChildViewById(rootView, id);
      if (asiMen5 == null) {
        break missingId;
      }

      id = R.id.fl_mood1;
      FrameLayout flMood1 = ViewBindings.findChildViewById(rootView, id);
      if (flMood1 == null) {
        break missingId;
      }

      id = R.id.fl_mood2;
      FrameLayout flMood2 = ViewBindings.findChildViewById(rootView, id);
      if (flMood2 == null) {
        break missingId;
      }

      id = R.id.fl_mood3;
      FrameLayout flMood3 = ViewBindings.findChildViewById(rootView, id);
      if (flMood3 == null) {
        break missingId;
      }

      id = R.id.fl_mood4;
      FrameLayout flMood4 = ViewBindings.findChildViewById(rootView, id);
      if (flMood4 == null) {
        break missingId;
      }

      id = R.id.fl_mood5;
      FrameLayout flMood5 = ViewBindings.findChildViewById(rootView, id);
      if (flMood5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even after all
      // eleven children were found.
      return new HouseMeetBinding((ConstraintLayout) rootView, asiFire, asiMen1, asiMen2, asiMen3,
          asiMen4, asiMen5, flMood1, flMood2, flMood3, flMood4, flMood5);
    }
    // Only a break reaches this; the name comes back as package:type/entry, for example ending in
    // :id/asi_men3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
