package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.Circle3dProgressView;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field is set
 * once and never reassigned.
 */
public final class MdrSumcardsViewBlackWhiteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Circle3dProgressView pgBrief;

  @NonNull
  public final Circle3dProgressView pgTrue;

  @NonNull
  public final AppCompatTextView tvBrief;

  @NonNull
  public final AppCompatTextView tvTrue;

  private MdrSumcardsViewBlackWhiteBinding(@NonNull View rootView,
      @NonNull Circle3dProgressView pgBrief, @NonNull Circle3dProgressView pgTrue,
      @NonNull AppCompatTextView tvBrief, @NonNull AppCompatTextView tvTrue) {
    this.rootView = rootView;
    this.pgBrief = pgBrief;
    this.pgTrue = pgTrue;
    this.tvBrief = tvBrief;
    this.tvTrue = tvTrue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewBlackWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it at once; calling inflate again
    // on the same parent adds a second copy of them.
    inflater.inflate(R.layout.mdr_sumcards_view_black_white, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewBlackWhiteBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pgBrief;
      // findChildViewById is generic, so a view with this id but of another class fails with a
      // ClassCastException on this assignment instead of yielding null.
      Circle3dProgressView pgBrief = ViewBindings.findChildViewById(rootView, id);
      if (pgBrief == null) {
        break missingId;
      }

      id = R.id.pgTrue;
      Circle3dProgressView pgTrue = ViewBindings.findChildViewById(rootView, id);
      if (pgTrue == null) {
        break missingId;
      }

      id = R.id.tvBrief;
      AppCompatTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvTrue;
      AppCompatTextView tvTrue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrue == null) {
        break missingId;
      }

      return new MdrSumcardsViewBlackWhiteBinding(rootView, pgBrief, pgTrue, tvBrief, tvTrue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
