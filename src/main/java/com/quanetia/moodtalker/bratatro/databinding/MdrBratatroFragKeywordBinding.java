/*
 * Wraps the views of the mdr_bratatro_frag_keyword layout so callers reach them as typed fields
 * instead of repeated lookups. Either inflate overload loads the layout and hands its root to
 * bind. bind searches under that root for the two image views and the two linear layouts in a
 * fixed order, and builds the holder only once all four are found. The root itself must be a
 * ConstraintLayout and is exposed both through getRoot and as tsaContent, so the two refer to the
 * same view. A missing child stops the search at the first gap and surfaces as an exception naming
 * that id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Holds the views of mdr_bratatro_frag_keyword. Every field is set once, in bind, and bind either
 * fills them all or throws, so none is ever null.
 */
public final class MdrBratatroFragKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final LinearLayout llWord1;

  @NonNull
  public final LinearLayout llWord2;

  @NonNull
  public final ConstraintLayout tsaContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MdrBratatroFragKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull LinearLayout llWord1,
      @NonNull LinearLayout llWord2, @NonNull ConstraintLayout tsaContent) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.llWord1 = llWord1;
    this.llWord2 = llWord2;
    this.tsaContent = tsaContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached; the
    // caller adds it where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only lets the inflater build
    // matching layout params. Attaching is done separately below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_keyword, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragKeywordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return to the throw, with id still holding the
    // lookup that failed; for example, if line1 is found but line2 is not, the message names
    // line2's resource.
    missingId: {
      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_word1;
      LinearLayout llWord1 = ViewBindings.findChildViewById(rootView, id);
      if (llWord1 == null) {
        break missingId;
      }

      id = R.id.ll_word2;
      LinearLayout llWord2 = ViewBindings.findChildViewById(rootView, id);
      if (llWord2 == null) {
        break missingId;
      }

      // No lookup is needed here because the root view is the tsaContent view, so the same object
      // lands in both rootView and tsaContent; a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      ConstraintLayout tsaContent = (ConstraintLayout) rootView;

      return new MdrBratatroFragKeywordBinding((ConstraintLayout) rootView, line1, line2, llWord1,
          llWord2, tsaContent);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
