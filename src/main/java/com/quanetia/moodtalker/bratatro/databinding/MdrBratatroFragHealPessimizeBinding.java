/*
 * Holds typed references to the views of the mdr_bratatro_frag_heal_pessimize layout, whose root
 * is a FrameLayout. inflate creates the layout and passes the root to bind, and bind can also wrap
 * an existing root. bind resolves eleven child views by ID in a fixed order and throws at the
 * first one absent, so every field of a returned binding is non-null. The root appears both as
 * getRoot's result and as flPessimize.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrBratatroFragHealPessimizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiLine;

  @NonNull
  public final AssetsSVGAImageView asiWoolen;

  /**
   * Same object as rootView: bind takes it from a cast of the root instead of a child lookup.
   */
  @NonNull
  public final FrameLayout flPessimize;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Space spaceWoolen;

  @NonNull
  public final AppCompatTextView tvAsk1;

  @NonNull
  public final AppCompatTextView tvAsk2;

  @NonNull
  public final AppCompatTextView tvAsk3;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final AppCompatTextView tvSubtitle1;

  @NonNull
  public final AppCompatTextView tvSubtitle2;

  @NonNull
  public final AppCompatTextView tvSubtitle3;

  private MdrBratatroFragHealPessimizeBinding(@NonNull FrameLayout rootView,
      @NonNull AssetsSVGAImageView asiLine, @NonNull AssetsSVGAImageView asiWoolen,
      @NonNull FrameLayout flPessimize, @NonNull ScrollView scrollview, @NonNull Space spaceWoolen,
      @NonNull AppCompatTextView tvAsk1, @NonNull AppCompatTextView tvAsk2,
      @NonNull AppCompatTextView tvAsk3, @NonNull AppCompatTextView tvReason,
      @NonNull AppCompatTextView tvSubtitle1, @NonNull AppCompatTextView tvSubtitle2,
      @NonNull AppCompatTextView tvSubtitle3) {
    this.rootView = rootView;
    this.asiLine = asiLine;
    this.asiWoolen = asiWoolen;
    this.flPessimize = flPessimize;
    this.scrollview = scrollview;
    this.spaceWoolen = spaceWoolen;
    this.tvAsk1 = tvAsk1;
    this.tvAsk2 = tvAsk2;
    this.tvAsk3 = tvAsk3;
    this.tvReason = tvReason;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvSubtitle3 = tvSubtitle3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params from its layout_ attributes at
   * inflation.
   */
  @NonNull
  public static MdrBratatroFragHealPessimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when
   * attachToParent is true. In that case parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MdrBratatroFragHealPessimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_pessimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast fails with ClassCastException; any child with the
   * wrong class also fails that way at its assignment.
   */
  @NonNull
  public static MdrBratatroFragHealPessimizeBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, skipping construction, while id keeps the ID that
    // failed. For example, a missing tv_reason produces a message naming tv_reason.
    missingId: {
      id = R.id.asi_line;
      AssetsSVGAImageView asiLine = ViewBindings.findChildViewById(rootView, id);
      if (asiLine == null) {
        break missingId;
      }

      id = R.id.asi_woolen;
      AssetsSVGAImageView asiWoolen = ViewBindings.findChildViewById(rootView, id);
      if (asiWoolen == null) {
        break missingId;
      }

      // Needs no null check, since it is the caller's view itself.
      FrameLayout flPessimize = (FrameLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.space_woolen;
      Space spaceWoolen = ViewBindings.findChildViewById(rootView, id);
      if (spaceWoolen == null) {
        break missingId;
      }

      id = R.id.tv_ask1;
      AppCompatTextView tvAsk1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk1 == null) {
        break missingId;
      }

      id = R.id.tv_ask2;
      AppCompatTextView tvAsk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk2 == null) {
        break missingId;
      }

      id = R.id.tv_ask3;
      AppCompatTextView tvAsk3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk3 == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_subtitle1;
      AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle2;
      AppCompatTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle3;
      AppCompatTextView tvSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle3 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views.
      return new MdrBratatroFragHealPessimizeBinding((FrameLayout) rootView, asiLine, asiWoolen,
          flPessimize, scrollview, spaceWoolen, tvAsk1, tvAsk2, tvAsk3, tvReason, tvSubtitle1,
          tvSubtitle2, tvSubtitle3);
    }
    // getResourceName gives the package:type/name of the failing ID, and it is appended to the
    // message of the NullPointerException that reports the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
