/*
 * Builds typed view fields from the mdr_zalmefen_frag_startalk_result layout. Both inflate
 * overloads produce the view tree and delegate to bind. bind resolves sixteen ids below the root
 * one by one and constructs the binding only when every one is found. The first id that cannot be
 * found is turned into its resource name and thrown. Fields are final, so a binding always
 * reflects the tree it was built from; a new inflation needs a new binding.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

/**
 * Binding for the mdr_zalmefen_frag_startalk_result layout. It holds five fragment containers, and
 * the fields named tvCharacter, tvMood, tvMotive and tvRevelation are ImageViews, not text views.
 */
public final class MdrZalmefenFragStartalkResultBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. It is a separate object from clsResult,
   * which bind finds among the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as an ImageView, so only ImageView and View methods apply without a cast.
   */
  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  /**
   * A nested ConstraintLayout found by id below the root, not the root itself. Code that needs the
   * whole tree should use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout clsResult;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Each of the five FragmentContainerView fields is a host view. Fragment transactions address it
   * by its view id, not by this field.
   */
  @NonNull
  public final FragmentContainerView fragCharacter;

  @NonNull
  public final FragmentContainerView fragMood;

  @NonNull
  public final FragmentContainerView fragMotive;

  @NonNull
  public final FragmentContainerView fragRevelation;

  @NonNull
  public final FragmentContainerView fragShare;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final ImageView tvCharacter;

  @NonNull
  public final ImageView tvMood;

  @NonNull
  public final ImageView tvMotive;

  @NonNull
  public final AppCompatTextView tvPop;

  @NonNull
  public final ImageView tvRevelation;

  /**
   * Private; only bind calls it, after confirming each view exists.
   */
  private MdrZalmefenFragStartalkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLeft, @NonNull ImageView btnRight,
      @NonNull ConstraintLayout clsResult, @NonNull FrameLayout flTitle,
      @NonNull FragmentContainerView fragCharacter, @NonNull FragmentContainerView fragMood,
      @NonNull FragmentContainerView fragMotive, @NonNull FragmentContainerView fragRevelation,
      @NonNull FragmentContainerView fragShare, @NonNull ImageView ivPopArrow,
      @NonNull ScrollView sclPop, @NonNull ImageView tvCharacter, @NonNull ImageView tvMood,
      @NonNull ImageView tvMotive, @NonNull AppCompatTextView tvPop,
      @NonNull ImageView tvRevelation) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clsResult = clsResult;
    this.flTitle = flTitle;
    this.fragCharacter = fragCharacter;
    this.fragMood = fragMood;
    this.fragMotive = fragMotive;
    this.fragRevelation = fragRevelation;
    this.fragShare = fragShare;
    this.ivPopArrow = ivPopArrow;
    this.sclPop = sclPop;
    this.tvCharacter = tvCharacter;
    this.tvMood = tvMood;
    this.tvMotive = tvMotive;
    this.tvPop = tvPop;
    this.tvRevelation = tvRevelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragStartalkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its layout_* attributes and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragStartalkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent is used only
    // for LayoutParams, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragStartalkResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is reported below.
    int id;
    // Any break jumps straight to the throw with id still set to the last lookup tried. If
    // btn_left and btn_right exist but cls_result is absent, the message reports cls_result.
    missingId: {
      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cls_result;
      // The generic result is cast to ConstraintLayout, so a different view class under this id
      // throws a ClassCastException instead of reaching the missing-view message.
      ConstraintLayout clsResult = ViewBindings.findChildViewById(rootView, id);
      if (clsResult == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.frag_character;
      FragmentContainerView fragCharacter = ViewBindings.findChildViewById(rootView, id);
      if (fragCharacter == null) {
        break missingId;
      }

      id = R.id.frag_mood;
      FragmentContainerView fragMood = ViewBindings.findChildViewById(rootView, id);
      if (fragMood == null) {
        break missingId;
      }

      id = R.id.frag_motive;
      FragmentContainerView fragMotive = ViewBindings.findChildViewById(rootView, id);
      if (fragMotive == null) {
        break missingId;
      }

      id = R.id.frag_revelation;
      FragmentContainerView fragRevelation = ViewBindings.findChildViewById(rootView, id);
      if (fragRevelation == null) {
        break missingId;
      }

      id = R.id.frag_share;
      FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
      if (fragShare == null) {
        break missingId;
      }

      id = R.id.iv_pop_arrow;
      ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopArrow == null) {
        break missingId;
      }

      id = R.id.scl_pop;
      ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
      if (sclPop == null) {
        break missingId;
      }

      id = R.id.tv_character;
      // The cast here is to ImageView, so if the layout places a TextView under tv_character, bind
      // fails with a ClassCastException.
      ImageView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      ImageView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tv_motive;
      ImageView tvMotive = ViewBindings.findChildViewById(rootView, id);
      if (tvMotive == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.tv_revelation;
      ImageView tvRevelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRevelation == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups returned views. rootView is cast to ConstraintLayout
      // here, which fails if the layout has another root type.
      return new MdrZalmefenFragStartalkResultBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          clsResult, flTitle, fragCharacter, fragMood, fragMotive, fragRevelation, fragShare,
          ivPopArrow, sclPop, tvCharacter, tvMood, tvMotive, tvPop, tvRevelation);
    }
    // getResourceName converts the failing id into its package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers wanting to handle a mismatched layout
    // must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
