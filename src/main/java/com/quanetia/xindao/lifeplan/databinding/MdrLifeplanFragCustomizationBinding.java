/*
 * Holds the eight child views of the customization screen layout: three images, two labels, a
 * nested ConstraintLayout, a FragmentContainerView and a plain View. inflate loads the layout, and
 * bind resolves each child by id in a fixed order, throwing for the first absent one. bind can
 * also wrap a view tree inflated by other code. The fields are final and public, so callers read
 * them directly after construction.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView cardIv;

  @NonNull
  public final ConstraintLayout dayCardMask;

  @NonNull
  public final FragmentContainerView fraContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View topV;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitleOne;

  private MdrLifeplanFragCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull ImageView cardIv, @NonNull ConstraintLayout dayCardMask,
      @NonNull FragmentContainerView fraContent, @NonNull ImageView ivClose, @NonNull View topV,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitleOne) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cardIv = cardIv;
    this.dayCardMask = dayCardMask;
    this.fraContent = fraContent;
    this.ivClose = ivClose;
    this.topV = topV;
    this.tvConfirm = tvConfirm;
    this.tvTitleOne = tvTitleOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_customization, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent fails at
    // addView rather than inside the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragCustomizationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cardIv;
      ImageView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      id = R.id.dayCardMask;
      ConstraintLayout dayCardMask = ViewBindings.findChildViewById(rootView, id);
      if (dayCardMask == null) {
        break missingId;
      }

      id = R.id.fraContent;
      // Only the FragmentContainerView itself is bound; any fragment placed in it is not looked up
      // here.
      FragmentContainerView fraContent = ViewBindings.findChildViewById(rootView, id);
      if (fraContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.topV;
      // topV is typed as View, so any view class with this id passes, while the other lookups
      // demand their declared class.
      View topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitleOne;
      TextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters because several share a type: bgIv,
      // cardIv and ivClose are all ImageView, so a swap would still compile.
      return new MdrLifeplanFragCustomizationBinding((ConstraintLayout) rootView, bgIv, cardIv,
          dayCardMask, fraContent, ivClose, topV, tvConfirm, tvTitleOne);
    }
    // Reached after the first failed lookup; id names that view, such as R.id.topV when the five
    // before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
