/*
 * Gives typed, non-null handles to the views of mdr_bratatro_frag_first_profiling. Both inflate
 * overloads inflate the layout and pass its root to bind. bind checks the nineteen child ids in a
 * fixed order and either builds the instance or throws a NullPointerException naming the first id
 * not found. The private constructor only stores what bind found, so a caller holding an instance
 * can use every field without null checks. Nothing in the class changes after construction.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Typed references to the nineteen id-bearing child views of mdr_bratatro_frag_first_profiling
 * plus its root. All fields are non-null, because bind refuses to build an instance unless every
 * one of them is found.
 */
public final class MdrBratatroFragFirstProfilingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final EdgeTransparentView edgeContent;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final ImageView personShadow;

  @NonNull
  public final ImageView profilingBg;

  @NonNull
  public final AssetsSVGAImageView profilingEgg;

  @NonNull
  public final ImageView profilingIcon1;

  @NonNull
  public final ImageView profilingIcon2;

  @NonNull
  public final ImageView profilingIcon3;

  @NonNull
  public final PagAnimationView profilingPaper;

  @NonNull
  public final AssetsSVGAImageView profilingPerson;

  @NonNull
  public final ImageView profilingStar1;

  @NonNull
  public final ImageView profilingStar2;

  @NonNull
  public final ImageView profilingStar3;

  @NonNull
  public final ImageView profilingWord;

  @NonNull
  public final MultiFadeTextView profilingWord1;

  @NonNull
  public final MultiFadeTextView profilingWord2;

  @NonNull
  public final MultiFadeTextView profilingWord3;

  @NonNull
  public final ConstraintLayout profilingWords;

  /**
   * Private, so the only way to get an instance is through bind. It copies its twenty arguments
   * into the final fields without checking them.
   */
  private MdrBratatroFragFirstProfilingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clsContent, @NonNull EdgeTransparentView edgeContent,
      @NonNull NestedScrollView nestScroll, @NonNull ImageView personShadow,
      @NonNull ImageView profilingBg, @NonNull AssetsSVGAImageView profilingEgg,
      @NonNull ImageView profilingIcon1, @NonNull ImageView profilingIcon2,
      @NonNull ImageView profilingIcon3, @NonNull PagAnimationView profilingPaper,
      @NonNull AssetsSVGAImageView profilingPerson, @NonNull ImageView profilingStar1,
      @NonNull ImageView profilingStar2, @NonNull ImageView profilingStar3,
      @NonNull ImageView profilingWord, @NonNull MultiFadeTextView profilingWord1,
      @NonNull MultiFadeTextView profilingWord2, @NonNull MultiFadeTextView profilingWord3,
      @NonNull ConstraintLayout profilingWords) {
    this.rootView = rootView;
    this.clsContent = clsContent;
    this.edgeContent = edgeContent;
    this.nestScroll = nestScroll;
    this.personShadow = personShadow;
    this.profilingBg = profilingBg;
    this.profilingEgg = profilingEgg;
    this.profilingIcon1 = profilingIcon1;
    this.profilingIcon2 = profilingIcon2;
    this.profilingIcon3 = profilingIcon3;
    this.profilingPaper = profilingPaper;
    this.profilingPerson = profilingPerson;
    this.profilingStar1 = profilingStar1;
    this.profilingStar2 = profilingStar2;
    this.profilingStar3 = profilingStar3;
    this.profilingWord = profilingWord;
    this.profilingWord1 = profilingWord1;
    this.profilingWord2 = profilingWord2;
    this.profilingWord3 = profilingWord3;
    this.profilingWords = profilingWords;
  }

  /**
   * Narrows the ViewBinding return type, so callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params resolved from a parent.
   */
  @NonNull
  public static MdrBratatroFragFirstProfilingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragFirstProfilingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps bind working on the
    // layout's own root. Passing true would make inflate return the parent instead. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_first_profiling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException when any of the nineteen ids has no matching view under
   * rootView. Fails with ClassCastException if rootView or a found view has a different type than
   * declared.
   */
  @NonNull
  public static MdrBratatroFragFirstProfilingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error, because id is reassigned before every lookup and so holds
    // the first missing id after a break. For example, if profilingIcon1 and profilingIcon2 exist
    // but profilingIcon3 does not, the break at that check leaves id equal to R.id.profilingIcon3,
    // and profilingPaper through profilingWords are never searched.
    missingId: {
      id = R.id.clsContent;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.edgeContent;
      EdgeTransparentView edgeContent = ViewBindings.findChildViewById(rootView, id);
      if (edgeContent == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.personShadow;
      ImageView personShadow = ViewBindings.findChildViewById(rootView, id);
      if (personShadow == null) {
        break missingId;
      }

      id = R.id.profilingBg;
      ImageView profilingBg = ViewBindings.findChildViewById(rootView, id);
      if (profilingBg == null) {
        break missingId;
      }

      id = R.id.profilingEgg;
      AssetsSVGAImageView profilingEgg = ViewBindings.findChildViewById(rootView, id);
      if (profilingEgg == null) {
        break missingId;
      }

      id = R.id.profilingIcon1;
      ImageView profilingIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (profilingIcon1 == null) {
        break missingId;
      }

      id = R.id.profilingIcon2;
      ImageView profilingIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (profilingIcon2 == null) {
        break missingId;
      }

      id = R.id.profilingIcon3;
      ImageView profilingIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (profilingIcon3 == null) {
        break missingId;
      }

      id = R.id.profilingPaper;
      PagAnimationView profilingPaper = ViewBindings.findChildViewById(rootView, id);
      if (profilingPaper == null) {
        break missingId;
      }

      id = R.id.profilingPerson;
      AssetsSVGAImageView profilingPerson = ViewBindings.findChildViewById(rootView, id);
      if (profilingPerson == null) {
        break missingId;
      }

      id = R.id.profilingStar1;
      ImageView profilingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (profilingStar1 == null) {
        break missingId;
      }

      id = R.id.profilingStar2;
      ImageView profilingStar2 = ViewBindings.findChildViewById(rootView, id);
      if (profilingStar2 == null) {
        break missingId;
      }

      id = R.id.profilingStar3;
      ImageView profilingStar3 = ViewBindings.findChildViewById(rootView, id);
      if (profilingStar3 == null) {
        break missingId;
      }

      id = R.id.profilingWord;
      ImageView profilingWord = ViewBindings.findChildViewById(rootView, id);
      if (profilingWord == null) {
        break missingId;
      }

      id = R.id.profilingWord1;
      MultiFadeTextView profilingWord1 = ViewBindings.findChildViewById(rootView, id);
      if (profilingWord1 == null) {
        break missingId;
      }

      id = R.id.profilingWord2;
      MultiFadeTextView profilingWord2 = ViewBindings.findChildViewById(rootView, id);
      if (profilingWord2 == null) {
        break missingId;
      }

      id = R.id.profilingWord3;
      MultiFadeTextView profilingWord3 = ViewBindings.findChildViewById(rootView, id);
      if (profilingWord3 == null) {
        break missingId;
      }

      id = R.id.profilingWords;
      ConstraintLayout profilingWords = ViewBindings.findChildViewById(rootView, id);
      if (profilingWords == null) {
        break missingId;
      }

      // Only reached when all nineteen lookups succeeded. The argument order must match the
      // constructor's parameter order, because many neighbours share the ImageView type and a swap
      // would still compile.
      return new MdrBratatroFragFirstProfilingBinding((ConstraintLayout) rootView, clsContent,
          edgeContent, nestScroll, personShadow, profilingBg, profilingEgg, profilingIcon1,
          profilingIcon2, profilingIcon3, profilingPaper, profilingPerson, profilingStar1,
          profilingStar2, profilingStar3, profilingWord, profilingWord1, profilingWord2,
          profilingWord3, profilingWords);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception leaves bind without returning an instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
