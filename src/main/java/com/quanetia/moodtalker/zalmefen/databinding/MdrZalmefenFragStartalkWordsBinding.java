/*
 * Collects twelve child views of the mdr_zalmefen_frag_startalk_words layout, including four
 * WordItemView fields, under a ConstraintLayout root. Each inflate overload inflates the layout
 * and calls bind, and bind either returns a complete binding or throws naming one absent ID. The
 * class keeps no state beyond these final references and sets no content or listeners on them.
 * Callers holding an already inflated root can skip inflate and call bind directly.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.WordItemView;

/**
 * Holds the twelve views of mdr_zalmefen_frag_startalk_words, including the four WordItemView slots
 * tw1 to tw4. All twelve must exist in the layout, and bind fails on the first one absent.
 */
public final class MdrZalmefenFragStartalkWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout flWords;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final Space topSafe;

  @NonNull
  public final AppCompatTextView tvPop;

  @NonNull
  public final WordItemView tw1;

  @NonNull
  public final WordItemView tw2;

  @NonNull
  public final WordItemView tw3;

  @NonNull
  public final WordItemView tw4;

  /**
   * Takes the views in the same order bind finds them; only bind calls this, after every lookup
   * has succeeded.
   */
  private MdrZalmefenFragStartalkWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull FrameLayout flWords, @NonNull ImageView ivPopArrow,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llRefresh, @NonNull ScrollView sclPop,
      @NonNull Space topSafe, @NonNull AppCompatTextView tvPop, @NonNull WordItemView tw1,
      @NonNull WordItemView tw2, @NonNull WordItemView tw3, @NonNull WordItemView tw4) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flWords = flWords;
    this.ivPopArrow = ivPopArrow;
    this.ivRefresh = ivRefresh;
    this.llRefresh = llRefresh;
    this.sclPop = sclPop;
    this.topSafe = topSafe;
    this.tvPop = tvPop;
    this.tw1 = tw1;
    this.tw2 = tw2;
    this.tw3 = tw3;
    this.tw4 = tw4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragStartalkWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragStartalkWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root; attaching
    // afterwards by hand still lets parent supply layout parameters.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_words, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragStartalkWordsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      // Lookups follow alphabetical order of ID, and id is updated before each one. With tw_3 and
      // tw_4 both absent, the block exits after ten successful lookups holding R.id.tw_3, and tw_4
      // is never checked.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_words;
      FrameLayout flWords = ViewBindings.findChildViewById(rootView, id);
      if (flWords == null) {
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

      // A Space counts as a required view too; if it is absent, bind fails just as it would for a
      // missing button.
      id = R.id.top_safe;
      Space topSafe = ViewBindings.findChildViewById(rootView, id);
      if (topSafe == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // tw_1 to tw_4 are checked one at a time, so a layout with only three of them fails on tw_4.
      id = R.id.tw_1;
      WordItemView tw1 = ViewBindings.findChildViewById(rootView, id);
      if (tw1 == null) {
        break missingId;
      }

      id = R.id.tw_2;
      WordItemView tw2 = ViewBindings.findChildViewById(rootView, id);
      if (tw2 == null) {
        break missingId;
      }

      id = R.id.tw_3;
      WordItemView tw3 = ViewBindings.findChildViewById(rootView, id);
      if (tw3 == null) {
        break missingId;
      }

      id = R.id.tw_4;
      WordItemView tw4 = ViewBindings.findChildViewById(rootView, id);
      if (tw4 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned views; the cast throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new MdrZalmefenFragStartalkWordsBinding((ConstraintLayout) rootView, btnConfirm, flWords,
          ivPopArrow, ivRefresh, llRefresh, sclPop, topSafe, tvPop, tw1, tw2, tw3, tw4);
    }
    // Reached only by a break, so id always holds the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
