/*
 * Binds the text-input fragment layout, whose root is a SoftInputConstraintLayout. The root holds
 * animation views, send and voice controls, an edit text with a cover view, two fragment
 * containers, a progress view and a label. inflate produces the tree, and bind gathers the
 * children by id in a fixed order, failing on the first that is absent. The root is stored both as
 * rootView and as clsText, so getRoot and clsText return the same view.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.RProgressView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for mdr_zalmefen_frag_input_text, whose root is a SoftInputConstraintLayout. bind requires
 * twelve child views; the first missing one in lookup order is reported.
 */
public final class MdrZalmefenFragInputTextBinding implements ViewBinding {
  @NonNull
  private final SoftInputConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiFlow;

  @NonNull
  public final AssetsSVGAImageView asiPop;

  @NonNull
  public final RTextView btnSend;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final ImageView btnVoiceLight;

  @NonNull
  public final RConstraintLayout clsPanel;

  /**
   * Holds the root view, not a child: bind casts rootView into this field instead of looking up an
   * id.
   */
  @NonNull
  public final SoftInputConstraintLayout clsText;

  /**
   * Typed as a plain View, so any view class with the et_cover id binds, but nothing beyond View
   * methods is available without a cast.
   */
  @NonNull
  public final View etCover;

  @NonNull
  public final REditText etText;

  @NonNull
  public final FragmentContainerView fragPic;

  @NonNull
  public final FragmentContainerView fragRight;

  @NonNull
  public final RProgressView rpInput;

  @NonNull
  public final TextView tvMark;

  private MdrZalmefenFragInputTextBinding(@NonNull SoftInputConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiFlow, @NonNull AssetsSVGAImageView asiPop,
      @NonNull RTextView btnSend, @NonNull ImageView btnVoice, @NonNull ImageView btnVoiceLight,
      @NonNull RConstraintLayout clsPanel, @NonNull SoftInputConstraintLayout clsText,
      @NonNull View etCover, @NonNull REditText etText, @NonNull FragmentContainerView fragPic,
      @NonNull FragmentContainerView fragRight, @NonNull RProgressView rpInput,
      @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.asiFlow = asiFlow;
    this.asiPop = asiPop;
    this.btnSend = btnSend;
    this.btnVoice = btnVoice;
    this.btnVoiceLight = btnVoiceLight;
    this.clsPanel = clsPanel;
    this.clsText = clsText;
    this.etCover = etCover;
    this.etText = etText;
    this.fragPic = fragPic;
    this.fragRight = fragRight;
    this.rpInput = rpInput;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public SoftInputConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root even when a parent is
    // given; the parent only supplies layout params. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragInputTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.asi_flow;
      AssetsSVGAImageView asiFlow = ViewBindings.findChildViewById(rootView, id);
      if (asiFlow == null) {
        break missingId;
      }

      id = R.id.asi_pop;
      AssetsSVGAImageView asiPop = ViewBindings.findChildViewById(rootView, id);
      if (asiPop == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // The generic lookup casts straight to RTextView, so a view of another class under btn_send
      // throws ClassCastException instead of the missing-view exception.
      RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.btn_voice_light;
      ImageView btnVoiceLight = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceLight == null) {
        break missingId;
      }

      id = R.id.cls_panel;
      RConstraintLayout clsPanel = ViewBindings.findChildViewById(rootView, id);
      if (clsPanel == null) {
        break missingId;
      }

      // This cast happens after cls_panel is found and before et_cover is looked up. A root of
      // another type throws ClassCastException here even if later views are missing, while a
      // missing earlier view is still reported first.
      SoftInputConstraintLayout clsText = (SoftInputConstraintLayout) rootView;

      id = R.id.et_cover;
      View etCover = ViewBindings.findChildViewById(rootView, id);
      if (etCover == null) {
        break missingId;
      }

      id = R.id.et_text;
      REditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.frag_pic;
      // fragPic and fragRight must both be FragmentContainerView in the layout; any other view
      // class under these ids throws ClassCastException on assignment.
      FragmentContainerView fragPic = ViewBindings.findChildViewById(rootView, id);
      if (fragPic == null) {
        break missingId;
      }

      id = R.id.frag_right;
      FragmentContainerView fragRight = ViewBindings.findChildViewById(rootView, id);
      if (fragRight == null) {
        break missingId;
      }

      id = R.id.rp_input;
      RProgressView rpInput = ViewBindings.findChildViewById(rootView, id);
      if (rpInput == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as clsText.
      return new MdrZalmefenFragInputTextBinding((SoftInputConstraintLayout) rootView, asiFlow, asiPop,
          btnSend, btnVoice, btnVoiceLight, clsPanel, clsText, etCover, etText, fragPic, fragRight,
          rpInput, tvMark);
    }
    // Example: if every view through rp_input exists but tv_mark does not, id is R.id.tv_mark, and
    // getResourceName turns it into the package:type/entry name appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
