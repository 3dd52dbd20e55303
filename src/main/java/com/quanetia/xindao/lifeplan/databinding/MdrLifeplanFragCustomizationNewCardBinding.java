package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationNewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView todolistView;

  private MdrLifeplanFragCustomizationNewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView todolistView) {
    this.rootView = rootView;
    this.todolistView = todolistView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragCustomizationNewCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationNewCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does, so passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationNewCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.todolistView;
      ComposeView todolistView = ViewBindings.findChildViewById(rootView, id);
      if (todolistView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the lookup, so a wrong root type surfaces
      // as ClassCastException only when the child exists.
      return new MdrLifeplanFragCustomizationNewCardBinding((ConstraintLayout) rootView,
          todolistView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
