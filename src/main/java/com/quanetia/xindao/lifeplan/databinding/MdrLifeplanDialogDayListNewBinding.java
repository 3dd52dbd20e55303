/*
 * Binds the three child views of the mdr_lifeplan_dialog_day_list_new layout: a close image, an
 * animation view and a fragment container. Either inflate overload produces the root and passes it
 * to bind. bind resolves the children in order and throws a NullPointerException naming the first
 * one that is absent. The root must be a ConstraintLayout because bind casts it.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogDayListNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final PagAnimationView newCardAni;

  /**
   * The binding holds only the container view itself; no fragment inside it is referenced here.
   */
  @NonNull
  public final FragmentContainerView newCardFrag;

  private MdrLifeplanDialogDayListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull PagAnimationView newCardAni,
      @NonNull FragmentContainerView newCardFrag) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.newCardAni = newCardAni;
    this.newCardFrag = newCardFrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanDialogDayListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanDialogDayListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent, when given, only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_day_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanDialogDayListNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Because id is left pointing at the failed lookup, a missing newCardAni yields a message
    // naming newCardAni even though closeIv was found.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.newCardAni;
      PagAnimationView newCardAni = ViewBindings.findChildViewById(rootView, id);
      if (newCardAni == null) {
        break missingId;
      }

      id = R.id.newCardFrag;
      FragmentContainerView newCardFrag = ViewBindings.findChildViewById(rootView, id);
      if (newCardFrag == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MdrLifeplanDialogDayListNewBinding((ConstraintLayout) rootView, closeIv,
          newCardAni, newCardFrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
