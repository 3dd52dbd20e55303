/*
 * Looks up six child views of the mdr_zalmefen_frag_startalk_words_essay layout under a
 * ConstraintLayout root. inflate creates the tree and sends its root to bind. bind checks each ID
 * in turn and builds the binding only after all six are found; otherwise it throws naming the
 * first ID missing. No views are changed; the binding only hands out references.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

/**
 * Holds the six views of mdr_zalmefen_frag_startalk_words_essay. Every field is non-null because
 * bind only constructs after all six lookups succeed.
 */
public final class MdrZalmefenFragStartalkWordsEssayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPerfect;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final AppCompatTextView tvPop;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private MdrZalmefenFragStartalkWordsEssayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPerfect, @NonNull ImageView ivPopArrow, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llRefresh, @NonNull ScrollView sclPop,
      @NonNull AppCompatTextView tvPop) {
    this.rootView = rootView;
    this.ivPerfect = ivPerfect;
    this.ivPopArrow = ivPopArrow;
    this.ivRefresh = ivRefresh;
    this.llRefresh = llRefresh;
    this.sclPop = sclPop;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragStartalkWordsEssayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragStartalkWordsEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind requires;
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_words_essay, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragStartalkWordsEssayBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      // The checks run in alphabetical order of ID. For example, if iv_refresh and tv_pop are both
      // missing, id is R.id.iv_refresh at the break, so only iv_refresh appears in the message.
      id = R.id.iv_perfect;
      ImageView ivPerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfect == null) {
        break missingId;
      }

      id = R.id.iv_pop_arrow;
      ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopArrow == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.scl_pop;
      ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
      if (sclPop == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // All six lookups have succeeded here; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new MdrZalmefenFragStartalkWordsEssayBinding((ConstraintLayout) rootView, ivPerfect,
          ivPopArrow, ivRefresh, llRefresh, sclPop, tvPop);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
