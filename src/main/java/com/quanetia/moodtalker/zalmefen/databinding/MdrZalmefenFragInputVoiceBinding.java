/*
 * Wraps one inflated voice-input layout, a ConstraintLayout root with a LinearLayout, two fragment
 * containers and two text views, in an object whose fields point straight at those views. Both
 * inflate paths end in bind, which looks up each child once and either returns a fully filled
 * object or throws, so no field is ever left null.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

/**
 * Holds the children of mdr_zalmefen_frag_input_voice, each found once in bind, so callers use the
 * fields instead of repeated lookups.
 */
public final class MdrZalmefenFragInputVoiceBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final FragmentContainerView fragRecord;

  @NonNull
  public final FragmentContainerView fragRight;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tyName;

  private MdrZalmefenFragInputVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnType, @NonNull FragmentContainerView fragRecord,
      @NonNull FragmentContainerView fragRight, @NonNull TextView tvMark,
      @NonNull TextView tyName) {
    this.rootView = rootView;
    this.btnType = btnType;
    this.fragRecord = fragRecord;
    this.fragRight = fragRight;
    this.tvMark = tvMark;
    this.tyName = tyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragInputVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragInputVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching, if asked, is done by addView so bind always gets
    // the layout's own root. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_input_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragInputVoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID that was
    // not found; only the first missing view in this order is reported.
    missingId: {
      id = R.id.btn_type;
      LinearLayout btnType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.frag_record;
      FragmentContainerView fragRecord = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragRecord == null) {
        break missingId;
      }

      id = R.id.frag_right;
      FragmentContainerView fragRight = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragRight == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.ty_name;
      TextView tyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tyName == null) {
        break missingId;
      }

      // The root is cast too, so a root that is not a ConstraintLayout throws ClassCastException
      // even when all five children exist.
      return new MdrZalmefenFragInputVoiceBinding((ConstraintLayout) rootView, btnType, fragRecord,
          fragRight, tvMark, tyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
