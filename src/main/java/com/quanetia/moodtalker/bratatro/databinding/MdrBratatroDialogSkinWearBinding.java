/*
 * Binds the mdr_bratatro_dialog_skin_wear layout to typed fields, so callers reach its twelve
 * child views without repeating lookups. Both inflate overloads end in bind, which looks up each
 * required child in a fixed order and builds the instance only when every one is found. The fields
 * are final and set once in the private constructor, so a binding always reflects the view tree it
 * was built from and holds no other state.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrBratatroDialogSkinWearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiCan;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnWear;

  @NonNull
  public final ConstraintLayout clsPreview;

  @NonNull
  public final ConstraintLayout clsSkill;

  @NonNull
  public final LinearLayout flSkill;

  @NonNull
  public final AssetsSVGAImageView pavEgg;

  @NonNull
  public final AssetsSVGAImageView pavSkill;

  @NonNull
  public final RecyclerView rvSkins;

  @NonNull
  public final FrameLayout vFooter;

  @NonNull
  public final ConstraintLayout vHeader;

  private MdrBratatroDialogSkinWearBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiCan, @NonNull Button btnBuy, @NonNull ImageView btnClose,
      @NonNull Button btnWear, @NonNull ConstraintLayout clsPreview,
      @NonNull ConstraintLayout clsSkill, @NonNull LinearLayout flSkill,
      @NonNull AssetsSVGAImageView pavEgg, @NonNull AssetsSVGAImageView pavSkill,
      @NonNull RecyclerView rvSkins, @NonNull FrameLayout vFooter,
      @NonNull ConstraintLayout vHeader) {
    this.rootView = rootView;
    this.asiCan = asiCan;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.btnWear = btnWear;
    this.clsPreview = clsPreview;
    this.clsSkill = clsSkill;
    this.flSkill = flSkill;
    this.pavEgg = pavEgg;
    this.pavSkill = pavSkill;
    this.rvSkins = rvSkins;
    this.vFooter = vFooter;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogSkinWearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogSkinWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the returned view the layout's own
    // root. The inflater would return the parent if it attached the view itself.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_skin_wear, parent, false);
    if (attachToParent) {
      // A null parent here throws, so callers passing true must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogSkinWearBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block. That skips the return and falls through
    // to the error path below, with id still holding the id that failed.
    missingId: {
      id = R.id.asi_can;
      AssetsSVGAImageView asiCan = ViewBindings.findChildViewById(rootView, id);
      if (asiCan == null) {
        // Lookups stop at the first missing view. If asi_can is found but btn_buy and v_header are
        // both absent, the error names btn_buy only.
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_wear;
      Button btnWear = ViewBindings.findChildViewById(rootView, id);
      if (btnWear == null) {
        break missingId;
      }

      id = R.id.cls_preview;
      ConstraintLayout clsPreview = ViewBindings.findChildViewById(rootView, id);
      if (clsPreview == null) {
        break missingId;
      }

      id = R.id.cls_skill;
      ConstraintLayout clsSkill = ViewBindings.findChildViewById(rootView, id);
      if (clsSkill == null) {
        break missingId;
      }

      id = R.id.fl_skill;
      LinearLayout flSkill = ViewBindings.findChildViewById(rootView, id);
      if (flSkill == null) {
        break missingId;
      }

      id = R.id.pav_egg;
      AssetsSVGAImageView pavEgg = ViewBindings.findChildViewById(rootView, id);
      if (pavEgg == null) {
        break missingId;
      }

      id = R.id.pav_skill;
      AssetsSVGAImageView pavSkill = ViewBindings.findChildViewById(rootView, id);
      if (pavSkill == null) {
        break missingId;
      }

      id = R.id.rv_skins;
      RecyclerView rvSkins = ViewBindings.findChildViewById(rootView, id);
      if (rvSkins == null) {
        break missingId;
      }

      id = R.id.v_footer;
      FrameLayout vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      id = R.id.v_header;
      ConstraintLayout vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups return non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new MdrBratatroDialogSkinWearBinding((ConstraintLayout) rootView, asiCan, btnBuy,
          btnClose, btnWear, clsPreview, clsSkill, flSkill, pavEgg, pavSkill, rvSkins, vFooter,
          vHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
