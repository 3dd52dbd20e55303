/*
 * Binds R.layout.mdr_lifeplan_view_danmu_item, whose root is a ConstraintLayout holding another
 * ConstraintLayout, four text views and a PagAnimationView. Both inflate methods inflate without
 * attaching, optionally add the result to the parent themselves, then pass the new root to bind.
 * bind looks up each child in turn and exposes the root twice, as getRoot() and as cl. It throws a
 * NullPointerException naming the first id that is absent.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanViewDanmuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContentView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView iconIv;

  @NonNull
  public final PagAnimationView pag;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final TextView titleTv;

  private MdrLifeplanViewDanmuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContentView, @NonNull ConstraintLayout cl,
      @NonNull TextView contentTv, @NonNull TextView iconIv, @NonNull PagAnimationView pag,
      @NonNull AppCompatTextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cardContentView = cardContentView;
    this.cl = cl;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.pag = pag;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewDanmuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and it is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanViewDanmuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only supplies layout params and attaching is
    // done separately below. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.mdr_lifeplan_view_danmu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanViewDanmuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cardContentView;
      ConstraintLayout cardContentView = ViewBindings.findChildViewById(rootView, id);
      if (cardContentView == null) {
        break missingId;
      }

      // cl is the root itself cast to ConstraintLayout, not a child lookup, so cl and getRoot()
      // return the same object. A root that is not a ViewGroup never reaches this line, because
      // the cardContentView lookup has already returned null. Any other non-ConstraintLayout root
      // throws ClassCastException here.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      TextView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.pag;
      PagAnimationView pag = ViewBindings.findChildViewById(rootView, id);
      if (pag == null) {
        break missingId;
      }

      id = R.id.timeTv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView fills both the root slot and the cl slot, so the two fields always hold one
      // object.
      return new MdrLifeplanViewDanmuItemBinding((ConstraintLayout) rootView, cardContentView, cl,
          contentTv, iconIv, pag, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
