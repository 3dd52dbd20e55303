/*
 * Gives typed access to the four AppCompatTextView children of the mdr_sumcards_view_johari_window
 * layout. inflate attaches the layout to the caller's parent and binds that parent. bind finds
 * each view by ID and fails with an exception naming the first missing one.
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

public final class MdrSumcardsViewJohariWindowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvBlind;

  @NonNull
  public final AppCompatTextView tvHidden;

  @NonNull
  public final AppCompatTextView tvKnown;

  @NonNull
  public final AppCompatTextView tvPotential;

  private MdrSumcardsViewJohariWindowBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvBlind, @NonNull AppCompatTextView tvHidden,
      @NonNull AppCompatTextView tvKnown, @NonNull AppCompatTextView tvPotential) {
    this.rootView = rootView;
    this.tvBlind = tvBlind;
    this.tvHidden = tvHidden;
    this.tvKnown = tvKnown;
    this.tvPotential = tvPotential;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewJohariWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is stopped here with a named
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The new views are added to parent, so the binding's root is parent itself and not a separate
    // view.
    inflater.inflate(R.layout.mdr_sumcards_view_johari_window, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewJohariWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that after a break it names the view that was missing;
    // the lookups run in the order tvBlind, tvHidden, tvKnown, tvPotential.
    missingId: {
      id = R.id.tvBlind;
      AppCompatTextView tvBlind = ViewBindings.findChildViewById(rootView, id);
      if (tvBlind == null) {
        break missingId;
      }

      id = R.id.tvHidden;
      AppCompatTextView tvHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvHidden == null) {
        break missingId;
      }

      id = R.id.tvKnown;
      AppCompatTextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      id = R.id.tvPotential;
      AppCompatTextView tvPotential = ViewBindings.findChildViewById(rootView, id);
      if (tvPotential == null) {
        break missingId;
      }

      return new MdrSumcardsViewJohariWindowBinding(rootView, tvBlind, tvHidden, tvKnown,
          tvPotential);
    }
    // If tvHidden is the first view missing, id equals R.id.tvHidden here, and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
