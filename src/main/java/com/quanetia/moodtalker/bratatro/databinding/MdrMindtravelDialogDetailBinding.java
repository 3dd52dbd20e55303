/*
 * Binds a layout whose FrameLayout root holds one FragmentContainerView, fragMain, which bind
 * resolves by id after inflate builds the tree.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;

/**
 * Binding of mdr_mindtravel_dialog_detail.xml: its root and the views that the code looks up.
 */
public final class MdrMindtravelDialogDetailBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the ConstraintLayout roots of the other dialog bindings here, so
   * getRoot returns a FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragMain;

  private MdrMindtravelDialogDetailBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragMain) {
    this.rootView = rootView;
    this.fragMain = fragMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMindtravelDialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMindtravelDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mindtravel_dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMindtravelDialogDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is camel-case fragMain, not snake-case like the others. The constant must match
      // the layout's android:id exactly, or the lookup returns null and bind throws.
      id = R.id.fragMain;
      FragmentContainerView fragMain = ViewBindings.findChildViewById(rootView, id);
      if (fragMain == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout's root tag changes type.
      return new MdrMindtravelDialogDetailBinding((FrameLayout) rootView, fragMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
