/*
 * Holds typed references to ten child views of one inflated R.layout.mdr_bratatro_frag_blindbox
 * tree, among them a HealingBlindBoxView, an AssetsSVGAImageView and a FragmentContainerView.
 * inflate creates the tree and always routes it through bind, which checks the children in field
 * order and calls the private constructor only after the last one, vTitle, is found. The root is
 * cast to ConstraintLayout at construction time, and every field is final, so one instance stays
 * tied to that single tree.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.dialog.HealingBlindBoxView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Typed handles to the ten required views of R.layout.mdr_bratatroFragBlindbox. If any one of them
 * is absent the whole bind fails, and no fields are partly set.
 */
public final class MdrBratatroFragBlindboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boxBottom;

  @NonNull
  public final ConstraintLayout boxContent;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView descLabel;

  /**
   * Typed as AssetsSVGAImageView here, while the correction-fluid binding reads the same
   * R.id.loc_egg as a Space; the declared class must match the view in this layout.
   */
  @NonNull
  public final AssetsSVGAImageView locEgg;

  @NonNull
  public final FragmentContainerView resultFrag;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final HealingBlindBoxView vBlindBox;

  @NonNull
  public final ImageView vTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private MdrBratatroFragBlindboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boxBottom, @NonNull ConstraintLayout boxContent,
      @NonNull Button btnConfirm, @NonNull ImageView closeBtn, @NonNull TextView descLabel,
      @NonNull AssetsSVGAImageView locEgg, @NonNull FragmentContainerView resultFrag,
      @NonNull Space spaceTitle, @NonNull HealingBlindBoxView vBlindBox,
      @NonNull ImageView vTitle) {
    this.rootView = rootView;
    this.boxBottom = boxBottom;
    this.boxContent = boxContent;
    this.btnConfirm = btnConfirm;
    this.closeBtn = closeBtn;
    this.descLabel = descLabel;
    this.locEgg = locEgg;
    this.resultFrag = resultFrag;
    this.spaceTitle = spaceTitle;
    this.vBlindBox = vBlindBox;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragBlindboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root's XML layout
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragBlindboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, which bind needs; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_blindbox, parent, false);
    // Attaching after inflation adds root as parent's last child; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragBlindboxBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The ten ids are tried in field order and id is reassigned before each try, so when several
      // views are absent the earliest, starting with boxBottom, is the one named in the exception.
      id = R.id.boxBottom;
      ImageView boxBottom = ViewBindings.findChildViewById(rootView, id);
      if (boxBottom == null) {
        break missingId;
      }

      id = R.id.boxContent;
      ConstraintLayout boxContent = ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.descLabel;
      TextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.loc_egg;
      AssetsSVGAImageView locEgg = ViewBindings.findChildViewById(rootView, id);
      if (locEgg == null) {
        break missingId;
      }

      id = R.id.resultFrag;
      FragmentContainerView resultFrag = ViewBindings.findChildViewById(rootView, id);
      if (resultFrag == null) {
        break missingId;
      }

      id = R.id.space_title;
      Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.vBlindBox;
      HealingBlindBoxView vBlindBox = ViewBindings.findChildViewById(rootView, id);
      if (vBlindBox == null) {
        break missingId;
      }

      id = R.id.vTitle;
      ImageView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast here throws ClassCastException if
      // the tree's root is not a ConstraintLayout.
      return new MdrBratatroFragBlindboxBinding((ConstraintLayout) rootView, boxBottom, boxContent,
          btnConfirm, closeBtn, descLabel, locEgg, resultFrag, spaceTitle, vBlindBox, vTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing vTitle surfaces as a message
    // ending in id/vTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
