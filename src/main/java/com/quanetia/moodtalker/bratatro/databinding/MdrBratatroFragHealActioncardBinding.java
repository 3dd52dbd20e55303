/*
 * Wraps the mdr_bratatro_frag_heal_actioncard layout in a binding whose fields give typed access
 * to its buttons, dialog pieces, text views, fragment container and a Space. Callers either call
 * inflate, which creates the view tree and passes it to bind, or call bind on a tree they already
 * have. bind resolves the children in a fixed order and stops at the first absent one, throwing
 * with that view's resource name. Otherwise it calls the private constructor, which only stores
 * the references, and getRoot returns the ConstraintLayout the fields were found under.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.StrokeTextView;

/**
 * Binding for the mdr_bratatro_frag_heal_actioncard layout. It holds nine required children plus
 * the ConstraintLayout root, and none of them may be null.
 */
public final class MdrBratatroFragHealActioncardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout confirmDialog;

  @NonNull
  public final PagAnimationView dialogAnim;

  /**
   * Typed as plain View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View dialogBg;

  @NonNull
  public final FragmentContainerView fragContent;

  @NonNull
  public final Space locEgg;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final StrokeTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance and its null checks cannot be skipped.
   */
  private MdrBratatroFragHealActioncardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnStart, @NonNull ConstraintLayout confirmDialog,
      @NonNull PagAnimationView dialogAnim, @NonNull View dialogBg,
      @NonNull FragmentContainerView fragContent, @NonNull Space locEgg,
      @NonNull AppCompatTextView tvDesc, @NonNull StrokeTextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnStart = btnStart;
    this.confirmDialog = confirmDialog;
    this.dialogAnim = dialogAnim;
    this.dialogBg = dialogBg;
    this.fragContent = fragContent;
    this.locEgg = locEgg;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHealActioncardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHealActioncardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; the parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_actioncard, parent, false);
    // Adds the root as the parent's last child; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHealActioncardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On success the block returns; each break leaves id at the lookup that failed. For example,
    // if btnStart is found but confirmDialog is not, id is R.id.confirmDialog and the message
    // names that resource.
    missingId: {
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.confirmDialog;
      ConstraintLayout confirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialog == null) {
        break missingId;
      }

      id = R.id.dialogAnim;
      PagAnimationView dialogAnim = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnim == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      // Because dialogBg is fetched as a plain View, a view of any type with this ID passes the
      // check.
      View dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.fragContent;
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      Space locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      StrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException, after all nine lookups have passed.
      return new MdrBratatroFragHealActioncardBinding((ConstraintLayout) rootView, btnExit,
          btnStart, confirmDialog, dialogAnim, dialogBg, fragContent, locEgg, tvDesc, tvTitle);
    }
    // Reached only through a break, so id always holds an ID that was actually searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
