/*
 * Binds the mdr_splash_frag_guide_analyse_mood layout to typed references, so callers reach its
 * button, spacer, text view, three HMoodItemView views and three AssetsSVGAImageView views without
 * repeated lookups. Callers either use an inflate overload, which inflates the layout and then
 * delegates to bind, or pass an already inflated root straight to bind. bind resolves all nine
 * required children in a fixed order and builds the instance only when every one is found;
 * otherwise it throws. Once built, every reference is final and points into the single view tree
 * returned by getRoot.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.widget.HMoodItemView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.splash.R;

public final class GuideAnalyseMoodBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it receives to
   * ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btn_next rather than an id matching the field name; likewise consSpace comes
   * from space_imagery and consTv from tv_pop.
   */
  @NonNull
  public final Button consNext;

  @NonNull
  public final Space consSpace;

  @NonNull
  public final AppCompatTextView consTv;

  /**
   * mood1 to mood3 map to v_mood1 to v_mood3, and pop1 to pop3 map to v_pop1 to v_pop3, in
   * matching order.
   */
  @NonNull
  public final HMoodItemView mood1;

  @NonNull
  public final HMoodItemView mood2;

  @NonNull
  public final HMoodItemView mood3;

  @NonNull
  public final AssetsSVGAImageView pop1;

  @NonNull
  public final AssetsSVGAImageView pop2;

  @NonNull
  public final AssetsSVGAImageView pop3;

  private GuideAnalyseMoodBinding(@NonNull ConstraintLayout rootView, @NonNull Button consNext,
      @NonNull Space consSpace, @NonNull AppCompatTextView consTv, @NonNull HMoodItemView mood1,
      @NonNull HMoodItemView mood2, @NonNull HMoodItemView mood3,
      @NonNull AssetsSVGAImageView pop1, @NonNull AssetsSVGAImageView pop2,
      @NonNull AssetsSVGAImageView pop3) {
    this.rootView = rootView;
    this.consNext = consNext;
    this.consSpace = consSpace;
    this.consTv = consTv;
    this.mood1 = mood1;
    this.mood2 = mood2;
    this.mood3 = mood3;
    this.pop1 = pop1;
    this.pop2 = pop2;
    this.pop3 = pop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAnalyseMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAnalyseMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to build layout params and returns
    // the layout's own root rather than parent, which is what bind needs; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.mdr_splash_frag_guide_analyse_mood, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAnalyseMoodBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so when the block is left early it holds the resource id
    // of the first child that was not found, checked in the order below.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches below rootView rather than rootView itself and returns null
      // when no descendant has the id; a null result jumps straight to the error path.
      Button consNext = ViewBindings.findChildViewById(rootView, id);
      if (consNext == null) {
        break missingId;
      }

      id = R.id.space_imagery;
      Space consSpace = ViewBindings.findChildViewById(rootView, id);
      if (consSpace == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView consTv = ViewBindings.findChildViewById(rootView, id);
      if (consTv == null) {
        break missingId;
      }

      id = R.id.v_mood1;
      HMoodItemView mood1 = ViewBindings.findChildViewById(rootView, id);
      if (mood1 == null) {
        break missingId;
      }

      id = R.id.v_mood2;
      HMoodItemView mood2 = ViewBindings.findChildViewById(rootView, id);
      if (mood2 == null) {
        break missingId;
      }

      id = R.id.v_mood3;
      HMoodItemView mood3 = ViewBindings.findChildViewById(rootView, id);
      if (mood3 == null) {
        break missingId;
      }

      id = R.id.v_pop1;
      AssetsSVGAImageView pop1 = ViewBindings.findChildViewById(rootView, id);
      if (pop1 == null) {
        break missingId;
      }

      id = R.id.v_pop2;
      AssetsSVGAImageView pop2 = ViewBindings.findChildViewById(rootView, id);
      if (pop2 == null) {
        break missingId;
      }

      id = R.id.v_pop3;
      AssetsSVGAImageView pop3 = ViewBindings.findChildViewById(rootView, id);
      if (pop3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new GuideAnalyseMoodBinding((ConstraintLayout) rootView, consNext, consSpace, consTv,
          mood1, mood2, mood3, pop1, pop2, pop3);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // v_mood2 is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
