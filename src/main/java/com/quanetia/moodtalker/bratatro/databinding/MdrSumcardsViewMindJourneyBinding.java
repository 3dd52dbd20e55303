/*
 * Collects the thirteen views of the mdr_sumcards_view_mind_journey layout into final, typed
 * fields: title, result and description labels, the containers that hold them, top and bottom
 * lines, and four option views of one type. inflate adds the layout to the caller's parent and
 * then binds that parent. bind searches for each required ID in turn and builds the binding only
 * when every view is present. If one is absent it throws a NullPointerException with that view's
 * resource name, and no binding is returned.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelResultOptionView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class MdrSumcardsViewMindJourneyBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's parent, so getRoot returns that
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final RConstraintLayout bottomView;

  @NonNull
  public final RTextView descLabel;

  @NonNull
  public final RConstraintLayout optionView;

  @NonNull
  public final RTextView resultLabel;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final RConstraintLayout titleView;

  /**
   * Declared as plain View, so any view class carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View topLine;

  /**
   * The four option fields share one type and are looked up one by one; the binding holds exactly
   * four, with no list to loop over.
   */
  @NonNull
  public final HealingMindTravelResultOptionView vOption1;

  @NonNull
  public final HealingMindTravelResultOptionView vOption2;

  @NonNull
  public final HealingMindTravelResultOptionView vOption3;

  @NonNull
  public final HealingMindTravelResultOptionView vOption4;

  /**
   * Private; bind calls it only after each of the thirteen lookups has found its view.
   */
  private MdrSumcardsViewMindJourneyBinding(@NonNull View rootView, @NonNull ImageView bottomLine,
      @NonNull RConstraintLayout bottomView, @NonNull RTextView descLabel,
      @NonNull RConstraintLayout optionView, @NonNull RTextView resultLabel,
      @NonNull TextView resultTitle, @NonNull TextView titleLabel,
      @NonNull RConstraintLayout titleView, @NonNull View topLine,
      @NonNull HealingMindTravelResultOptionView vOption1,
      @NonNull HealingMindTravelResultOptionView vOption2,
      @NonNull HealingMindTravelResultOptionView vOption3,
      @NonNull HealingMindTravelResultOptionView vOption4) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomView = bottomView;
    this.descLabel = descLabel;
    this.optionView = optionView;
    this.resultLabel = resultLabel;
    this.resultTitle = resultTitle;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
    this.topLine = topLine;
    this.vOption1 = vOption1;
    this.vOption2 = vOption2;
    this.vOption3 = vOption3;
    this.vOption4 = vOption4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewMindJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a named exception, since @NonNull does not enforce
    // itself at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call with a non-null parent attaches the new views to parent, which is why
    // parent is passed straight to bind.
    inflater.inflate(R.layout.mdr_sumcards_view_mind_journey, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewMindJourneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block; id keeps the last ID tried, so the code after
    // the block can report it.
    missingId: {
      id = R.id.bottomLine;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.descLabel;
      RTextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.optionView;
      RConstraintLayout optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = R.id.resultLabel;
      RTextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleView;
      RConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topLine;
      // Stays a View with no cast to a narrower class, so only a missing ID can make this lookup
      // fail.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The option views come last in the search, so a missing option is reported only when every
      // earlier view was found.
      id = R.id.vOption1;
      HealingMindTravelResultOptionView vOption1 = ViewBindings.findChildViewById(rootView, id);
      if (vOption1 == null) {
        break missingId;
      }

      id = R.id.vOption2;
      HealingMindTravelResultOptionView vOption2 = ViewBindings.findChildViewById(rootView, id);
      if (vOption2 == null) {
        break missingId;
      }

      id = R.id.vOption3;
      HealingMindTravelResultOptionView vOption3 = ViewBindings.findChildViewById(rootView, id);
      if (vOption3 == null) {
        break missingId;
      }

      id = R.id.vOption4;
      HealingMindTravelResultOptionView vOption4 = ViewBindings.findChildViewById(rootView, id);
      if (vOption4 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new binding is
      // set.
      return new MdrSumcardsViewMindJourneyBinding(rootView, bottomLine, bottomView, descLabel,
          optionView, resultLabel, resultTitle, titleLabel, titleView, topLine, vOption1, vOption2,
          vOption3, vOption4);
    }
    // Converts the missing ID to its resource name, for example package:id/vOption3 when vOption3
    // is absent, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
