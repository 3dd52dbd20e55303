/*
 * Wraps the inflated fiverank_dialog_submit layout, whose root is a ConstraintLayout, and exposes
 * twenty-seven of its views as typed final fields so callers need no id lookups of their own. Both
 * inflate overloads end in bind. bind resolves each required view beneath the root in a fixed
 * order and passes them all to the private constructor. The first id that finds nothing stops the
 * search and is reported by name in a NullPointerException. After construction the fields never
 * change, so one instance serves for the life of the inflated tree.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class FiverankDialogSubmitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned only through getRoot; bind requires the
   * view it receives to be a ConstraintLayout, because it casts it for this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final View bgView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RLinearLayout btnToNext;

  @NonNull
  public final TextView btnToNextText;

  @NonNull
  public final ConstraintLayout btnUpload;

  /**
   * Not found by id: bind assigns the root itself here, so contentView and getRoot() are the same
   * object and layout changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final RTextView feedbackOrder;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final ConstraintLayout feedbackView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RView loadingView;

  @NonNull
  public final EdgeTransparentView scrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView simpleDesc;

  @NonNull
  public final RImageView simpleImage;

  @NonNull
  public final TextView simpleLabel;

  @NonNull
  public final RTextView simpleOrder;

  @NonNull
  public final TextView simpleTitle;

  @NonNull
  public final ConstraintLayout simpleView;

  @NonNull
  public final RTextView step2Order;

  @NonNull
  public final TextView step2Title;

  @NonNull
  public final ConstraintLayout stepView2;

  @NonNull
  public final RFrameLayout uploadEdge;

  @NonNull
  public final RImageView uploadImage;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   * Many parameters share a type, so the argument order in bind must match this list exactly; a
   * swap would still compile.
   */
  private FiverankDialogSubmitBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull View bgView, @NonNull Button btnSubmit, @NonNull RLinearLayout btnToNext,
      @NonNull TextView btnToNextText, @NonNull ConstraintLayout btnUpload,
      @NonNull ConstraintLayout contentView, @NonNull ConstraintLayout dialogView,
      @NonNull TextView feedbackLabel, @NonNull RTextView feedbackOrder,
      @NonNull TextView feedbackTitle, @NonNull ConstraintLayout feedbackView,
      @NonNull ImageView iconView, @NonNull RView loadingView,
      @NonNull EdgeTransparentView scrollContainer, @NonNull NestedScrollView scrollView,
      @NonNull TextView simpleDesc, @NonNull RImageView simpleImage, @NonNull TextView simpleLabel,
      @NonNull RTextView simpleOrder, @NonNull TextView simpleTitle,
      @NonNull ConstraintLayout simpleView, @NonNull RTextView step2Order,
      @NonNull TextView step2Title, @NonNull ConstraintLayout stepView2,
      @NonNull RFrameLayout uploadEdge, @NonNull RImageView uploadImage) {
    this.rootView = rootView;
    this.backView = backView;
    this.bgView = bgView;
    this.btnSubmit = btnSubmit;
    this.btnToNext = btnToNext;
    this.btnToNextText = btnToNextText;
    this.btnUpload = btnUpload;
    this.contentView = contentView;
    this.dialogView = dialogView;
    this.feedbackLabel = feedbackLabel;
    this.feedbackOrder = feedbackOrder;
    this.feedbackTitle = feedbackTitle;
    this.feedbackView = feedbackView;
    this.iconView = iconView;
    this.loadingView = loadingView;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.simpleDesc = simpleDesc;
    this.simpleImage = simpleImage;
    this.simpleLabel = simpleLabel;
    this.simpleOrder = simpleOrder;
    this.simpleTitle = simpleTitle;
    this.simpleView = simpleView;
    this.step2Order = step2Order;
    this.step2Title = step2Title;
    this.stepView2 = stepView2;
    this.uploadEdge = uploadEdge;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no container to produce layout
   * params from; use the three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static FiverankDialogSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false so the parent still builds layout params from
   * the root's attributes, then adds the view only when attachToParent is true. A true flag
   * requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static FiverankDialogSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fiverank_dialog_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in the order written and stops at the first one
   * not found. Later views are not searched, so with both btnSubmit and uploadImage absent only
   * btnSubmit is reported.
   */
  @NonNull
  public static FiverankDialogSubmitBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Any break from this labeled block skips the return and lands on the error path after the
    // block, which avoids a deep chain of nested ifs.
    missingId: {
      id = R.id.backView;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      // findChildViewById is generic, so its result is cast to Button at this assignment; a view
      // of another class under this id throws ClassCastException here rather than being reported
      // as missing.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnToNext;
      RLinearLayout btnToNext = ViewBindings.findChildViewById(rootView, id);
      if (btnToNext == null) {
        break missingId;
      }

      id = R.id.btnToNextText;
      TextView btnToNextText = ViewBindings.findChildViewById(rootView, id);
      if (btnToNextText == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      ConstraintLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException before dialogView is even searched.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.dialogView;
      ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.feedbackLabel;
      TextView feedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabel == null) {
        break missingId;
      }

      id = R.id.feedbackOrder;
      RTextView feedbackOrder = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOrder == null) {
        break missingId;
      }

      id = R.id.feedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.feedbackView;
      ConstraintLayout feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      EdgeTransparentView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simpleDesc;
      TextView simpleDesc = ViewBindings.findChildViewById(rootView, id);
      if (simpleDesc == null) {
        break missingId;
      }

      id = R.id.simpleImage;
      RImageView simpleImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleImage == null) {
        break missingId;
      }

      id = R.id.simpleLabel;
      TextView simpleLabel = ViewBindings.findChildViewById(rootView, id);
      if (simpleLabel == null) {
        break missingId;
      }

      id = R.id.simpleOrder;
      RTextView simpleOrder = ViewBindings.findChildViewById(rootView, id);
      if (simpleOrder == null) {
        break missingId;
      }

      id = R.id.simpleTitle;
      TextView simpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitle == null) {
        break missingId;
      }

      id = R.id.simpleView;
      ConstraintLayout simpleView = ViewBindings.findChildViewById(rootView, id);
      if (simpleView == null) {
        break missingId;
      }

      id = R.id.step2Order;
      RTextView step2Order = ViewBindings.findChildViewById(rootView, id);
      if (step2Order == null) {
        break missingId;
      }

      id = R.id.step2Title;
      TextView step2Title = ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      id = R.id.stepView2;
      ConstraintLayout stepView2 = ViewBindings.findChildViewById(rootView, id);
      if (stepView2 == null) {
        break missingId;
      }

      id = R.id.uploadEdge;
      RFrameLayout uploadEdge = ViewBindings.findChildViewById(rootView, id);
      if (uploadEdge == null) {
        break missingId;
      }

      id = R.id.uploadImage;
      RImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view; rootView is cast again for the
      // first parameter, and that cast matches contentView.
      return new FiverankDialogSubmitBinding((ConstraintLayout) rootView, backView, bgView,
          btnSubmit, btnToNext, btnToNextText, btnUpload, contentView, dialogView, feedbackLabel,
          feedbackOrder, feedbackTitle, feedbackView, iconView, loadingView, scrollContainer,
          scrollView, simpleDesc, simpleImage, simpleLabel, simpleOrder, simpleTitle, simpleView,
          step2Order, step2Title, stepView2, uploadEdge, uploadImage);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the layout id rather than a raw integer. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, in line with the NonNull contract on
    // every field, so a layout lacking one of these ids fails at bind time rather than on first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
