/*
 * Binds the share-guide dialog layout, a ConstraintLayout root with nine required child views.
 * Both inflate methods produce the view tree and pass its root to bind. bind checks each child by
 * id in a fixed order, then either hands all nine to the private constructor or throws, naming the
 * first id it missed. Fields are assigned once and never changed.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

/**
 * Binding for R.layout.mdr_bratatro_dialog_share_guide. All nine public views are required, and
 * bind throws rather than return with any of them missing.
 */
public final class MdrBratatroDialogShareGuideBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind casts it to ConstraintLayout only
   * after every child is found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiGuide;

  @NonNull
  public final AssetsSVGAImageView asiPop1;

  @NonNull
  public final AssetsSVGAImageView asiPop3;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final LipShowAnimLayout lspPop;

  @NonNull
  public final FrameLayout popGuide;

  @NonNull
  public final AppCompatTextView tvPop;

  /**
   * Reached only from bind. The three AssetsSVGAImageView arguments share a type, so their order
   * must match asiGuide, asiPop1 and asiPop3, or the fields would silently swap.
   */
  private MdrBratatroDialogShareGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiGuide, @NonNull AssetsSVGAImageView asiPop1,
      @NonNull AssetsSVGAImageView asiPop3, @NonNull Button btnRefuse, @NonNull Button btnShare,
      @NonNull TextView btnSkip, @NonNull LipShowAnimLayout lspPop, @NonNull FrameLayout popGuide,
      @NonNull AppCompatTextView tvPop) {
    this.rootView = rootView;
    this.asiGuide = asiGuide;
    this.asiPop1 = asiPop1;
    this.asiPop3 = asiPop3;
    this.btnRefuse = btnRefuse;
    this.btnShare = btnShare;
    this.btnSkip = btnSkip;
    this.lspPop = lspPop;
    this.popGuide = popGuide;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogShareGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogShareGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind needs; the
    // root is added by hand afterwards. attachToParent true needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_share_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogShareGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is set before each lookup and read after the block, so on a break it identifies the
    // missing view. Example: if pop_guide is absent but the first seven are found, id is
    // R.id.pop_guide when the break runs, and tv_pop is never looked up.
    missingId: {
      id = R.id.asi_guide;
      AssetsSVGAImageView asiGuide = ViewBindings.findChildViewById(rootView, id);
      if (asiGuide == null) {
        break missingId;
      }

      id = R.id.asi_pop1;
      AssetsSVGAImageView asiPop1 = ViewBindings.findChildViewById(rootView, id);
      if (asiPop1 == null) {
        break missingId;
      }

      id = R.id.asi_pop3;
      AssetsSVGAImageView asiPop3 = ViewBindings.findChildViewById(rootView, id);
      if (asiPop3 == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.lsp_pop;
      // The lookup's result is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException rather than reaching the break.
      LipShowAnimLayout lspPop = ViewBindings.findChildViewById(rootView, id);
      if (lspPop == null) {
        break missingId;
      }

      id = R.id.pop_guide;
      FrameLayout popGuide = ViewBindings.findChildViewById(rootView, id);
      if (popGuide == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point; a root that is not a ConstraintLayout still
      // fails, with ClassCastException.
      return new MdrBratatroDialogShareGuideBinding((ConstraintLayout) rootView, asiGuide, asiPop1,
          asiPop3, btnRefuse, btnShare, btnSkip, lspPop, popGuide, tvPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
