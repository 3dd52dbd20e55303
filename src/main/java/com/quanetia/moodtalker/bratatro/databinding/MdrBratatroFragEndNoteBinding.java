/*
 * Gives a fragment typed, non-null handles to the views of mdr_bratatro_frag_end_note. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child by id and either builds the instance through the private constructor or throws, naming the
 * first id it could not find. The constructor only stores references, so bind is the one place
 * that checks the layout. Instances hold nothing but these final view references, and the
 * references never change after construction.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

/**
 * Typed references to the twenty id-bearing child views of mdr_bratatro_frag_end_note plus its
 * root. Every field is final and non-null, because bind builds an instance only after it has found
 * each of them.
 */
public final class MdrBratatroFragEndNoteBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind fills it by casting the view it was given, so it is
   * the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView dayView;

  @NonNull
  public final ImageView descView;

  @NonNull
  public final ImageView eggView;

  @NonNull
  public final EdgeTransparentView fadeView;

  @NonNull
  public final ImageView monthView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final PagAnimationView pageAnim;

  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout shareBgView;

  @NonNull
  public final ImageView shareContentView;

  @NonNull
  public final ImageView shareLogoView;

  @NonNull
  public final ConstraintLayout shareView;

  @NonNull
  public final ImageView timeView;

  @NonNull
  public final ImageView titleView;

  @NonNull
  public final ImageView topLine;

  @NonNull
  public final ImageView weekView;

  /**
   * Stores the references without checking them. Being private, it can only be reached through
   * bind, so every instance has passed bind's null checks first.
   */
  private MdrBratatroFragEndNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorView, @NonNull ImageView bottomLine,
      @NonNull ConstraintLayout contentView, @NonNull ImageView dayView,
      @NonNull ImageView descView, @NonNull ImageView eggView,
      @NonNull EdgeTransparentView fadeView, @NonNull ImageView monthView, @NonNull Button nextBtn,
      @NonNull PagAnimationView pageAnim, @NonNull ImageView saveBtn,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout shareBgView,
      @NonNull ImageView shareContentView, @NonNull ImageView shareLogoView,
      @NonNull ConstraintLayout shareView, @NonNull ImageView timeView,
      @NonNull ImageView titleView, @NonNull ImageView topLine, @NonNull ImageView weekView) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.bottomLine = bottomLine;
    this.contentView = contentView;
    this.dayView = dayView;
    this.descView = descView;
    this.eggView = eggView;
    this.fadeView = fadeView;
    this.monthView = monthView;
    this.nextBtn = nextBtn;
    this.pageAnim = pageAnim;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.shareBgView = shareBgView;
    this.shareContentView = shareContentView;
    this.shareLogoView = shareLogoView;
    this.shareView = shareView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.topLine = topLine;
    this.weekView = weekView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no parent is available to turn the root's layout attributes into layout
   * params.
   */
  @NonNull
  public static MdrBratatroFragEndNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragEndNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards when asked, while the parent still supplies
    // layout params. With attachToParent true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_end_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing view when any of the twenty lookups fails. It
   * throws ClassCastException from the final cast if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static MdrBratatroFragEndNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the first view that was not
    // found. For example, if authorView and bottomLine are present but contentView is not, the
    // third check breaks with id equal to R.id.contentView, the message names that view, and later
    // views are not searched.
    missingId: {
      id = R.id.authorView;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id. The result is assigned to the declared view type, so a view of another
      // type fails with ClassCastException here.
      ImageView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dayView;
      ImageView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.descView;
      ImageView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.eggView;
      ImageView eggView = ViewBindings.findChildViewById(rootView, id);
      if (eggView == null) {
        break missingId;
      }

      id = R.id.fadeView;
      EdgeTransparentView fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.monthView;
      ImageView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pageAnim;
      PagAnimationView pageAnim = ViewBindings.findChildViewById(rootView, id);
      if (pageAnim == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ImageView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareBgView;
      FrameLayout shareBgView = ViewBindings.findChildViewById(rootView, id);
      if (shareBgView == null) {
        break missingId;
      }

      id = R.id.shareContentView;
      ImageView shareContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareContentView == null) {
        break missingId;
      }

      id = R.id.shareLogoView;
      ImageView shareLogoView = ViewBindings.findChildViewById(rootView, id);
      if (shareLogoView == null) {
        break missingId;
      }

      id = R.id.shareView;
      ConstraintLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.timeView;
      ImageView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      ImageView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topLine;
      ImageView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.weekView;
      ImageView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every argument is non-null.
      return new MdrBratatroFragEndNoteBinding((ConstraintLayout) rootView, authorView, bottomLine,
          contentView, dayView, descView, eggView, fadeView, monthView, nextBtn, pageAnim, saveBtn,
          scrollView, shareBgView, shareContentView, shareLogoView, shareView, timeView, titleView,
          topLine, weekView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
