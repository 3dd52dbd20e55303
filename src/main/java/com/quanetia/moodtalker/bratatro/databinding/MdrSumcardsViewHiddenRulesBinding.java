/*
 * Wraps a card layout with one title and three question text views, all AppCompatTextView, as
 * typed fields. inflate attaches the layout to a parent and binds that parent, while bind checks
 * all four ids in order. bind throws a NullPointerException naming the first id it cannot find, so
 * every field of a returned binding is non-null.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrSumcardsViewHiddenRulesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView question1;

  @NonNull
  public final AppCompatTextView question2;

  @NonNull
  public final AppCompatTextView question3;

  @NonNull
  public final AppCompatTextView title;

  private MdrSumcardsViewHiddenRulesBinding(@NonNull View rootView,
      @NonNull AppCompatTextView question1, @NonNull AppCompatTextView question2,
      @NonNull AppCompatTextView question3, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewHiddenRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Only a break leaves this block without returning; at that point id names the first missing
    // view.
    missingId: {
      id = R.id.question1;
      AppCompatTextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      AppCompatTextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      AppCompatTextView question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      // title is a common id; if other content under the same root also uses it, the first match
      // in child order is the one bound.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MdrSumcardsViewHiddenRulesBinding(rootView, question1, question2, question3,
          title);
    }
    // The resource name is resolved only to build the exception message, not to locate any view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrSumcardsViewHiddenRulesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent before binding is required, because bind searches parent rather than the
    // inflated layout alone.
    inflater.inflate(R.layout.mdr_sumcards_view_hidden_rules, parent);
    return bind(parent);
  }
}
