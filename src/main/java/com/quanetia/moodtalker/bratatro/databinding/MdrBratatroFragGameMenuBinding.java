/*
 * Wraps the game menu layout in a typed binding: inflate produces the root without letting the
 * inflater attach it, then bind resolves five required descendants. It returns them with the
 * ConstraintLayout root, or throws naming the first one missing. The constructor is private, so a
 * binding exists only when every lookup has succeeded.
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

/**
 * Typed references to the four option rows and the spacer of mdr_bratatro_frag_game_menu. All are
 * non-null after bind.
 */
public final class MdrBratatroFragGameMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMindcard;

  @NonNull
  public final LinearLayout llPhotoAnalyze;

  @NonNull
  public final LinearLayout llPhotoGroup;

  @NonNull
  public final LinearLayout llStarcard;

  @NonNull
  public final Space spaceEgg;

  private MdrBratatroFragGameMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMindcard, @NonNull LinearLayout llPhotoAnalyze,
      @NonNull LinearLayout llPhotoGroup, @NonNull LinearLayout llStarcard,
      @NonNull Space spaceEgg) {
    this.rootView = rootView;
    this.llMindcard = llMindcard;
    this.llPhotoAnalyze = llPhotoAnalyze;
    this.llPhotoGroup = llPhotoGroup;
    this.llStarcard = llStarcard;
    this.spaceEgg = spaceEgg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragGameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragGameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root for bind, whereas attaching
    // with true would return the parent. When attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_game_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragGameMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that came
    // back null; the order of checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.ll_mindcard;
      LinearLayout llMindcard = ViewBindings.findChildViewById(rootView, id);
      if (llMindcard == null) {
        break missingId;
      }

      id = R.id.ll_photo_analyze;
      LinearLayout llPhotoAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoAnalyze == null) {
        break missingId;
      }

      id = R.id.ll_photo_group;
      LinearLayout llPhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoGroup == null) {
        break missingId;
      }

      id = R.id.ll_starcard;
      LinearLayout llStarcard = ViewBindings.findChildViewById(rootView, id);
      if (llStarcard == null) {
        break missingId;
      }

      // R.id values are shared across the app's layouts, so space_egg also appears in other
      // bindings; the search is limited to this rootView's descendants, so those other layouts do
      // not interfere.
      id = R.id.space_egg;
      Space spaceEgg = ViewBindings.findChildViewById(rootView, id);
      if (spaceEgg == null) {
        break missingId;
      }

      return new MdrBratatroFragGameMenuBinding((ConstraintLayout) rootView, llMindcard,
          llPhotoAnalyze, llPhotoGroup, llStarcard, spaceEgg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
