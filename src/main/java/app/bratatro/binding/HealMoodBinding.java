/*
 * Inflates or binds the layout R.layout.mdr_bratatro_frag_heal_mood and holds typed references to
 * sixteen of its views. Both inflate overloads pass the new hierarchy to bind. bind resolves every
 * child by id under the root and builds the immutable holder through the private constructor. The
 * root must be a ConstraintLayout, and it is exposed twice: through getRoot() and as the public
 * field clsRoot. If any required child is absent, bind throws instead of returning a partial
 * binding.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.HMoodItemView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HealMoodBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, reached through getRoot(); it holds the same object as clsRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiChanged;

  @NonNull
  public final ConstraintLayout clsProgress;

  /**
   * Not found by id: bind casts the root view and stores it here, so clsRoot and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clsRoot;

  @NonNull
  public final FrameLayout flIcon;

  /**
   * flIconNext and flIconPre are RFrameLayout while flIcon is a plain FrameLayout; if the layout's
   * view type changes, this field type must change too, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RFrameLayout flIconNext;

  @NonNull
  public final RFrameLayout flIconPre;

  @NonNull
  public final ImageView ivMoodNext;

  @NonNull
  public final ImageView ivMoodPre;

  @NonNull
  public final Space spaceImagery;

  @NonNull
  public final RView vLoad;

  /**
   * Three HMoodItemView children, bound from v_mood1, v_mood2 and v_mood3 in that order.
   */
  @NonNull
  public final HMoodItemView vMood1;

  @NonNull
  public final HMoodItemView vMood2;

  @NonNull
  public final HMoodItemView vMood3;

  /**
   * Three AssetsSVGAImageView children, bound from v_pop1, v_pop2 and v_pop3.
   */
  @NonNull
  public final AssetsSVGAImageView vPop1;

  @NonNull
  public final AssetsSVGAImageView vPop2;

  @NonNull
  public final AssetsSVGAImageView vPop3;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null; several
   * parameters share a type, so a swapped argument in bind would still compile while wiring the
   * wrong view.
   */
  private HealMoodBinding(@NonNull ConstraintLayout rootView,
                          @NonNull AssetsSVGAImageView asiChanged,
                          @NonNull ConstraintLayout clsProgress, @NonNull ConstraintLayout clsRoot,
                          @NonNull FrameLayout flIcon, @NonNull RFrameLayout flIconNext,
                          @NonNull RFrameLayout flIconPre, @NonNull ImageView ivMoodNext,
                          @NonNull ImageView ivMoodPre, @NonNull Space spaceImagery, @NonNull RView vLoad,
                          @NonNull HMoodItemView vMood1, @NonNull HMoodItemView vMood2,
                          @NonNull HMoodItemView vMood3, @NonNull AssetsSVGAImageView vPop1,
                          @NonNull AssetsSVGAImageView vPop2, @NonNull AssetsSVGAImageView vPop3) {
    this.rootView = rootView;
    this.asiChanged = asiChanged;
    this.clsProgress = clsProgress;
    this.clsRoot = clsRoot;
    this.flIcon = flIcon;
    this.flIconNext = flIconNext;
    this.flIconPre = flIconPre;
    this.ivMoodNext = ivMoodNext;
    this.ivMoodPre = ivMoodPre;
    this.spaceImagery = spaceImagery;
    this.vLoad = vLoad;
    this.vMood1 = vMood1;
    this.vMood2 = vMood2;
    this.vMood3 = vMood3;
    this.vPop1 = vPop1;
    this.vPop2 = vPop2;
    this.vPop3 = vPop3;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static HealMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached; passing parent still lets the inflater build layout
   * params for the root. When attachToParent is true, the root is added afterwards with addView,
   * so parent must then be non-null or a NullPointerException follows.
   */
  @NonNull
  public static HealMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids, including a root inflated
   * elsewhere; the lookups run in the order written below.
   */
  @NonNull
  public static HealMoodBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step writes id before searching, so on break id holds the lookup that failed; for
    // example, if fl_icon and v_load are both absent, the search stops at fl_icon, v_load is never
    // checked, and the message names fl_icon.
    missingId: {
      id = R.id.asi_changed;
      AssetsSVGAImageView asiChanged = ViewBindings.findChildViewById(rootView, id);
      if (asiChanged == null) {
        break missingId;
      }

      // The root itself becomes clsRoot; the cast throws ClassCastException if the root is not a
      // ConstraintLayout, which can only happen after asi_changed has been found.
      ConstraintLayout clsRoot = (ConstraintLayout) rootView;

      id = R.id.cls_progress;
      ConstraintLayout clsProgress = ViewBindings.findChildViewById(rootView, id);
      if (clsProgress == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.fl_icon_next;
      RFrameLayout flIconNext = ViewBindings.findChildViewById(rootView, id);
      if (flIconNext == null) {
        break missingId;
      }

      id = R.id.fl_icon_pre;
      RFrameLayout flIconPre = ViewBindings.findChildViewById(rootView, id);
      if (flIconPre == null) {
        break missingId;
      }

      id = R.id.iv_mood_next;
      ImageView ivMoodNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMoodNext == null) {
        break missingId;
      }

      id = R.id.iv_mood_pre;
      ImageView ivMoodPre = ViewBindings.findChildViewById(rootView, id);
      if (ivMoodPre == null) {
        break missingId;
      }

      id = R.id.space_imagery;
      Space spaceImagery = ViewBindings.findChildViewById(rootView, id);
      if (spaceImagery == null) {
        break missingId;
      }

      id = R.id.v_load;
      RView vLoad = ViewBindings.findChildViewById(rootView, id);
      if (vLoad == null) {
        break missingId;
      }

      id = R.id.v_mood1;
      HMoodItemView vMood1 = ViewBindings.findChildViewById(rootView, id);
      if (vMood1 == null) {
        break missingId;
      }

      id = R.id.v_mood2;
      HMoodItemView vMood2 = ViewBindings.findChildViewById(rootView, id);
      if (vMood2 == null) {
        break missingId;
      }

      id = R.id.v_mood3;
      HMoodItemView vMood3 = ViewBindings.findChildViewById(rootView, id);
      if (vMood3 == null) {
        break missingId;
      }

      id = R.id.v_pop1;
      AssetsSVGAImageView vPop1 = ViewBindings.findChildViewById(rootView, id);
      if (vPop1 == null) {
        break missingId;
      }

      id = R.id.v_pop2;
      AssetsSVGAImageView vPop2 = ViewBindings.findChildViewById(rootView, id);
      if (vPop2 == null) {
        break missingId;
      }

      id = R.id.v_pop3;
      AssetsSVGAImageView vPop3 = ViewBindings.findChildViewById(rootView, id);
      if (vPop3 == null) {
        break missingId;
      }

      // clsRoot is passed as both rootView and clsRoot.
      return new HealMoodBinding(clsRoot, asiChanged, clsProgress, clsRoot,
          flIcon, flIconNext, flIconPre, ivMoodNext, ivMoodPre, spaceImagery, vLoad, vMood1, vMood2,
          vMood3, vPop1, vPop2, vPop3);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example one
    // ending in id/fl_icon, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }
}
