/*
 * Binds the reminder screen layout: a back ImageView, a feedback TextView, a content
 * ConstraintLayout, six fragment containers, two PagAnimationViews and one more TextView. bind
 * looks each ID up in a fixed order from btn_back to tv_temp and returns an instance only when all
 * twelve are found and the root is a ConstraintLayout; otherwise it throws and no object is built.
 * Callers get a binding either by inflating through this class or by passing an already inflated
 * root to bind.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Binds the thirteen children of mdr_zalmefen_frag_rmind. Six of them are FragmentContainerViews, so
 * fragments can be placed into fragBg, fragCountdown, fragHeal, fragImagery, fragInput and
 * fragPlayer once bind has succeeded.
 */
public final class MdrZalmefenFragRmindBinding implements ViewBinding {
  /**
   * The same object getRoot returns, typed as ConstraintLayout because bind casts the root before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final FragmentContainerView fragBg;

  @NonNull
  public final FragmentContainerView fragCountdown;

  @NonNull
  public final FragmentContainerView fragHeal;

  @NonNull
  public final FragmentContainerView fragImagery;

  @NonNull
  public final FragmentContainerView fragInput;

  @NonNull
  public final FragmentContainerView fragPlayer;

  @NonNull
  public final PagAnimationView pavAitalking;

  @NonNull
  public final PagAnimationView pavRecording;

  @NonNull
  public final TextView tvTemp;

  /**
   * Six parameters in a row share the FragmentContainerView type, so their order must track bind's
   * call exactly; a swap would compile and leave, say, fragHeal pointing at the countdown
   * container.
   */
  private MdrZalmefenFragRmindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnFeedback,
      @NonNull ConstraintLayout clsContent, @NonNull FragmentContainerView fragBg,
      @NonNull FragmentContainerView fragCountdown, @NonNull FragmentContainerView fragHeal,
      @NonNull FragmentContainerView fragImagery, @NonNull FragmentContainerView fragInput,
      @NonNull FragmentContainerView fragPlayer, @NonNull PagAnimationView pavAitalking,
      @NonNull PagAnimationView pavRecording, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFeedback = btnFeedback;
    this.clsContent = clsContent;
    this.fragBg = fragBg;
    this.fragCountdown = fragCountdown;
    this.fragHeal = fragHeal;
    this.fragImagery = fragImagery;
    this.fragInput = fragInput;
    this.fragPlayer = fragPlayer;
    this.pavAitalking = pavAitalking;
    this.pavRecording = pavRecording;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragRmindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragRmindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would make the inflater return the parent instead of the
    // layout root, which bind cannot use; attaching through addView afterwards avoids that.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragRmindBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for all twelve checks: a layout without frag_heal passes
    // the first five lookups and reports frag_heal, even if tv_temp is also absent.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      TextView btnFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.frag_bg;
      // A lookup returns null only when no view with the ID exists under the root; a view that
      // exists with another class fails the cast with ClassCastException instead of reaching the
      // break.
      FragmentContainerView fragBg = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragBg == null) {
        break missingId;
      }

      id = R.id.frag_countdown;
      FragmentContainerView fragCountdown = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragCountdown == null) {
        break missingId;
      }

      id = R.id.frag_heal;
      FragmentContainerView fragHeal = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragHeal == null) {
        break missingId;
      }

      id = R.id.frag_imagery;
      FragmentContainerView fragImagery = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragImagery == null) {
        break missingId;
      }

      id = R.id.frag_input;
      FragmentContainerView fragInput = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragInput == null) {
        break missingId;
      }

      id = R.id.frag_player;
      FragmentContainerView fragPlayer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragPlayer == null) {
        break missingId;
      }

      id = R.id.pav_aitalking;
      PagAnimationView pavAitalking = (PagAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (pavAitalking == null) {
        break missingId;
      }

      id = R.id.pav_recording;
      PagAnimationView pavRecording = (PagAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (pavRecording == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast here fails with ClassCastException
      // if bind was given some other kind of root.
      return new MdrZalmefenFragRmindBinding((ConstraintLayout) rootView, btnBack, btnFeedback,
          clsContent, fragBg, fragCountdown, fragHeal, fragImagery, fragInput, fragPlayer,
          pavAitalking, pavRecording, tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so the failing layout ID shows
    // up directly in the crash message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
