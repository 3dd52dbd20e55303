/*
 * Binds layout R.layout.mdr_bratatro_frag_speech_talk, which holds five fragment containers, two
 * SVGA image views, a PAG animation view and a space. The inflate methods create the tree and call
 * bind. bind checks each child id in order, throws naming the first one missing, and otherwise
 * builds an instance. In that instance the container field and getRoot both refer to the root
 * view.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;

public final class SpeechTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView keyQuestionFragment;

  /**
   * Not a child lookup: bind fills this with the root itself, cast to ConstraintLayout, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AssetsSVGAImageView downImage;

  @NonNull
  public final AssetsSVGAImageView haloImage;

  @NonNull
  public final FragmentContainerView musicIconFragment;

  @NonNull
  public final FragmentContainerView sentenceFragment;

  @NonNull
  public final Space eggSpace;

  @NonNull
  public final FragmentContainerView themeFragment;

  @NonNull
  public final FragmentContainerView unlockFragment;

  @NonNull
  public final PagAnimationView questionAnimation;

  /**
   * Argument positions must match the call at the end of bind. Several adjacent parameters share
   * the type FragmentContainerView, so swapping two of them would still compile but would bind the
   * wrong views.
   */
  private SpeechTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView downImage, @NonNull AssetsSVGAImageView haloImage,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView keyQuestionFragment,
      @NonNull FragmentContainerView musicIconFragment,
      @NonNull FragmentContainerView sentenceFragment,
      @NonNull FragmentContainerView themeFragment, @NonNull FragmentContainerView unlockFragment,
      @NonNull PagAnimationView questionAnimation, @NonNull Space eggSpace) {
    this.rootView = rootView;
    this.downImage = downImage;
    this.haloImage = haloImage;
    this.container = container;
    this.keyQuestionFragment = keyQuestionFragment;
    this.musicIconFragment = musicIconFragment;
    this.sentenceFragment = sentenceFragment;
    this.themeFragment = themeFragment;
    this.unlockFragment = unlockFragment;
    this.questionAnimation = questionAnimation;
    this.eggSpace = eggSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_speech_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechTalkBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress. A null result breaks here, and the message after
    // the block names that id.
    missingId: {
      id = R.id.asi_down;
      AssetsSVGAImageView downImage = ViewBindings.findChildViewById(rootView, id);
      if (downImage == null) {
        break missingId;
      }

      id = R.id.asi_halo;
      AssetsSVGAImageView haloImage = ViewBindings.findChildViewById(rootView, id);
      if (haloImage == null) {
        break missingId;
      }

      // The cast runs only after asi_down and asi_halo are found. A root of another type with
      // asi_down missing still reports the missing view, but with both present it throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Example: if frag_keyquestion is present but frag_music_icon is absent, the break leaves id
      // as R.id.frag_music_icon, and the exception names it even if later views are missing too.
      id = R.id.frag_keyquestion;
      FragmentContainerView keyQuestionFragment = ViewBindings.findChildViewById(rootView, id);
      if (keyQuestionFragment == null) {
        break missingId;
      }

      id = R.id.frag_music_icon;
      FragmentContainerView musicIconFragment = ViewBindings.findChildViewById(rootView, id);
      if (musicIconFragment == null) {
        break missingId;
      }

      id = R.id.frag_sentence;
      FragmentContainerView sentenceFragment = ViewBindings.findChildViewById(rootView, id);
      if (sentenceFragment == null) {
        break missingId;
      }

      id = R.id.frag_theme;
      FragmentContainerView themeFragment = ViewBindings.findChildViewById(rootView, id);
      if (themeFragment == null) {
        break missingId;
      }

      id = R.id.frag_unlock;
      FragmentContainerView unlockFragment = ViewBindings.findChildViewById(rootView, id);
      if (unlockFragment == null) {
        break missingId;
      }

      id = R.id.pav_question1;
      // The id ends in 1, while the field name has no number. Any rename must keep
      // R.id.pav_question1 or the lookup will fail.
      PagAnimationView questionAnimation = ViewBindings.findChildViewById(rootView, id);
      if (questionAnimation == null) {
        break missingId;
      }

      id = R.id.space_egg;
      Space eggSpace = ViewBindings.findChildViewById(rootView, id);
      if (eggSpace == null) {
        break missingId;
      }

      return new SpeechTalkBinding((ConstraintLayout) rootView, downImage, haloImage, container,
          keyQuestionFragment, musicIconFragment, sentenceFragment, themeFragment, unlockFragment,
          questionAnimation, eggSpace);
    }
    // getResourceName converts the failed id into package:id/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
