/*
 * Binds mdr_bratatro_dialog_actioncard, whose root view is itself the FragmentContainerView, so
 * bind performs no child lookups and only casts the root. inflate follows the same steps as the
 * other bindings: inflate unattached, add to the parent if asked, then bind.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroDialogActioncardBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same object as rootView; both fields point at the layout's root.
   */
  @NonNull
  public final FragmentContainerView fragActionCard;

  private MdrBratatroDialogActioncardBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragActionCard) {
    this.rootView = rootView;
    this.fragActionCard = fragActionCard;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogActioncardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogActioncardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_actioncard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogActioncardBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    FragmentContainerView fragActionCard = (FragmentContainerView) rootView;

    return new MdrBratatroDialogActioncardBinding((FragmentContainerView) rootView, fragActionCard);
  }
}
