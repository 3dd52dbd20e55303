/*
 * Binds the star-talk screen layout. Its ConstraintLayout root holds back and feedback controls, a
 * nested content ConstraintLayout, seven FragmentContainerView slots, two PagAnimationView
 * instances and a text view. Inflation funnels into bind, which searches the thirteen ids in field
 * order and builds the binding only when every one resolves. The fragment slots are only located
 * here; this class adds no fragment to them.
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
 * Binding for the mdr_zalmefen_frag_startalk layout. It has thirteen required views, and seven of
 * them are FragmentContainerView hosts.
 */
public final class MdrZalmefenFragStartalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as TextView rather than Button, so bind accepts any TextView subclass under
   * btn_feedback, a Button included.
   */
  @NonNull
  public final TextView btnFeedback;

  /**
   * A second ConstraintLayout found below the root by cls_content; it is a separate view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clsContent;

  /**
   * These seven containers are plain views to the binding. They are bound eagerly, so a layout
   * that drops any frag_ id fails in bind before any code can use the others.
   */
  @NonNull
  public final FragmentContainerView fragBg;

  @NonNull
  public final FragmentContainerView fragCountdown;

  @NonNull
  public final FragmentContainerView fragGame;

  @NonNull
  public final FragmentContainerView fragGraph;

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

  private MdrZalmefenFragStartalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnFeedback,
      @NonNull ConstraintLayout clsContent, @NonNull FragmentContainerView fragBg,
      @NonNull FragmentContainerView fragCountdown, @NonNull FragmentContainerView fragGame,
      @NonNull FragmentContainerView fragGraph, @NonNull FragmentContainerView fragImagery,
      @NonNull FragmentContainerView fragInput, @NonNull FragmentContainerView fragPlayer,
      @NonNull PagAnimationView pavAitalking, @NonNull PagAnimationView pavRecording,
      @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFeedback = btnFeedback;
    this.clsContent = clsContent;
    this.fragBg = fragBg;
    this.fragCountdown = fragCountdown;
    this.fragGame = fragGame;
    this.fragGraph = fragGraph;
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
  public static MdrZalmefenFragStartalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller gets a detached root and must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragStartalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's own root. When attachToParent is true,
    // the code below adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragStartalkBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups share one id variable, and each overwrites it before searching, so a break
    // leaves the failing id in place. Example: if frag_imagery is absent, the seven lookups from
    // btn_back to frag_graph succeeded, frag_input through tv_temp are never searched, and the
    // exception names frag_imagery.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.frag_bg;
      FragmentContainerView fragBg = ViewBindings.findChildViewById(rootView, id);
      if (fragBg == null) {
        break missingId;
      }

      id = R.id.frag_countdown;
      FragmentContainerView fragCountdown = ViewBindings.findChildViewById(rootView, id);
      if (fragCountdown == null) {
        break missingId;
      }

      id = R.id.frag_game;
      FragmentContainerView fragGame = ViewBindings.findChildViewById(rootView, id);
      if (fragGame == null) {
        break missingId;
      }

      id = R.id.frag_graph;
      FragmentContainerView fragGraph = ViewBindings.findChildViewById(rootView, id);
      if (fragGraph == null) {
        break missingId;
      }

      id = R.id.frag_imagery;
      FragmentContainerView fragImagery = ViewBindings.findChildViewById(rootView, id);
      if (fragImagery == null) {
        break missingId;
      }

      id = R.id.frag_input;
      FragmentContainerView fragInput = ViewBindings.findChildViewById(rootView, id);
      if (fragInput == null) {
        break missingId;
      }

      id = R.id.frag_player;
      FragmentContainerView fragPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fragPlayer == null) {
        break missingId;
      }

      id = R.id.pav_aitalking;
      PagAnimationView pavAitalking = ViewBindings.findChildViewById(rootView, id);
      if (pavAitalking == null) {
        break missingId;
      }

      id = R.id.pav_recording;
      PagAnimationView pavRecording = ViewBindings.findChildViewById(rootView, id);
      if (pavRecording == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The root handed to bind must be a ConstraintLayout; a root of any other type throws
      // ClassCastException here even when all thirteen children were found.
      return new MdrZalmefenFragStartalkBinding((ConstraintLayout) rootView, btnBack, btnFeedback,
          clsContent, fragBg, fragCountdown, fragGame, fragGraph, fragImagery, fragInput,
          fragPlayer, pavAitalking, pavRecording, tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
